/*
 * Routes the FrameEpreuve cancel button to jButton3_actionPerformed, whose System.exit call ends
 * the whole program, not only the window.
 */
package welteno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameEpreuveAnnulerListener implements ActionListener
{
  private final FrameEpreuve frame;

  FrameEpreuveAnnulerListener(FrameEpreuve frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.jButton3_actionPerformed(e);
  }
}
