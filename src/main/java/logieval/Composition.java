package logieval;

import epreuves.Epreuve;
import epreuves.Question;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.Timer;

/**
 * Fenêtre où l'épreuve est passée, page par page. Terminer donne la note sur le total des points ;
 * en mode Entrainement les réponses attendues sont aussi données. Une épreuve chronométrée se
 * termine d'elle-même quand sa durée est écoulée.
 */
public class Composition extends JFrame {
  private Epreuve epreuve;
  private ParametreComposition parametres;
  private String libelle;
  private Vector<Question> questions;
  private String[] reponses;
  private JTextField[] champs = new JTextField[0];
  private int debut;
  /** Secondes restantes d'une épreuve chronométrée. */
  int tempsRestant;
  private Timer timer;

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  BorderLayout borderLayout2 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();
  JButton jButton3 = new JButton();

  public Composition(Epreuve epreuve, ParametreComposition parametres, String libelle,
                     String titre) {
    this.epreuve = epreuve;
    this.parametres = parametres;
    this.libelle = libelle;
    questions = epreuve.getQuestions();
    reponses = new String[questions.size()];
    Arrays.fill(reponses, "");
    setTitle(titre);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    afficherPage();
    if (parametres.isTempsEpreuve()) {
      tempsRestant = epreuve.getDuree() * 60;
      afficherTemps();
      timer = new Timer(1000, new java.awt.event.ActionListener() {
        public void actionPerformed(ActionEvent e) {
          tempsRestant--;
          afficherTemps();
          if (tempsRestant <= 0) {
            terminer();
          }
        }
      });
      timer.start();
    }
    pack();
    setLocation2ScreenCenter();
  }

  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(borderLayout2);
    jPanel2.setLayout(gridLayout1);
    gridLayout1.setColumns(1);
    gridLayout1.setRows(0);
    jPanel3.setLayout(flowLayout1);
    jButton1.setText("Précédent");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton2.setText("Suivant");
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    jButton3.setText("Terminer");
    jButton3.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    jPanel1.add(jLabel1, BorderLayout.WEST);
    jPanel1.add(jLabel2, BorderLayout.EAST);
    jPanel3.add(jButton1, null);
    jPanel3.add(jButton2, null);
    jPanel3.add(jButton3, null);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
  }

  /**
   * Montre les questions de la page qui commence à debut, avec les réponses déjà saisies.
   */
  private void afficherPage() {
    int fin = Math.min(debut + parametres.getNbreQuestionPage(), questions.size());
    jLabel1.setText(libelle + " " + (debut + 1) + "-" + fin + " / " + questions.size());
    jPanel2.removeAll();
    champs = new JTextField[fin - debut];
    for (int i = debut; i < fin; i++) {
      Question q = questions.get(i);
      champs[i - debut] = new JTextField(reponses[i], 20);
      jPanel2.add(new JLabel((i + 1) + ". " + q.getLibelle()));
      jPanel2.add(new JLabel("    " + epreuve.getTypeQuestions(q.getType()) + ", "
          + q.getPoints() + " points"));
      jPanel2.add(champs[i - debut]);
    }
    jButton1.setEnabled(debut > 0);
    jButton2.setEnabled(fin < questions.size());
    jPanel2.revalidate();
    jPanel2.repaint();
  }

  private void afficherTemps() {
    jLabel2.setText("Temps restant : " + tempsRestant / 60 + ":"
        + String.format("%02d", tempsRestant % 60));
  }

  private void garderReponses() {
    for (int i = 0; i < champs.length; i++) {
      reponses[debut + i] = champs[i].getText();
    }
  }

  /** Précédent */
  void jButton1_actionPerformed(ActionEvent e) {
    garderReponses();
    debut -= parametres.getNbreQuestionPage();
    afficherPage();
  }

  /** Suivant */
  void jButton2_actionPerformed(ActionEvent e) {
    garderReponses();
    debut += parametres.getNbreQuestionPage();
    afficherPage();
  }

  /** Terminer */
  void jButton3_actionPerformed(ActionEvent e) {
    terminer();
  }

  /**
   * Donne la note : les points des réponses égales à la réponse attendue, sans tenir compte de la
   * casse ni des blancs autour, sur le total des points de l'épreuve.
   */
  private void terminer() {
    if (timer != null) {
      timer.stop();
    }
    garderReponses();
    int note = 0;
    StringBuffer attendues = new StringBuffer();
    for (int i = 0; i < questions.size(); i++) {
      Question q = questions.get(i);
      String reponse = q.getReponse() == null ? "" : q.getReponse().trim();
      if (reponse.equalsIgnoreCase(reponses[i].trim())) {
        note += q.getPoints();
      }
      attendues.append("\n").append(i + 1).append(". ").append(reponse);
    }
    String message = "Note : " + note + " / " + epreuve.getTotalPoint();
    if ("Entrainement".equals(parametres.getMode())) {
      message += "\n\nRéponses attendues :" + attendues;
    }
    JOptionPane.showMessageDialog(this, message);
    dispose();
  }

  public void dispose() {
    if (timer != null) {
      timer.stop();
    }
    super.dispose();
  }
}
