/*
 * Relays course combo-box changes to FrameCours, passing null instead of the event, which that
 * handler never reads.
 */
package welteno;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FrameCoursCoursItemListener implements ItemListener
{
  private final FrameCours frame;

  FrameCoursCoursItemListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void itemStateChanged(ItemEvent e)
  {
    frame.jdbNavComboBox2_actionPerformed(null);
  }
}
