/*
 * A window for building a test (épreuve) from the questions of chosen courses. Picking a module in
 * the combo moves qdsModule to that row and refreshes qdsCours, whose courses fill the left list.
 * Courses the user adds are kept in two parallel collections: listModel holds their labels for
 * display and listIdCours holds their codes, always at the same index. Each change to the
 * selection re-counts the matching questions through an IN list built from listIdCours. "Générer"
 * composes an Epreuve using the one criterion ticked, shows ParametreComposition and, if that is
 * accepted, opens a Composition window and closes this one.
 */
package welteno;

import com.borland.dbswing.JdbNavList;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.control.ChoiceControl;
import com.borland.jbcl.layout.VerticalFlowLayout;

import dataaccess.MainDataModule;

import epreuves.Epreuve;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import logieval.Composition;
import logieval.JFrame;
import logieval.ParametreComposition;

/**
 * Cette classe represente la fenetre de generation d'une epreuve. Chaque action de l'utilisateur
 * provoque une action interne.
 */
public class FrameGenEpreuve extends JFrame 
{
  /**
   * Master dataset holding every module; its current row supplies the :code parameter of qdsCours.
   */
  QueryDataSet qdsModule = new QueryDataSet();
  BorderLayout borderLayout1 = new BorderLayout();
  JPanel jPanel1 = new JPanel();
  JLabel jLabel1 = new JLabel();
  BorderLayout borderLayout2 = new BorderLayout();
  JLabel jLabel2 = new JLabel();
  JPanel jPanel2 = new JPanel();
  GridLayout gridLayout1 = new GridLayout();
  JPanel jPanel3 = new JPanel();
  JLabel jLabel3 = new JLabel();
  /**
   * Filled from the libelle column of qdsModule, so entry i is expected to match dataset row i
   * when the selection is turned into a row move.
   */
  ChoiceControl jdbNavComboBox1 = new ChoiceControl();
  /**
   * Courses of the module on qdsModule's current row, re-run by refresh on each module change.
   */
  QueryDataSet qdsCours = new QueryDataSet();
  JPanel jPanel12= new JPanel();
  JPanel jPanel13= new JPanel();
  JPanel jPanel5= new JPanel();
  GridLayout gridLayout3 = new GridLayout();
  JPanel jPanel6 = new JPanel();
  BorderLayout borderLayout4 = new BorderLayout();
  JScrollPane jScrollPane1= new JScrollPane();
  JdbNavList jdbNavList1 = new JdbNavList();
  JPanel jPanel7= new JPanel();
  JPanel jPanel8= new JPanel();
  BorderLayout borderLayout5 = new BorderLayout();
  JScrollPane jScrollPane2=new JScrollPane();
  /**
   * Labels of the selected courses; entry i always describes the code at index i of listIdCours.
   */
  DefaultListModel listModel = new DefaultListModel();
  JList jList1 = new JList(listModel);
  JLabel jLabel4=new JLabel();
  JLabel jLabel5=new JLabel();
  VerticalFlowLayout verticalFlowLayout1 = new VerticalFlowLayout();
  JButton jButton1=new JButton();
  JButton jButton2=new JButton();
  /**
   * Integer codes of the selected courses, kept in the same order as listModel; its toString form
   * is turned into the SQL IN list.
   */
  Vector listIdCours = new Vector();
  JButton jButton5=new JButton();
  JButton jButton6=new JButton();
  JPanel jPanel14 = new JPanel();
  JPanel jPanel16 = new JPanel();
  GridLayout gridLayout7 = new GridLayout();
  JTextField jTextField3=new JTextField();
  JTextField jTextField4=new JTextField();
  JCheckBox jCheckBox3=new JCheckBox();
  JCheckBox jCheckBox4=new JCheckBox();
  JPanel jPanel10 = new JPanel();
  BorderLayout borderLayout9 = new BorderLayout();
  GridLayout gridLayout5 = new GridLayout();
  JPanel jPanel21 = new JPanel();
  /**
   * Hidden until its check box is ticked, and starts at "0", so an untouched field parses to zero.
   */
  JTextField jtxtNbQuest = new JTextField();
  JCheckBox jchkNbQuest=new JCheckBox();
  FlowLayout flowLayout1 = new FlowLayout();
  JLabel jLabel7 = new JLabel();
  JTextField jtxtDuree = new JTextField();
  JCheckBox jchkDuree = new JCheckBox();
  JCheckBox jchkNbPoints = new JCheckBox();
  JTextField jtxtNbPoints = new JTextField();
  JButton jButton4 = new JButton();
  JButton jButton3 = new JButton();
  /**
   * Resolved during field initialisation, before the constructor body runs, so it is already set
   * when jbInit builds the queries.
   */
  Database dbLogiEval=MainDataModule.getDataModule().getDatabase();
  /**
   * Groups the three criterion check boxes so that at most one of them is selected at a time.
   */
  ButtonGroup buttonGroup1 = new ButtonGroup();
  QueryDataSet qdsChapitre=new QueryDataSet();
  BorderLayout borderLayout3 = new BorderLayout();
  JLabel jLabel6 = new JLabel();

  /**
   * Initialisation errors are printed and shown in a dialog rather than thrown, so the constructor
   * still returns a frame, possibly only partly built.
   */
  public FrameGenEpreuve() 
  {
    try 
    {
      System.out.println("bonjour jbinit");
      jbInit();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
      JOptionPane.showMessageDialog(this,"La fenêtre n'a pas pu être initialisée : "+e.getMessage());
    }
  }
  /**
   * Demarrage de la generation des epreuves pour espece de composition.
   */
  public static void main (String[] args) 
  {
    FrameGenEpreuve frameGenEpreuve = new FrameGenEpreuve();
    // If the look and feel can't be loaded, the empty catch ignores the exception and the frame is
    // shown with the current look.
    try 
    {
      System.setProperty("os.name","Windows XP");
      UIManager.setLookAndFeel("com.stefankrause.xplookandfeel.XPLookAndFeel");
      // The frame already exists at this point, so its component tree must be updated for the new
      // look and feel to apply.
      SwingUtilities.updateComponentTreeUI(frameGenEpreuve);
    }
    catch (Exception e) 
    {
    }
        frameGenEpreuve.setVisible(true);
  }
  /**
   * Sets up the queries, opens the module dataset, wires every listener and then assembles the
   * panels: title and module combo at the top, the two course lists with their buttons in the
   * centre, and the criteria and action buttons at the bottom.
   */
  private void jbInit() throws Exception 
  {
    this.getContentPane().setLayout(borderLayout1);
    qdsModule.setQuery(new QueryDescriptor(dbLogiEval, "select * from module", null, true, Load.ALL));
    // Passing qdsModule as the parameter source binds :code from the module row, so refreshing
    // qdsCours re-reads the courses of whichever module is current.
    qdsCours.setQuery(new QueryDescriptor(dbLogiEval, "select * from cours where idmodule=:code", qdsModule, true, Load.ALL));
    jLabel1.setFont(new Font("Dialog", Font.PLAIN, 20));
    jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
    jLabel1.setText("Génération des épreuves");
    jPanel1.setLayout(borderLayout2);
    jLabel2.setAlignmentY(Component.TOP_ALIGNMENT);
    jLabel2.setText(" ");
    jPanel2.setLayout(gridLayout1);
    
    jPanel3.setLayout(borderLayout3);
    jLabel3.setMaximumSize(new Dimension(150, 17));
    jLabel3.setMinimumSize(new Dimension(50, 17));
    jLabel3.setPreferredSize(new Dimension(100, 17));
    jLabel3.setText("Module");
    this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
    // Must come before setItems, which reads the module rows to fill the combo.
    qdsModule.open();
    jdbNavComboBox1.setItems(qdsModule, "libelle");
    // Each selection change in the combo moves the module cursor and reloads the course list.
    jdbNavComboBox1.addItemListener(new java.awt.event.ItemListener() 
    {
      public void itemStateChanged(ItemEvent e) 
      {
        jdbNavComboBox1_actionPerformed(e);
      }
    });
    borderLayout1.setHgap(20);
    jPanel12.setLayout(borderLayout9);
  
    jPanel5.setLayout(gridLayout3);
  
    jPanel6.setLayout(borderLayout4);
   
    jPanel7.setLayout(borderLayout5);
   
    jLabel4.setText("Cours du module");
    jLabel5.setText("Cours sélectionnés");
    jPanel8.setLayout(verticalFlowLayout1);
    jButton1.setText("Retirer tout");

    jButton1.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton1_actionPerformed(e);
      }
    });
    jButton2.setText("Retirer");
    jButton2.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton2_actionPerformed(e);
      }
    });
    verticalFlowLayout1.setAlignment(FlowLayout.CENTER);
    jdbNavList1.setColumnName("libelle");
    // Bound to qdsCours, so the entry the user picks is the dataset row that jButton5 later reads
    // with getInt and getString.
    jdbNavList1.setDataSet(qdsCours);
    jdbNavList1.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(MouseEvent e) {
        jdbNavList1_mouseClicked(e);
      }
    });
    jButton5.setText("Ajouter");
    jButton5.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton5_actionPerformed(e);
      }
    });
    jButton6.setText("Ajouter tout");
    jButton6.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton6_actionPerformed(e);
      }
    });
    jPanel13.setLayout(flowLayout1);
    jPanel16.setLayout(gridLayout7);
    gridLayout7.setRows(3);
    gridLayout7.setColumns(2);
    jTextField3.setText("jTextField2");
    jTextField4.setText("jTextField1");
    jCheckBox3.setText("jCheckBox2");
    jCheckBox4.setText("jCheckBox1");
    jPanel10.setLayout(gridLayout5);
  
    // The three value fields stay hidden until the matching check box is ticked; the criterion
    // handlers toggle them.
    jtxtNbQuest.setVisible(false);
    jtxtNbQuest.setText("0");
    jchkNbQuest.setText("Nombre de questions");
    jchkNbQuest.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jchkNbQuest_actionPerformed(e);
      }
    });
    jtxtDuree.setVisible(false);
    jtxtDuree.setText("0");
    jchkDuree.setText("Durée totale");
    jchkDuree.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jchkDuree_actionPerformed(e);
      }
    });
    jchkNbPoints.setText("Nombre de points");
    jchkNbPoints.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jchkNbPoints_actionPerformed(e);
      }
    });

    jtxtNbPoints.setVisible(false);
    jtxtNbPoints.setText("0");
    jButton4.setText("Générer");
    jButton4.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton4_actionPerformed(e);
      }
    });
    jButton3.setText("Annuler");
    jButton3.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        jButton3_actionPerformed(e);
      }
    });
    flowLayout1.setAlignment(FlowLayout.RIGHT);
    jLabel7.setText(" Nombre de questions concernées: 0");
    qdsChapitre.setQuery(new QueryDescriptor(dbLogiEval, "select * from chapitre;", null, true, Load.ALL));
    
    jLabel6.setMaximumSize(new Dimension(150, 17));
    jLabel6.setMinimumSize(new Dimension(70, 17));
    jLabel6.setPreferredSize(new Dimension(100, 17));
    this.getContentPane().add(jPanel1,  BorderLayout.NORTH);
    jPanel1.add(jLabel1,  BorderLayout.NORTH);
    jPanel1.add(jLabel2,  BorderLayout.CENTER);
    jPanel1.add(jPanel2,  BorderLayout.SOUTH);
   
    jPanel2.add(jPanel3, null);
    jPanel3.add(jLabel3,  BorderLayout.WEST);
    jPanel3.add(jdbNavComboBox1,  BorderLayout.CENTER);
    jPanel3.add(jLabel6, BorderLayout.EAST);
   
    this.getContentPane().add(jPanel12,  BorderLayout.SOUTH);
    jPanel12.add(jPanel13, BorderLayout.NORTH);
    jPanel13.add(jLabel7, null);
    jPanel12.add(jPanel16, BorderLayout.WEST);
    jPanel16.add(jchkNbQuest, null);
    jPanel16.add(jtxtNbQuest, null);
    jPanel16.add(jchkNbPoints, null);
    jPanel16.add(jtxtNbPoints, null);
    jPanel16.add(jchkDuree, null);
    jPanel16.add(jtxtDuree, null);
    jPanel10.add(jPanel21, null);
    jPanel10.add(jPanel14, null);
    jPanel14.add(jButton4, null);
    jPanel14.add(jButton3, null);
    jPanel12.add(jPanel10,  BorderLayout.SOUTH);
    this.getContentPane().add(jPanel5,  BorderLayout.CENTER);
    jPanel5.add(jPanel6, null);
    jPanel6.add(jScrollPane1, BorderLayout.CENTER);
    jPanel6.add(jLabel4, BorderLayout.NORTH);
    jPanel5.add(jPanel8, null);
    jPanel8.add(jButton6, null);
    jPanel8.add(jButton5, null);
    jPanel8.add(jButton2, null);
    jPanel8.add(jButton1, null);
    jPanel5.add(jPanel7, null);
    jPanel7.add(jScrollPane2, BorderLayout.CENTER);
    jPanel7.add(jLabel5, BorderLayout.NORTH);
    jScrollPane2.getViewport().add(jList1, null);
    jScrollPane1.getViewport().add(jdbNavList1, null);
    this.setSize(400,400);
    this.setLocation2ScreenCenter();
    // Inside a ButtonGroup, ticking one check box unticks the other two, and clicking the ticked
    // one again leaves it ticked.
    buttonGroup1.add(jchkNbQuest);
    buttonGroup1.add(jchkNbPoints);
    buttonGroup1.add(jchkDuree);

  }
  /**
   * Uses the combo index as a row number; picking the third entry (index 2) moves qdsModule to row
   * 2, and refresh then loads that module's courses.
   */
  void jdbNavComboBox1_actionPerformed(ItemEvent e) 
  {
    qdsModule.goToRow(jdbNavComboBox1.getSelectedIndex());
    qdsCours.refresh();
  }
  /**
   * Removes the highlighted course from both collections at the same index, then re-counts the
   * questions; nothing is removed when no entry is highlighted.
   */
  void jButton2_actionPerformed(ActionEvent e) 
  {
    if(jList1.getSelectedIndex()!=-1)//retirer le cours selectionne
    {
      // The code is removed first because removing from listModel changes the list's selection,
      // after which getSelectedIndex may no longer return the same index.
      listIdCours.removeElementAt(jList1.getSelectedIndex());
      listModel.remove(jList1.getSelectedIndex());//retirer le libelle de la liste
    }
    
    // With no course left the count is reset, since an empty IN list can't be counted.
    if(listModel.size()!=0)
    {
      questionsConcernees();
    }
    else
    {
      jLabel7.setText(" Nombre de questions concernées: 0");
    }
    
  }
  void jdbNavList1_mouseClicked(MouseEvent e) 
  {
    
  }
  /**
   * Loads question types through Epreuve on the database's JDBC connection and prints the type
   * stored for key 7; any error is only printed.
   */
  public void test()
  {
    String strTmp="select * from question where idcours in (6, 7, 8, 11, 13, 14, 2, 12, 0, 1, 3, 9)";
    Epreuve e=new Epreuve();
    try
    {
      e.setTypeQuestions(dbLogiEval.getJdbcConnection());
      System.out.print("le type de question 7"+e.getTypeQuestions(7));
    }
    catch(Exception er){er.printStackTrace();System.out.println("Anomalie lors de l'execution de la requète");}
  }
  /**
   * Closes the window without generating anything.
   */
  void jButton3_actionPerformed(ActionEvent e) 
  {
    this.dispose();
  }
  /**
   * Empties both collections together so they stay aligned; the count is reset to zero directly
   * instead of being queried.
   */
  void jButton1_actionPerformed(ActionEvent e) 
  {
    listModel.clear();
    listIdCours.clear();
    jLabel7.setText("Nombre de questions concernées: 0");
  }
  /**
   * Adds the course on the current row of qdsCours, which is the one picked in the course list.
   * Vector.contains compares Integer values, so adding code 6 a second time only shows the message
   * and leaves both lists unchanged. The count is re-queried in both cases.
   */
  void jButton5_actionPerformed(ActionEvent e) 
  {
    Integer idCours= new Integer(qdsCours.getInt("code"));
    if(listIdCours.contains(idCours))
    {
      JOptionPane.showMessageDialog(this,"ce cours est déjà sélectionné");
    }
    else
    {
      listIdCours.add(idCours); 
      listModel.addElement(qdsCours.getString("libelle"));
    }
    questionsConcernees();
  }
  /**
   * Walks qdsCours from its first row for getRowCount steps, adding each course not already chosen
   * and showing one message per course that was. The count is queried once at the end rather than
   * after each course.
   */
  void jButton6_actionPerformed(ActionEvent e) 
  {
    qdsCours.first();
    for(int i=0;i<qdsCours.getRowCount();i++)    
    {
      Integer idCours= new Integer(qdsCours.getInt("code"));
      if(listIdCours.contains(idCours))
      {
        JOptionPane.showMessageDialog(this,qdsCours.getString("libelle")+" est déjà sélectionné");
      }
      else
      {
        listIdCours.add(idCours);
        listModel.addElement(qdsCours.getString("libelle"));
      }
       qdsCours.next();
    }
   questionsConcernees();
   }
  
  /**
   * Builds the count query from the codes. For codes 6, 7 and 8, toString gives "[6, 7, 8]", the
   * bracket replacements make "(6, 7, 8)", and the query becomes "select count(*) from question
   * where idcours in (6, 7, 8)". A failure is only printed, and the label keeps its previous
   * value.
   */
  public void questionsConcernees()
  {
    String strTmp=listIdCours.toString();
    strTmp=strTmp.replace('[','(');
    strTmp=strTmp.replace(']',')');
    strTmp="select count(*) from question where idcours in "+strTmp;
    try
    {
      jLabel7.setText(" Nombre de questions concernées: "+Epreuve.getQuestionsNbCand(strTmp));
    }    
    catch(Exception er){er.printStackTrace();}
  }
  /**
   * Builds the same IN list as questionsConcernees but selects whole question rows, then composes
   * the test with the one ticked criterion.
   */
  void jButton4_actionPerformed(ActionEvent e) 
  {
    // An empty selection stops here, before any query is built.
    if(listIdCours.size()==0){JOptionPane.showMessageDialog(this,"veuillez selectionner des cours svp");}
    else
    {
      String strTmp=listIdCours.toString();
      strTmp=strTmp.replace('[','(');
      strTmp=strTmp.replace(']',')');
      strTmp="select * from question where idcours in "+strTmp;
      System.out.println(strTmp);
     Epreuve e1=new Epreuve();
      try
      {
        // Question types are loaded onto the Epreuve before any compose call.
        e1.setTypeQuestions(dbLogiEval.getJdbcConnection());
        // Disabled while composing; every path that follows, including both catch blocks, enables
        // it again.
        jButton4.setEnabled(false);
        // Only one criterion can be selected because the three check boxes are in buttonGroup1. A
        // non-numeric value in the visible field makes parseInt throw, which the catch below
        // reports before enabling the button again.
        if(jchkDuree.isSelected())
        {
          // Duration passes 1 as the last argument, and points pass 2 in the other compose call;
          // the number of questions uses composeNb, which takes no connection.
          e1.compose(strTmp,dbLogiEval.getJdbcConnection(),Integer.parseInt(jtxtDuree.getText()),1);
          
        }
        else if(jchkNbQuest.isSelected())
        {
      
          e1.composeNb(strTmp,Integer.parseInt(jtxtNbQuest.getText()));
        }
        else if(jchkNbPoints.isSelected())   
        {  
         
          e1.compose(strTmp,dbLogiEval.getJdbcConnection(),Integer.parseInt(jtxtNbPoints.getText()),2);     
        }
        else 
        {
          JOptionPane.showMessageDialog(this,"veuillez selectionner un critére");
          jButton4.setEnabled(true);
          return;
        }
        // Diagnostics only: candidate count, question count, total points and duration of the
        // composed test are printed to the console.
        System.out.println("nombre de questions candidates"+e1.getQuestionsCand(strTmp).size());
        jButton4.setEnabled(true);
        System.out.println("nombre de question"+e1.getNbQuestions());
        System.out.println("Total de l'epreuve"+e1.getTotalPoint());
        System.out.println("Durée de l'epeuve"+e1.getDuree());
        e1.printEpreuve();
        ParametreComposition Pc=new ParametreComposition(e1);
        jButton4.setEnabled(true);
        Pc.show();
        // EstValide is read as soon as show returns; only when it is true is the Composition
        // window opened and this frame disposed.
        if(Pc.EstValide)
        {
          Composition compo=new Composition(e1,Pc,"Questions","Composition");
          compo.show();
          this.dispose();
        }
      }
          catch(NumberFormatException er){JOptionPane.showMessageDialog(this,"veuillez saisir un nombre svp");jButton4.setEnabled(true);}
          catch(Exception er){er.printStackTrace();jButton4.setEnabled(true);}
    }
  }
  
  /**
   * Shows only the question-count field while its box is ticked and hides the other two; for
   * example, ticking "Nombre de questions" leaves just jtxtNbQuest visible.
   */
  void jchkNbQuest_actionPerformed(ActionEvent e) 
  {
    jtxtNbPoints.setVisible(!jchkNbQuest.isSelected());
    jtxtNbQuest.setVisible(jchkNbQuest.isSelected());
    jtxtDuree.setVisible(!jchkNbQuest.isSelected());
  }
  /**
   * Same pattern for points: only jtxtNbPoints is visible while its box is ticked.
   */
  void jchkNbPoints_actionPerformed(ActionEvent e) 
  {
    jtxtNbPoints.setVisible(jchkNbPoints.isSelected());
    jtxtNbQuest.setVisible(!jchkNbPoints.isSelected());
    jtxtDuree.setVisible(!jchkNbPoints.isSelected());
  }
  /**
   * Same pattern for duration: only jtxtDuree is visible while its box is ticked.
   */
  void jchkDuree_actionPerformed(ActionEvent e) 
  {
    jtxtNbPoints.setVisible(!jchkDuree.isSelected());
    jtxtNbQuest.setVisible(!jchkDuree.isSelected());
    jtxtDuree.setVisible(jchkDuree.isSelected());
  }
  
  /**
   * Prints the number of rows loaded in the module dataset.
   */
  void jButton7_actionPerformed(ActionEvent e) 
  {
    System.out.println("nombre de module"+qdsModule.rowCount());
  }  
}
