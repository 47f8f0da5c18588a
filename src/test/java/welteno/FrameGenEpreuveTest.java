/*
 * Tests FrameGenEpreuve, where courses are picked from jdbNavList1 into listModel and jLabel7 ends
 * with their total count. jButton5 adds the selected course, jButton6 adds every listed course,
 * jButton2 removes the selected picked one and jButton1 clears them all. Each click that shows a
 * message goes through Ui.clickLater, and jButton4 needs courses and a criterion before it opens
 * the parameters dialog.
 */
package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import logieval.Composition;
import logieval.ParametreComposition;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FrameGenEpreuveTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  @Test
  void testSurPlusieursCours() throws Exception {
    FrameGenEpreuve f = new FrameGenEpreuve();
    Ui.edt(() -> f.setVisible(true));
    Ui.clickLater(f.jButton4);
    assertEquals("veuillez selectionner des cours svp", Ui.message());
    Ui.edt(() -> {
      f.jdbNavList1.setSelectedIndex(1);
      f.jButton5.doClick();
    });
    assertEquals("[Bases de données]", f.listModel.toString());
    // One course picked, its count: 3.
    assertTrue(f.jLabel7.getText().endsWith(": 3"), f.jLabel7.getText());
    Ui.clickLater(f.jButton5);
    assertEquals("ce cours est déjà sélectionné", Ui.message());
    Ui.clickLater(f.jButton6);
    // jButton6 warns about the course already picked, then goes on once the message is closed.
    assertEquals("Bases de données est déjà sélectionné", Ui.message());
    // Waits for the rest of that click to finish before listModel is read.
    Ui.edt(() -> { });
    assertEquals("[Bases de données, Java]", f.listModel.toString());
    // Java adds 7 to the 3 already counted: 10.
    assertTrue(f.jLabel7.getText().endsWith(": 10"), f.jLabel7.getText());
    Ui.edt(() -> {
      f.jList1.setSelectedIndex(0);
      f.jButton2.doClick();
    });
    assertEquals("[Java]", f.listModel.toString());
    // Removing Bases de données leaves Java's 7.
    assertTrue(f.jLabel7.getText().endsWith(": 7"), f.jLabel7.getText());
    Ui.clickLater(f.jButton4);
    assertEquals("veuillez selectionner un critére", Ui.message());
    Ui.edt(() -> {
      f.jchkDuree.doClick();
      // A duration criterion of 6 minutes; the generated test may come out shorter, never longer.
      f.jtxtDuree.setText("6");
    });
    Ui.clickLater(f.jButton4);
    ParametreComposition pc = Ui.window(ParametreComposition.class);
    // Reads the first number before "minutes" in the dialog's labels.
    Matcher duree = Pattern.compile("(\\d+) minutes").matcher(Ui.labels(pc));
    assertTrue(duree.find());
    assertTrue(Integer.parseInt(duree.group(1)) <= 6, duree.group());
    Ui.edt(() -> Ui.button(pc, "Valider").doClick());
    assertTrue(Ui.showing(Composition.class));
  }

  @Test
  void unModuleMontreSesCoursEtRetirerToutVideLaSelection() throws Exception {
    FrameGenEpreuve f = new FrameGenEpreuve();
    Ui.edt(() -> {
      f.setVisible(true);
      f.jdbNavComboBox1.setSelectedIndex(1);
      f.jdbNavList1.setSelectedIndex(0);
      // In the second module only Algèbre is listed, so adding all adds just it.
      f.jButton6.doClick();
    });
    assertEquals("Algèbre", f.jdbNavList1.getModel().getElementAt(0));
    assertEquals(1, f.jdbNavList1.getModel().getSize());
    assertEquals("[Algèbre]", f.listModel.toString());
    Ui.edt(() -> f.jButton1.doClick());
    assertEquals(0, f.listModel.size());
    // jButton1 empties the picks and the count drops to 0.
    assertTrue(f.jLabel7.getText().endsWith(": 0"));
  }
}
