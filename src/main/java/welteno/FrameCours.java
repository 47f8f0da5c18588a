/*
 * Lets the user pick a module, then a course in it, then a chapter in that course, shows how many
 * questions each choice holds, and launches a training test on the chosen level. The three query
 * data sets form a chain: the course query takes its :code parameter from the current module row,
 * and the chapter query takes it from the current course row, so a combo-box handler refreshes the
 * next data set down before counting. The three counts are kept in fields so that each handler can
 * redraw the summary label with all of them while recomputing only its own. Every test button
 * funnels into generationQuestion, which opens the composition window and then disposes this
 * frame.
 */
package welteno;

import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.control.ChoiceControl;

import dataaccess.MainDataModule;

import epreuves.Epreuve;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import logieval.Composition;
import logieval.ParametreComposition;

public class FrameCours extends JFrame{
	/**
	 * Shared database from the data module; the three queries and the test composition in
	 * generationQuestion all run on this connection.
	 */
	Database dbLogiEval = MainDataModule.getDataModule().getDatabase();
	
	
// Déclaration des variables
  ButtonGroup buttonGroup1 = new ButtonGroup();
  private JButton jBTestMod = new JButton();
  private JButton jBTestChap = new JButton();
  private JButton jBTestCrs = new JButton();
  private JButton jBAnnuler = new JButton();
  JPanel jPanel16 = new JPanel();
  JPanel jPanel13 = new JPanel();
  JPanel jPanel12 = new JPanel();
  JPanel jPanel10 = new JPanel();
  FlowLayout flowLayout1 = new FlowLayout();
  JTextField jtxtDuree = new JTextField();
  GridLayout gridLayout7 = new GridLayout();
  GridLayout gridLayout5 = new GridLayout();
  JLabel jLabel7 = new JLabel();
  BorderLayout borderLayout9 = new BorderLayout();
  JPanel jPanel5 = new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  GridLayout gridLayout4 = new GridLayout();
  
  JLabel jLabel5 = new JLabel();
  JLabel jLabel6 = new JLabel();
  JPanel jPanel8 = new JPanel();
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JLabel jLabel3 = new JLabel();
  /**
   * Data sets behind the three combo boxes; their current rows supply the codes that the handlers
   * below read with getInt("code").
   */
  QueryDataSet qdsModule = new QueryDataSet();
  QueryDataSet qdsCours = new QueryDataSet();
  QueryDataSet qdsChapitre = new QueryDataSet();
  ChoiceControl jdbNavComboBox1 = new ChoiceControl();
  ChoiceControl jdbNavComboBox2 = new ChoiceControl();
  ChoiceControl jdbNavComboBox3 = new ChoiceControl();
  /**
   * Question counts last computed for the chapter, course and module; each stays 0 until its combo
   * box fires, and all three are shown together in jLabel7.
   */
  private long nbQChap;
  private long nbQCrs;
  private long nbQMod;

  // Constructeur de la classe
  public FrameCours(){
    // A failure in jbInit is only printed, so the frame is still built, possibly without some
    // listeners or data sets set up.
    try{jbInit();}
    catch (Exception e){e.printStackTrace();}
  }
  
  // Centre la fenêtre à l'écran
  public void setLocation2ScreenCenter(){
  Dimension ScSz =  Toolkit.getDefaultToolkit().getScreenSize();
  // Subtracting the frame size before halving centres the window; for a 1024x768 screen and a
  // 400x300 frame the corner lands at (312, 234).
  setLocation((ScSz.width-getWidth())/2,(ScSz.height-getHeight())/2);
  }    
  
  //Methode pour lancer une fenetre FrameCours
  public static void main(String[] args){
        FrameCours frameCours = new FrameCours();
        // Must come before centring, since setLocation2ScreenCenter reads the packed width and
        // height.
        frameCours.pack();
        frameCours.setLocation2ScreenCenter();
        frameCours.show();        
  }
  
    //Methode pour initialiser la fenetre
    private void jbInit() throws Exception { 
        // Positionnement des écouteurs d'evennements   
        jPanel16.setLayout(gridLayout7);
        // Each listener object only forwards its event to the matching handler method of this
        // frame.
        jBAnnuler.addActionListener(new FrameCoursAnnulerListener(this));
        jBAnnuler.setText("Annuler");
        jBTestMod.addActionListener(new FrameCoursTestModListener(this));
        jBTestMod.setText("Formation sur un module");
        jBTestChap.addActionListener(new FrameCoursTestChapListener(this));
        jBTestChap.setText("Formation sur un chapitre");
        jBTestCrs.addActionListener(new FrameCoursTestCrsListener(this));
        jBTestCrs.setText("Formation sur un cours");

        // Positionnement des différents layout
        jPanel13.setLayout(flowLayout1);

        jPanel12.setLayout(borderLayout9);

        jPanel10.setLayout(gridLayout5);
        flowLayout1.setAlignment(FlowLayout.RIGHT);

        gridLayout7.setRows(3);
        gridLayout7.setColumns(2);

        // Placeholder until a combo box first fires; the handlers rewrite it listing module, then
        // course, then chapter.
        jLabel7.setText(" Nombre de sequences concernées Module:0; Chapitre:0; Cours:0.");
        jPanel5.setLayout(borderLayout5);
        jLabel5.setAlignmentY(Component.TOP_ALIGNMENT);
        jLabel5.setText(" ");
        jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
        jLabel6.setHorizontalAlignment(JLabel.CENTER);
        jLabel6.setText("Selection des cours");
        jPanel8.setLayout(gridLayout4);
        
        // Closing the window frees only this frame instead of ending the program.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);

        jLabel1.setText("Module");
        jLabel2.setText("Cours");

        gridLayout4.setRows(3);
        gridLayout4.setColumns(2);
        jLabel3.setText("Chapitre");

        // Création des listes module / cours / chapitre
        qdsModule.setQuery(new QueryDescriptor(dbLogiEval, "select * from module", null, true, Load.ALL));
        // The module query has no parameter and loads every row; its libelle column is what the
        // first box displays.
        jdbNavComboBox1.setColumnName("libelle");
        jdbNavComboBox1.setDataSet(qdsModule);
        jdbNavComboBox1.addItemListener(new FrameCoursModuleItemListener(this));
        jdbNavComboBox2.addItemListener(new FrameCoursCoursItemListener(this));       
        jdbNavComboBox3.addItemListener(new FrameCoursChapitreItemListener(this));        
        // qdsModule is passed as the parameter row, so :code is bound to the code column of the
        // current module, and a refresh after the module changes reloads the courses of the new
        // one.
        qdsCours.setQuery(new QueryDescriptor(dbLogiEval, "select * from cours where idmodule=:code", qdsModule, true, Load.ALL));
        jdbNavComboBox2.setColumnName("libelle");
        jdbNavComboBox2.setDataSet(qdsCours);
        // The same chaining one level down: :code takes the current course's code, and the third
        // box lists chapters by their nom column rather than libelle.
        qdsChapitre.setQuery(new QueryDescriptor(dbLogiEval, "select * from chapitre where idCours=:code;", qdsCours, true, Load.ALL));
        jdbNavComboBox3.setColumnName("nom");
        jdbNavComboBox3.setDataSet(qdsChapitre);
        
        // Ajout des différents éléments
        jPanel12.add(jPanel13, BorderLayout.NORTH);
        jPanel13.add(jLabel7, null);
        jPanel12.add(jPanel16, BorderLayout.WEST);
        jPanel12.add(jPanel10, BorderLayout.SOUTH);
        // gridLayout5 keeps its default single row, so the buttons appear left to right in the
        // order added: module, course, chapter, cancel.
        jPanel10.add(jBTestMod, null);
        jPanel10.add(jBTestCrs, null);
        jPanel10.add(jBTestChap, null);
        jPanel10.add(jBAnnuler, null);
        getContentPane().add(jPanel5, BorderLayout.NORTH);
        jPanel5.add(jLabel6, BorderLayout.NORTH);
        jPanel5.add(jLabel5, BorderLayout.CENTER);
        jPanel5.add(jPanel8, BorderLayout.SOUTH);
        // gridLayout4 has three rows of two cells, so the label and box pairs, added alternately,
        // form the module, course and chapter rows.
        jPanel8.add(jLabel1, null);
        jPanel8.add(jdbNavComboBox1, null);
        jPanel8.add(jLabel2, null);
        jPanel8.add(jdbNavComboBox2, null);
        jPanel8.add(jLabel3, null);
        jPanel8.add(jdbNavComboBox3, null);
        getContentPane().add(jPanel12, BorderLayout.SOUTH);
    }

    //  Gestionnaires d'évènements
    void jBTestChap_actionPerformed(ActionEvent e){
      // An empty chapter data set leaves no current chapter code, so the user is asked to choose
      // one instead of a query being built.
      if (qdsChapitre.getRowCount() == 0)
        JOptionPane.showMessageDialog(this, "veuillez selectionner un chapitre svp");
      else
      {
        // The test takes the current chapter's questions whose type code is 30 or more, ordered by
        // CODE; the course and module buttons build the same query on IDCOURS and IDMODULE.
        String strTmp ="select * from question where   IDCHAPITRE = "+qdsChapitre.getInt("code")+" and "
            + "code_code_libelle_typequestion_typequestion"
            + ">=30 order by "+"CODE";
        generationQuestion(strTmp);        
    }

}
    void jBAnnuler_actionPerformed(ActionEvent e){
    this.dispose();
    }

    void jdbNavComboBox1_actionPerformed(ItemEvent e){
  
      try{
        // Reloads the courses of the newly selected module before anything reads qdsCours.
        qdsCours.refresh();
        // Counts with the same type filter as the test queries, so the label matches what a module
        // test would contain.
        String strTmp ="select count(*) from question where IDMODULE ="+qdsModule.getInt("code")+" and "
            + "code_code_libelle_typequestion_typequestion"
            + ">=30";
        this.setNbQMod(Epreuve.getQuestionsNbCand(strTmp));
        // With no module rows the count is forced to 0 after the query, whatever it returned.
        if (qdsModule.getRowCount() == 0) this.setNbQMod(0);
                  
        // Only the module count changed here; the course and chapter figures are the last values
        // their own handlers stored.
        jLabel7.setText(" Nombre de sequences concernées Module: " +
                  (this.getNbQMod()) + " ; Cours: " +
                  (this.getNbQCrs()) + " ; Chapitre: " +
                  (this.getNbQChap()) + " .");

        } 
        catch (Exception er) { er.printStackTrace(); }
    }

    /**
     * Unlike the other two box handlers this one reloads no data set, since the chapter is the
     * last level of the chain.
     */
    void jdbNavComboBox3_actionPerformed(ItemEvent e) {

      String strTmp =
                     "select count(*) from question where IDCHAPITRE ="+
                     qdsChapitre.getInt("code")+" and "
                     + "code_code_libelle_typequestion_typequestion"
                     + ">=30";

        try{
          this.setNbQChap (Epreuve.getQuestionsNbCand(strTmp));
          // No chapter rows means a count of 0 regardless of what the query returned.
          if (qdsChapitre.getRowCount() == 0) this.setNbQChap(0);
          jLabel7.setText(" Nombre de sequences concernées Module: " +
                    (this.getNbQMod()) + " ; Cours: " +
                    (this.getNbQCrs()) + " ; Chapitre: " +
                    (this.getNbQChap()) + " .");

        }
        catch(Exception er){er.printStackTrace();}
    }

    /**
     * The event argument is never read; FrameCoursCoursItemListener passes null here.
     */
    void jdbNavComboBox2_actionPerformed(ItemEvent e){
        // Reloads the chapters of the newly current course, whose code the chapter query takes as
        // :code.
        qdsChapitre.refresh();

        String strTmp ="select count(*) from question where IDCOURS ="+qdsCours.getInt("code")+" and "
        + "code_code_libelle_typequestion_typequestion"
        + ">=30";

          try{
            this.setNbQCrs (Epreuve.getQuestionsNbCand(strTmp));
            if (qdsCours.getRowCount() == 0) this.setNbQCrs(0);

              jLabel7.setText(" Nombre de sequences concernées Module: " +
                              (this.getNbQMod()) + " ; Cours: " +
                              (this.getNbQCrs()) + " ; Chapitre: " +
                              (this.getNbQChap()) + " .");
            }
            catch(Exception er){er.printStackTrace();}
    }

    /**
     * In this class the counts are set by the combo-box handlers and read back when jLabel7 is
     * rebuilt.
     */
    public void setNbQMod(long newNbQMod) {
        nbQMod = newNbQMod;
    }

    public long getNbQMod() {
       return nbQMod;
    }

    public void setNbQChap(long newNbQChap) {
        nbQChap = newNbQChap;
    }

    public long getNbQChap() {
       return nbQChap;
    }

    public void setNbQCrs(long  newNbQCrs) {
        nbQCrs = newNbQCrs;
    }
    public long getNbQCrs() {
       return nbQCrs;
    }

    void jBTestCrs_actionPerformed(ActionEvent e) {
      // Same guard as the chapter button: without a current course row no test is built.
      if (qdsCours.getRowCount() == 0)
        JOptionPane.showMessageDialog(this,"veuillez selectionner un cours svp");
      else
      {
        // Questions from every chapter of the current course, with the same type filter and CODE
        // ordering as the chapter test.
        String strTmp ="select * from question where   IDCOURS = "+ qdsCours.getInt("code")+" and "
            + "code_code_libelle_typequestion_typequestion" + ">=30 order by "
            + "CODE";
        generationQuestion(strTmp);
      }
    }

    void jBTestMod_actionPerformed(ActionEvent e) {
      if (qdsModule.getRowCount() == 0)
        JOptionPane.showMessageDialog(this,"veuillez selectionner un module svp");
      else
      {
        // Module-wide version of the same query.
        String strTmp ="select * from question where   IDMODULE = "+ qdsModule.getInt("code")+" and "
            + "code_code_libelle_typequestion_typequestion" + ">=30 order by "
            + "CODE";
        generationQuestion(strTmp);
      }
    }
    
    /**
     * Builds and opens the test window for the given question query, then closes this frame. The
     * module, course and chapter codes are read from the current rows whatever level the query
     * covers, so a module test still records the course and chapter the boxes currently show.
     */
    void generationQuestion(String strTmp)
    {
      Composition comp ;
      Epreuve e1 = new Epreuve();
      try {
        // setTypeQuestions receives the shared JDBC connection and is called before composeCours
        // is given the query.
        e1.setTypeQuestions(dbLogiEval.getJdbcConnection());
        e1.composeCours(strTmp);
      	e1.setModule(qdsModule.getInt("code"));
      	e1.setCours(qdsCours.getInt("code"));
      	e1.setChapitre(qdsChapitre.getInt("code"));
        // Training settings: 10 questions per page and setTempsEpreuve(false); the Composition
        // window receives the test together with these settings.
        ParametreComposition Pc=new ParametreComposition("e1");
        Pc.setMode("Entrainement");
        Pc.setNbreQuestionPage(10);
        Pc.setTempsEpreuve(false);
        comp = new Composition(e1, Pc,"Séquences","Formation");
        comp.show();
        // The frame is hidden and disposed only after the new window is shown; if any earlier step
        // throws, the catch leaves this frame open for another try.
        this.setVisible(false);
        this.dispose();
      } catch (Exception er) {
        er.printStackTrace();
      }
    }
}
