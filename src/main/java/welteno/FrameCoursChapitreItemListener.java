/*
 * Relays chapter combo-box changes to FrameCours, which recounts the chapter's questions for the
 * summary label.
 */
package welteno;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class FrameCoursChapitreItemListener implements ItemListener
{
  private final FrameCours frame;

  FrameCoursChapitreItemListener(FrameCours frame)
  {
    this.frame = frame;
  }

  public void itemStateChanged(ItemEvent e)
  {
    frame.jdbNavComboBox3_actionPerformed(e);
  }
}
