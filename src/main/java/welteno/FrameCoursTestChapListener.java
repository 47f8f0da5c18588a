/*
 * Sends clicks on the chapter test button to FrameCours, which checks for a chapter before
 * composing the test.
 */
package welteno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameCoursTestChapListener implements ActionListener
{
  private final FrameCours frame;

  FrameCoursTestChapListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.jBTestChap_actionPerformed(e);
  }
}
