/*
 * Sends clicks on the module test button to FrameCours, which builds the module-wide query and
 * opens the test.
 */
package welteno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameCoursTestModListener implements ActionListener
{
  private final FrameCours frame;

  FrameCoursTestModListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.jBTestMod_actionPerformed(e);
  }
}
