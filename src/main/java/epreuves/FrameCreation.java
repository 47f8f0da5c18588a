package epreuves;

import com.borland.dbswing.JdbNavList;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.control.ChoiceControl;

import dataaccess.MainDataModule;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;

import logieval.JFrame;

/**
 * Fenêtre de création d'une épreuve : son titre, son module, son cours, son chapitre et les
 * questions de ce chapitre qu'elle contient.
 */
public class FrameCreation extends JFrame {
  Database dbLogiEval = MainDataModule.getDataModule().getDatabase();
  QueryDataSet qdsModule = new QueryDataSet();
  QueryDataSet qdsCours = new QueryDataSet();
  QueryDataSet qdsChapitre = new QueryDataSet();
  QueryDataSet qdsQuestion = new QueryDataSet();
  ChoiceControl jdbNavComboBox1 = new ChoiceControl();
  ChoiceControl jdbNavComboBox2 = new ChoiceControl();
  ChoiceControl jdbNavComboBox3 = new ChoiceControl();
  JdbNavList jdbNavList1 = new JdbNavList();
  JScrollPane jScrollPane1 = new JScrollPane();
  JTextField jtxtTitre = new JTextField();
  JPanel jPanel1 = new JPanel();
  JPanel jPanel2 = new JPanel();
  JPanel jPanel3 = new JPanel();
  BorderLayout borderLayout1 = new BorderLayout();
  GridLayout gridLayout1 = new GridLayout();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  JLabel jLabel4 = new JLabel();
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JButton jBCreer = new JButton();
  JButton jBAnnuler = new JButton();

  public FrameCreation() {
    try {
      jbInit();
    }
    catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void jbInit() throws Exception {
    this.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    this.getContentPane().setLayout(borderLayout1);
    jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
    jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel6.setText("Création d'une épreuve");
    jPanel1.setLayout(gridLayout1);
    gridLayout1.setRows(4);
    gridLayout1.setColumns(2);
    jLabel1.setText("Titre");
    jLabel2.setText("Module");
    jLabel3.setText("Cours");
    jLabel4.setText("Chapitre");
    jLabel5.setText("Questions du chapitre");
    // Chaque liste suit la ligne courante de la précédente : le choix d'un module recharge ses
    // cours, celui d'un cours ses chapitres, celui d'un chapitre ses questions.
    qdsModule.setQuery(new QueryDescriptor(dbLogiEval, "select * from module", null, true, Load.ALL));
    qdsCours.setQuery(new QueryDescriptor(dbLogiEval, "select * from cours where idmodule=:code", qdsModule, true, Load.ALL));
    qdsChapitre.setQuery(new QueryDescriptor(dbLogiEval, "select * from chapitre where idcours=:code", qdsCours, true, Load.ALL));
    qdsQuestion.setQuery(new QueryDescriptor(dbLogiEval, "select * from question where idchapitre=:code and "
        + "code_code_libelle_typequestion_typequestion<30", qdsChapitre, true, Load.ALL));
    jdbNavComboBox1.setColumnName("libelle");
    jdbNavComboBox1.setDataSet(qdsModule);
    jdbNavComboBox2.setColumnName("libelle");
    jdbNavComboBox2.setDataSet(qdsCours);
    jdbNavComboBox3.setColumnName("nom");
    jdbNavComboBox3.setDataSet(qdsChapitre);
    jdbNavList1.setColumnName("libelle");
    jdbNavList1.setDataSet(qdsQuestion);
    jdbNavList1.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
    jdbNavComboBox1.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        qdsCours.refresh();
      }
    });
    jdbNavComboBox2.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        qdsChapitre.refresh();
      }
    });
    jdbNavComboBox3.addItemListener(new ItemListener() {
      public void itemStateChanged(ItemEvent e) {
        qdsQuestion.refresh();
      }
    });
    jBCreer.setText("Créer");
    jBCreer.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBCreer_actionPerformed(e);
      }
    });
    jBAnnuler.setText("Annuler");
    jBAnnuler.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jBAnnuler_actionPerformed(e);
      }
    });
    jPanel1.add(jLabel1, null);
    jPanel1.add(jtxtTitre, null);
    jPanel1.add(jLabel2, null);
    jPanel1.add(jdbNavComboBox1, null);
    jPanel1.add(jLabel3, null);
    jPanel1.add(jdbNavComboBox2, null);
    jPanel1.add(jLabel4, null);
    jPanel1.add(jdbNavComboBox3, null);
    jPanel2.setLayout(new BorderLayout());
    jPanel2.add(jPanel1, BorderLayout.CENTER);
    jPanel2.add(jLabel6, BorderLayout.NORTH);
    jPanel2.add(jLabel5, BorderLayout.SOUTH);
    jScrollPane1.getViewport().add(jdbNavList1, null);
    jPanel3.setLayout(flowLayout1);
    jPanel3.add(jBCreer, null);
    jPanel3.add(jBAnnuler, null);
    this.getContentPane().add(jPanel2, BorderLayout.NORTH);
    this.getContentPane().add(jScrollPane1, BorderLayout.CENTER);
    this.getContentPane().add(jPanel3, BorderLayout.SOUTH);
  }

  /**
   * Créer : enregistre l'épreuve et ses questions choisies.
   * @param e ActionEvent
   */
  void jBCreer_actionPerformed(ActionEvent e) {
    int[] choix = jdbNavList1.getSelectedIndices();
    if (jtxtTitre.getText().trim().length() == 0) {
      JOptionPane.showMessageDialog(this, "veuillez saisir le titre de l'épreuve svp");
      return;
    }
    if (choix.length == 0) {
      JOptionPane.showMessageDialog(this, "veuillez selectionner des questions svp");
      return;
    }
    String date = new SimpleDateFormat("yyyy/MM/dd").format(new Date());
    Connection cnx = dbLogiEval.getJdbcConnection();
    try (PreparedStatement st = cnx.prepareStatement("insert into epreuve(libelle, idmodule, idcours,"
             + " idchapitre, date_creation, date_derniere_maj) values (?, ?, ?, ?, ?, ?)",
             Statement.RETURN_GENERATED_KEYS);
         PreparedStatement stq = cnx.prepareStatement(
             "insert into epreuve_question(idepreuve, idquestion) values (?, ?)")) {
      st.setString(1, jtxtTitre.getText().trim());
      st.setInt(2, qdsModule.getInt("code"));
      st.setInt(3, qdsCours.getInt("code"));
      st.setInt(4, qdsChapitre.getInt("code"));
      st.setString(5, date);
      st.setString(6, date);
      st.executeUpdate();
      ResultSet cle = st.getGeneratedKeys();
      cle.next();
      for (int i = 0; i < choix.length; i++) {
        qdsQuestion.goToRow(choix[i]);
        stq.setInt(1, cle.getInt(1));
        stq.setInt(2, qdsQuestion.getInt("code"));
        stq.executeUpdate();
      }
      JOptionPane.showMessageDialog(this, "L'épreuve est enregistrée");
    }
    catch (SQLException er) {
      er.printStackTrace();
      JOptionPane.showMessageDialog(this, "L'épreuve n'a pas pu être enregistrée");
    }
  }

  void jBAnnuler_actionPerformed(ActionEvent e) {
    this.dispose();
  }
}
