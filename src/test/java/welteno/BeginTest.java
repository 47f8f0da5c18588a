/*
 * Tests the start window: each test opens a fresh Begin with ouvrir, picks a radio option, presses
 * jButton2 and checks which window or message follows. Clicks that may open a modal dialog go
 * through Ui.clickLater, so the test thread stays free to wait for that dialog with Ui.window or
 * Ui.message. fermer disposes every window after each test, so no window left open can satisfy
 * Ui.showing in a later test.
 */
package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataaccess.MainDataModule;

import epreuves.FrameCreation;

import java.awt.Window;
import java.sql.Statement;
import java.util.function.Function;

import javax.swing.JRadioButton;

import logieval.Composition;
import logieval.ParametreComposition;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BeginTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  /**
   * Also used by CreationTest; pack and show run on the event thread and ouvrir returns only once
   * they have, so the bound combo box already holds its rows.
   */
  static Begin ouvrir() throws Exception {
    Begin begin = new Begin();
    Ui.edt(() -> {
      begin.pack();
      begin.show();
    });
    return begin;
  }

  @Test
  void listeLesEpreuvesEnregistrees() throws Exception {
    Begin begin = ouvrir();
    // The stored test titles load in query order, and this one must come first.
    assertEquals("Epreuve Java", begin.jdbNavComboBox1.getItemAt(0));
  }

  @Test
  void chaqueOptionOuvreSaFenetre() throws Exception {
    // Each call opens its own Begin, so the three checks don't depend on one another.
    ouvre(b -> b.jRadioButton2, FrameGenEpreuve.class);
    ouvre(b -> b.jRadioButton1, FrameChapitre.class);
    ouvre(b -> b.jRadioButton4, FrameCreation.class);
  }

  private void ouvre(Function<Begin, JRadioButton> option, Class<? extends Window> fenetre)
      throws Exception {
    Begin begin = ouvrir();
    // Option and jButton2 are clicked in one event-thread task, so a window they open without a
    // modal dialog is already shown when edt returns.
    Ui.edt(() -> {
      option.apply(begin).doClick();
      begin.jButton2.doClick();
    });
    assertTrue(Ui.showing(fenetre));
    // Begin must be disposed, not merely hidden, once the next window is open.
    assertFalse(begin.isDisplayable());
  }

  @Test
  void choisirUneEpreuveLaFaitPasserUneFoisValidee() throws Exception {
    // Annuler must leave no Composition shown; only then does the Valider run prove that
    // validation opens one.
    assertFalse(choisirEpreuveJava("Annuler"));
    assertTrue(choisirEpreuveJava("Valider"));
    assertTrue(Ui.labels(Ui.window(Composition.class)).contains("Questions 1-3 / 3"));
  }

  @Test
  void uneEpreuveQuiNePeutEtreChargeeLeDitEtLaisseChoisir() throws Exception {
    Begin begin = ouvrir();
    Ui.edt(() -> begin.jRadioButton3.doClick());
    // The test runs its DDL on the connection the program's data module shares, so the program
    // sees the renamed table at once.
    try (Statement st = MainDataModule.getDataModule().getDatabase().getJdbcConnection()
        .createStatement()) {
      st.execute("alter table epreuve_question rename to epreuve_question_cachee");
      try {
        Ui.clickLater(begin.jButton2);
        String message = Ui.message();
        assertTrue(message.startsWith("L'épreuve n'a pas pu être chargée"), message);
        assertTrue(begin.isDisplayable());
      }
      finally {
        // The table gets its name back even if an assertion fails, or every later test would find
        // no epreuve_question.
        st.execute("alter table epreuve_question_cachee rename to epreuve_question");
      }
    }
  }

  /** Whether a composition opened once the parameters dialog is closed by that button. */
  private boolean choisirEpreuveJava(String bouton) throws Exception {
    Begin begin = ouvrir();
    Ui.edt(() -> {
      begin.jdbNavComboBox1.setSelectedItem("Epreuve Java");
      begin.jRadioButton3.doClick();
    });
    // Run later because the parameters dialog blocks the click until it closes.
    Ui.clickLater(begin.jButton2);
    ParametreComposition pc = Ui.window(ParametreComposition.class);
    assertTrue(Ui.labels(pc).contains("3 questions, 5 points, 6 minutes"));
    // Closing the dialog lets the earlier click finish; Ui.showing then flushes the event queue
    // before it looks.
    Ui.edt(() -> Ui.button(pc, bouton).doClick());
    return Ui.showing(Composition.class);
  }
}
