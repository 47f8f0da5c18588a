package welteno;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/** Drives the program's windows as a user would: clicks, waits for windows and messages. */
public final class Ui {
  private Ui() {
  }

  /** Runs on the event thread and waits for it. */
  public static void edt(Runnable action) throws Exception {
    SwingUtilities.invokeAndWait(action);
  }

  /** Clicks without waiting: the click may open a modal dialog. */
  public static void clickLater(AbstractButton button) {
    SwingUtilities.invokeLater(button::doClick);
  }

  /** The window of that type once it is shown. */
  public static <T extends Window> T window(Class<T> type) throws Exception {
    return type.cast(poll(type::isInstance));
  }

  private static Window poll(Predicate<Window> wanted) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows()) {
        if (w.isShowing() && wanted.test(w)) {
          return w;
        }
      }
      Thread.sleep(50);
    }
    throw new AssertionError("no such window");
  }

  /** Whether a window of that type is shown now. */
  public static boolean showing(Class<? extends Window> type) throws Exception {
    edt(() -> { });
    for (Window w : Window.getWindows()) {
      if (type.isInstance(w) && w.isShowing()) {
        return true;
      }
    }
    return false;
  }

  /** The text of the message shown, once it is; closes it as OK does. */
  public static String message() throws Exception {
    JOptionPane pane = find(poll(w -> !find(w, JOptionPane.class).isEmpty()), JOptionPane.class).get(0);
    edt(() -> pane.setValue(JOptionPane.OK_OPTION));
    return String.valueOf(pane.getMessage());
  }

  /** The button of that window that shows that text. */
  public static AbstractButton button(Container window, String text) {
    for (AbstractButton b : find(window, AbstractButton.class)) {
      if (text.equals(b.getText())) {
        return b;
      }
    }
    throw new AssertionError("no button " + text);
  }

  /** The texts of all the labels of a window, one a line. */
  public static String labels(Container window) {
    StringBuilder texts = new StringBuilder();
    for (JLabel label : find(window, JLabel.class)) {
      texts.append(label.getText()).append('\n');
    }
    return texts.toString();
  }

  public static <T> List<T> find(Container parent, Class<T> type) {
    List<T> found = new ArrayList<T>();
    for (Component c : parent.getComponents()) {
      if (type.isInstance(c)) {
        found.add(type.cast(c));
      }
      if (c instanceof Container) {
        found.addAll(find((Container) c, type));
      }
    }
    return found;
  }

  /** Closes every window that a test left open. */
  public static void closeAll() throws Exception {
    edt(() -> {
      for (Window w : Window.getWindows()) {
        w.dispose();
      }
    });
  }
}
