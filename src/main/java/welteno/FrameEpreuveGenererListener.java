/*
 * Routes the FrameEpreuve generate button to jButton4_actionPerformed, which composes the test and
 * fills the three result fields.
 */
package welteno;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class FrameEpreuveGenererListener implements ActionListener
{
  private final FrameEpreuve frame;

  FrameEpreuveGenererListener(FrameEpreuve frame)
  {
    this.frame = frame;
  }

  public void actionPerformed(ActionEvent e)
  {
    frame.jButton4_actionPerformed(e);
  }
}
