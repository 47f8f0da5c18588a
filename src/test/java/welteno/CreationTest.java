/*
 * Creates a test in FrameCreation, reached from Begin, and then takes it. The Créer button is
 * pressed three times: with no title, then with no question selected, each giving its own message,
 * and last with both, which saves. The saved rows are read back through the program's own JDBC
 * connection, and a second Begin then opens the new test up to its Composition.
 */
package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.borland.dbswing.JdbNavList;
import com.borland.jbcl.control.ChoiceControl;

import dataaccess.MainDataModule;

import epreuves.FrameCreation;

import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JTextField;

import logieval.Composition;
import logieval.ParametreComposition;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class CreationTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  @Test
  void uneEpreuveCreeeSePasseDepuisBegin() throws Exception {
    Begin begin = BeginTest.ouvrir();
    Ui.edt(() -> {
      begin.jRadioButton4.doClick();
      begin.jButton2.doClick();
    });
    FrameCreation f = Ui.window(FrameCreation.class);
    // The first list found in the frame is the one whose selected rows become the test's
    // questions.
    JdbNavList questions = Ui.find(f, JdbNavList.class).get(0);
    AbstractButton creer = Ui.button(f, "Créer");
    Ui.edt(() -> {
      // Sets the third choice control to its second item; questionsEnregistrees only finds a test
      // saved with idchapitre 2.
      Ui.find(f, ChoiceControl.class).get(2).setSelectedIndex(1);
      questions.setSelectedIndices(new int[] {0, 1});
    });
    Ui.clickLater(creer);
    // The title is checked first: questions are already selected here, yet this message is the one
    // shown.
    assertEquals("veuillez saisir le titre de l'épreuve svp", Ui.message());
    Ui.edt(() -> {
      Ui.find(f, JTextField.class).get(0).setText("Objets");
      // The selection is cleared so only the missing questions can cause the next message.
      questions.clearSelection();
    });
    Ui.clickLater(creer);
    assertEquals("veuillez selectionner des questions svp", Ui.message());
    Ui.edt(() -> questions.setSelectedIndices(new int[] {0, 1}));
    Ui.clickLater(creer);
    assertEquals("L'épreuve est enregistrée", Ui.message());
    // The first two listed questions were saved with ids 4 and 5, read back as "4 5 ".
    assertEquals("4 5 ", questionsEnregistrees("Objets"));

    // A new Begin queries the titles again, so the one just saved is among them.
    Begin encore = BeginTest.ouvrir();
    Ui.edt(() -> {
      encore.jdbNavComboBox1.setSelectedItem("Objets");
      encore.jRadioButton3.doClick();
    });
    Ui.clickLater(encore.jButton2);
    ParametreComposition pc = Ui.window(ParametreComposition.class);
    Ui.edt(() -> Ui.button(pc, "Valider").doClick());
    String textes = Ui.labels(Ui.window(Composition.class));
    // Questions are numbered from 1 in the order they were saved.
    assertTrue(textes.contains("1. Mot-clé qui crée un objet ?"), textes);
    assertTrue(textes.contains("2. Une classe peut hériter"), textes);
  }

  /**
   * Ids of the questions of the test with that title, ascending, each followed by a space; an
   * empty string when no such test with idchapitre 2 exists.
   */
  private static String questionsEnregistrees(String titre) throws Exception {
    StringBuilder codes = new StringBuilder();
    try (PreparedStatement st = MainDataModule.getDataModule().getDatabase().getJdbcConnection()
        .prepareStatement("select eq.idquestion from epreuve e, epreuve_question eq"
            + " where eq.idepreuve = e.code and e.libelle = ? and e.idchapitre = 2 order by 1")) {
      st.setString(1, titre);
      try (ResultSet rs = st.executeQuery()) {
        while (rs.next()) {
          codes.append(rs.getInt(1)).append(' ');
        }
      }
    }
    return codes.toString();
  }
}
