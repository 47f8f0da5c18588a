/*
 * Sends clicks on the course test button to FrameCours, which builds the course query and opens
 * the test.
 */
package welteno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameCoursTestCrsListener implements ActionListener
{
  private final FrameCours frame;

  FrameCoursTestCrsListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.jBTestCrs_actionPerformed(e);
  }
}
