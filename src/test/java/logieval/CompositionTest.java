package logieval;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dataaccess.MainDataModule;

import epreuves.Epreuve;

import java.util.List;

import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import welteno.Ui;

class CompositionTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  /** The saved test: class (2 points), int (1 point), new (2 points). */
  private static Epreuve epreuveJava() throws Exception {
    Epreuve e = new Epreuve();
    e.setTypeQuestions(MainDataModule.getDataModule().getDatabase().getJdbcConnection());
    e.loadQuestions(1);
    return e;
  }

  @Test
  void leDialogueNeRendLaMainQuAValiderOuAnnuler() throws Exception {
    ParametreComposition pc = new ParametreComposition(epreuveJava());
    Thread show = new Thread(pc::show);
    show.start();
    Ui.window(ParametreComposition.class);
    Ui.edt(() -> {
      pc.jtxtNbreQuestionPage.setText("0");
      pc.jcbMode.setSelectedItem("Entrainement");
      pc.jchkTemps.setSelected(false);
    });
    Ui.clickLater(pc.jButton1);
    assertEquals("veuillez saisir un nombre de questions par page supérieur à 0", Ui.message());
    assertTrue(pc.isShowing());
    assertTrue(show.isAlive());
    Ui.edt(() -> pc.jtxtNbreQuestionPage.setText("3"));
    Ui.clickLater(pc.jButton1);
    show.join(5000);
    assertFalse(show.isAlive());
    assertTrue(pc.EstValide);
    assertEquals("Entrainement", pc.getMode());
    assertEquals(3, pc.getNbreQuestionPage());
    assertFalse(pc.isTempsEpreuve());

    ParametreComposition annule = new ParametreComposition(epreuveJava());
    Ui.clickLater(annule.jButton2);
    annule.show();
    assertFalse(annule.EstValide);
  }

  private static Composition composer(String mode, boolean chronometre) throws Exception {
    ParametreComposition pc = new ParametreComposition("Epreuve Java");
    pc.setMode(mode);
    pc.setNbreQuestionPage(2);
    pc.setTempsEpreuve(chronometre);
    Composition c = new Composition(epreuveJava(), pc, "Questions", "Composition");
    Ui.edt(c::show);
    return c;
  }

  private static List<JTextField> champs(Composition c) {
    return Ui.find(c, JTextField.class);
  }

  @Test
  void laNoteCompteLesBonnesReponsesDePageEnPage() throws Exception {
    Composition c = composer("Entrainement", false);
    assertTrue(Ui.labels(c).startsWith("Questions 1-2 / 3\n"));
    assertFalse(Ui.labels(c).contains("Temps restant"));
    Ui.edt(() -> {
      champs(c).get(0).setText("  CLASS ");
      champs(c).get(1).setText("long");
      c.jButton2.doClick();
    });
    assertTrue(Ui.labels(c).startsWith("Questions 3-3 / 3\n"));
    assertEquals(1, champs(c).size());
    Ui.edt(() -> c.jButton1.doClick());
    assertEquals("  CLASS ", champs(c).get(0).getText());
    assertEquals("long", champs(c).get(1).getText());
    Ui.clickLater(c.jButton3);
    assertEquals("Note : 2 / 5\n\nRéponses attendues :\n1. class\n2. int\n3. new", Ui.message());
    Ui.edt(() -> { });
    assertFalse(c.isDisplayable());
  }

  @Test
  void uneEpreuveChronometreeSeTermineDElleMeme() throws Exception {
    Composition c = composer("Examen", true);
    assertTrue(Ui.labels(c).contains("Temps restant : 6:00"));
    Ui.edt(() -> {
      champs(c).get(1).setText("int");
      c.tempsRestant = 1;
    });
    assertEquals("Note : 1 / 5", Ui.message());
  }
}
