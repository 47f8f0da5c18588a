/*
 * Tests FrameChapitre, whose module, course and chapter combo boxes each reload from the one
 * before. jLabel7 shows a count for each level, and the Test sur un chapitre button needs a
 * checked criterion before it opens the parameters dialog. That dialog is modal, so the button is
 * pressed through Ui.clickLater and the dialog is then found with Ui.window.
 */
package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import logieval.Composition;
import logieval.ParametreComposition;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FrameChapitreTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  /**
   * Shows the frame on the event thread and waits, so its combo boxes are filled when ouvrir
   * returns.
   */
  private FrameChapitre ouvrir() throws Exception {
    FrameChapitre f = new FrameChapitre();
    Ui.edt(() -> {
      f.pack();
      f.show();
    });
    return f;
  }

  @Test
  void testSurUnChapitre() throws Exception {
    FrameChapitre f = ouvrir();
    Ui.edt(() -> f.jdbNavComboBox3.setSelectedIndex(1));
    // The label's chapter count follows the selected chapter.
    assertTrue(f.jLabel7.getText().contains("Chapitre: 2"), f.jLabel7.getText());
    Ui.clickLater(Ui.button(f, "Test sur un chapitre"));
    // No criterion box is checked yet, so the button only shows this message.
    assertEquals("veuillez selectionner un critére", Ui.message());
    Ui.edt(() -> {
      f.jchkNbQuest.doClick();
      // Asking for 2 questions gives a test of 2 questions; the points and minutes follow from
      // those chosen.
      f.jtxtNbQuest.setText("2");
    });
    Ui.clickLater(Ui.button(f, "Test sur un chapitre"));
    ParametreComposition pc = Ui.window(ParametreComposition.class);
    assertTrue(Ui.labels(pc).contains("2 questions, 5 points, 5 minutes"));
    Ui.edt(() -> Ui.button(pc, "Valider").doClick());
    assertTrue(Ui.labels(Ui.window(Composition.class)).contains("Questions 1-2 / 2"));
  }

  @Test
  void lesListesSeSuiventAvecLeurNombreDeQuestions() throws Exception {
    FrameChapitre f = ouvrir();
    // The second module has one course, Algèbre, whose first chapter is Equations.
    Ui.edt(() -> f.jdbNavComboBox1.setSelectedIndex(1));
    assertEquals("Algèbre", f.jdbNavComboBox2.getItemAt(0));
    assertEquals(1, f.jdbNavComboBox2.getItemCount());
    assertEquals("Equations", f.jdbNavComboBox3.getItemAt(0));
    assertTrue(f.jLabel7.getText().contains("Module: 1 ;"), f.jLabel7.getText());
    Ui.edt(() -> {
      f.jdbNavComboBox1.setSelectedIndex(0);
      // Going back to the first module and picking its second course reloads the chapters, SQL
      // first, and both counts change.
      f.jdbNavComboBox2.setSelectedIndex(1);
    });
    assertEquals("SQL", f.jdbNavComboBox3.getItemAt(0));
    assertTrue(f.jLabel7.getText().contains("Module: 7 ; Cours: 2 ;"), f.jLabel7.getText());
  }
}
