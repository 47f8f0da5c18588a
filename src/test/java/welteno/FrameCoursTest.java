/*
 * Tests FrameCours, which lists module, course and chapter in linked combo boxes and counts their
 * sequences in jLabel7. Formation sur un chapitre opens the chapter's sequences in a Composition
 * titled Formation and disposes FrameCours. It is clicked inside Ui.edt, since no modal dialog
 * comes before the Composition.
 */
package welteno;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import logieval.Composition;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class FrameCoursTest {
  @AfterEach
  void fermer() throws Exception {
    Ui.closeAll();
  }

  private FrameCours ouvrir() throws Exception {
    FrameCours f = new FrameCours();
    Ui.edt(() -> {
      f.pack();
      f.show();
    });
    return f;
  }

  @Test
  void formationSurUnChapitre() throws Exception {
    FrameCours f = ouvrir();
    // Initial counts for the first module, course and chapter as loaded.
    assertEquals(" Nombre de sequences concernées Module: 3 ; Cours: 2 ; Chapitre: 0 .",
        f.jLabel7.getText());
    Ui.edt(() -> f.jdbNavComboBox3.setSelectedIndex(1));
    assertTrue(f.jLabel7.getText().endsWith("Chapitre: 2 ."), f.jLabel7.getText());
    Ui.edt(() -> Ui.button(f, "Formation sur un chapitre").doClick());
    Composition c = Ui.window(Composition.class);
    assertEquals("Formation", c.getTitle());
    String textes = Ui.labels(c);
    assertTrue(textes.startsWith("Séquences 1-2 / 2\n"), textes);
    // Sequences appear numbered in order.
    assertTrue(textes.indexOf("1. Une classe regroupe") < textes.indexOf("2. Un objet est"), textes);
    // The formation window shows no remaining-time label.
    assertFalse(textes.contains("Temps restant"));
    assertFalse(f.isDisplayable());
  }

  @Test
  void unModuleRechargeSesCoursEtSesChapitres() throws Exception {
    FrameCours f = ouvrir();
    // Selecting the second module reloads both lower lists and resets every count to 0.
    Ui.edt(() -> f.jdbNavComboBox1.setSelectedIndex(1));
    assertEquals("Algèbre", f.jdbNavComboBox2.getItemAt(0));
    assertEquals("Equations", f.jdbNavComboBox3.getItemAt(0));
    assertEquals(1, f.jdbNavComboBox3.getItemCount());
    assertEquals(" Nombre de sequences concernées Module: 0 ; Cours: 0 ; Chapitre: 0 .",
        f.jLabel7.getText());
  }
}
