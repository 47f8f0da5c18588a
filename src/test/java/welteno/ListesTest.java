/*
 * Tests FrameEpreuve and FrameQuestion on the question table, and both again with the
 * odbc.logieval property pointing at a URL no driver can open. Either window has to report the
 * failure in a message: FrameEpreuve while it is built, FrameQuestion once it is shown. The
 * property is set back afterwards, so later tests reach the database again.
 */
package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** FrameEpreuve and FrameQuestion, each as its main starts it. */
class ListesTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  @Test
  void frameEpreuveGenereEtMontreLesTotaux() throws Exception {
    FrameEpreuve f = new FrameEpreuve("select * from question");
    Ui.edt(() -> {
      f.setSize(400, 400);
      f.show();
      // jButton4 fills the grid and totals the questions, points and durations: 11, 16 and 35.
      f.jButton4.doClick();
    });
    assertEquals(11, f.gridControl1.getRowCount());
    assertEquals("11", f.jtxtNbQuest.getText());
    assertEquals("16", f.jtxtNbPoints.getText());
    assertEquals("35", f.jtxtDuree.getText());
  }

  @Test
  void sansBaseChaqueFenetreLeDit() throws Exception {
    // setProperty returns the previous value, which finally puts back.
    String base = System.setProperty("odbc.logieval", "jdbc:absente:logieval");
    try {
      // Built later on the event thread, so the test thread is free to wait for the message and
      // close it.
      SwingUtilities.invokeLater(() -> new FrameEpreuve("select * from question"));
      String message = Ui.message();
      assertTrue(message.startsWith("La fenêtre n'a pas pu être initialisée"), message);
      FrameQuestion f = new FrameQuestion("select * from question");
      Ui.edt(() -> {
        f.setSize(400, 400);
        f.show();
      });
      // FrameQuestion only opens its rows when shown, so its failure appears then.
      assertEquals("Connexion impossible à jdbc:odbc:logieval", Ui.message());
    }
    finally {
      System.setProperty("odbc.logieval", base);
    }
  }

  @Test
  void frameQuestionListeLaTableQuestion() throws Exception {
    FrameQuestion f = new FrameQuestion("select * from question");
    Ui.edt(() -> {
      f.setSize(400, 400);
      f.show();
    });
    // The table reports rows only once it is displayable, which show has made it.
    assertEquals(11, f.jdbTable1.getRowCount());
    assertEquals(9, f.jdbTable1.getColumnCount());
  }
}
