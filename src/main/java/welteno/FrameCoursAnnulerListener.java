/*
 * Forwards clicks on the FrameCours cancel button to jBAnnuler_actionPerformed, which disposes
 * that frame.
 */
package welteno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameCoursAnnulerListener implements ActionListener
{
  private final FrameCours frame;

  FrameCoursAnnulerListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.jBAnnuler_actionPerformed(e);
  }
}
