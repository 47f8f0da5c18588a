package logieval;

import java.awt.Dimension;
import java.awt.Toolkit;

/**
 * Fenêtre du programme, que l'on peut centrer à l'écran.
 */
public class JFrame extends javax.swing.JFrame {
  /**
   * Centre la fenêtre avec sa taille du moment : à appeler après pack ou setSize.
   */
  public void setLocation2ScreenCenter() {
    Dimension ScSz = Toolkit.getDefaultToolkit().getScreenSize();
    setLocation((ScSz.width - getWidth()) / 2, (ScSz.height - getHeight()) / 2);
  }
}
