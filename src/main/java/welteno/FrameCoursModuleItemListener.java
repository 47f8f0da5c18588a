/*
 * Relays module combo-box changes to FrameCours, which reloads the course list and recounts the
 * module's questions.
 */
package welteno;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FrameCoursModuleItemListener implements ItemListener
{
  private final FrameCours frame;

  FrameCoursModuleItemListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void itemStateChanged(ItemEvent e)
  {
    frame.jdbNavComboBox1_actionPerformed(e);
  }
}
