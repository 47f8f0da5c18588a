package logieval;

import epreuves.Epreuve;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * Boîte modale des paramètres d'une composition : mode, nombre de questions par page, épreuve
 * chronométrée ou non. show() rend la main quand Valider (EstValide vrai) ou Annuler est pressé.
 */
public class ParametreComposition extends JDialog {
  public boolean EstValide;
  private String mode = "Examen";
  private int nbreQuestionPage = 5;
  private boolean tempsEpreuve = true;

  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  GridLayout gridLayout2 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JComboBox<String> jcbMode = new JComboBox<String>(new String[] {"Examen", "Entrainement"});
  JTextField jtxtNbreQuestionPage = new JTextField();
  JCheckBox jchkTemps = new JCheckBox();
  JButton jButton1 = new JButton();
  JButton jButton2 = new JButton();

  public ParametreComposition(Epreuve epreuve) {
    this(epreuve.getTitre());
    jLabel2.setText(epreuve.getNbQuestions() + " questions, " + epreuve.getTotalPoint()
        + " points, " + epreuve.getDuree() + " minutes");
    pack();
    setLocationRelativeTo(null);
  }

  public ParametreComposition(String titre) {
    super((Frame) null, "Paramètres de la composition", true);
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
    jLabel1.setText(titre == null ? " " : titre);
  }

  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.getContentPane().setLayout(borderLayout1);
    jPanel1.setLayout(gridLayout1);
    gridLayout1.setRows(2);
    jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 16));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel2.setHorizontalAlignment(SwingConstants.CENTER);
    jPanel2.setLayout(gridLayout2);
    gridLayout2.setRows(3);
    gridLayout2.setColumns(2);
    jLabel3.setText("Mode");
    jLabel4.setText("Questions par page");
    jtxtNbreQuestionPage.setText(String.valueOf(nbreQuestionPage));
    jchkTemps.setText("Epreuve chronométrée");
    jchkTemps.setSelected(tempsEpreuve);
    jPanel3.setLayout(flowLayout1);
    jButton1.setText("Valider");
    jButton1.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton2.setText("Annuler");
    jButton2.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    jPanel1.add(jLabel1, null);
    jPanel1.add(jLabel2, null);
    jPanel2.add(jLabel3, null);
    jPanel2.add(jcbMode, null);
    jPanel2.add(jLabel4, null);
    jPanel2.add(jtxtNbreQuestionPage, null);
    jPanel2.add(jchkTemps, null);
    jPanel3.add(jButton1, null);
    jPanel3.add(jButton2, null);
    this.getContentPane().add(jPanel1, BorderLayout.NORTH);
    this.getContentPane().add(jPanel2, BorderLayout.CENTER);
    this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
  }

  /**
   * Valider : garde les paramètres choisis, si le nombre de questions par page est un entier
   * supérieur à 0.
   */
  void jButton1_actionPerformed(ActionEvent e) {
    int nbre;
    try {
      nbre = Integer.parseInt(jtxtNbreQuestionPage.getText().trim());
    }
    catch (NumberFormatException er) {
      nbre = 0;
    }
    if (nbre <= 0) {
      JOptionPane.showMessageDialog(this, "veuillez saisir un nombre de questions par page supérieur à 0");
      return;
    }
    setMode((String) jcbMode.getSelectedItem());
    setNbreQuestionPage(nbre);
    setTempsEpreuve(jchkTemps.isSelected());
    EstValide = true;
    dispose();
  }

  void jButton2_actionPerformed(ActionEvent e) {
    EstValide = false;
    dispose();
  }

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
    jcbMode.setSelectedItem(mode);
  }

  public int getNbreQuestionPage() {
    return nbreQuestionPage;
  }

  public void setNbreQuestionPage(int nbreQuestionPage) {
    this.nbreQuestionPage = nbreQuestionPage;
    jtxtNbreQuestionPage.setText(String.valueOf(nbreQuestionPage));
  }

  public boolean isTempsEpreuve() {
    return tempsEpreuve;
  }

  public void setTempsEpreuve(boolean tempsEpreuve) {
    this.tempsEpreuve = tempsEpreuve;
    jchkTemps.setSelected(tempsEpreuve);
  }
}
