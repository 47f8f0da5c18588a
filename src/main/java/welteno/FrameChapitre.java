/*
 * Lets the user pick a module, a course and a chapter from three linked choice controls, shows how
 * many candidate questions each level holds, and starts building a test from one of them. The
 * course query takes its :code parameter from the current row of qdsModule, and the chapter query
 * takes it from qdsCours. Moving a parent row and then refreshing therefore cascades down the
 * lists. The item handlers store per-level counts in nbQMod, nbQCrs and nbQChap and rebuild one
 * shared label from all three. The three test buttons each build a question select for their level
 * and pass it to generationQuestion, which reads the single chosen criterion and hands the
 * resulting Epreuve to the parameter and composition windows.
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
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import logieval.Composition;
import logieval.ParametreComposition;

/*************************************************************************
 Description   : Fenètre permettant de choisir un chapitre, les points et la durée
 *************************************************************************/

public class FrameChapitre extends JFrame {

    /**
     * Fetched once when the frame is created; it feeds the three query datasets and supplies the
     * JDBC connection that generationQuestion passes to Epreuve.
     */
    Database dbLogiEval   =   MainDataModule.getDataModule().getDatabase();

    /**
     * Holds the three criterion check boxes so at most one is selected at a time, which lets
     * generationQuestion test them one after another and stop at the first selected.
     */
    ButtonGroup buttonGroup1 = new ButtonGroup();
    /**
     * The three value fields (points, questions, duration) all start at "0" and hidden; a
     * criterion handler shows only the field that matches its own box.
     */
    JTextField jtxtNbPoints = new JTextField();
    private JButton jBTestMod = new JButton();
    private JButton jBTestChap = new JButton();
    private JButton jBTestCrs = new JButton();
    private JButton jBAnnuler = new JButton();
    JPanel jPanel16 = new JPanel();
    JTextField jtxtNbQuest = new JTextField();
    JPanel jPanel13 = new JPanel();
    JPanel jPanel12 = new JPanel();
    JPanel jPanel10 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextField jtxtDuree = new JTextField();
    GridLayout gridLayout7 = new GridLayout();
    GridLayout gridLayout5 = new GridLayout();
    JCheckBox jchkNbPoints = new JCheckBox();
    JCheckBox jchkNbQuest = new JCheckBox();
    JLabel jLabel7 = new JLabel();
    BorderLayout borderLayout9 = new BorderLayout();
    JCheckBox jchkDuree = new JCheckBox();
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
     * qdsModule lists every module; qdsCours and qdsChapitre are detail sets filtered by the
     * current row of their parent.
     */
    QueryDataSet qdsModule = new QueryDataSet();
    QueryDataSet qdsCours = new QueryDataSet();
    QueryDataSet qdsChapitre = new QueryDataSet();
    /**
     * Box 1 shows modules, box 2 shows courses and box 3 shows chapters, so the numbers do not
     * follow the order on screen.
     */
    ChoiceControl jdbNavComboBox1 = new ChoiceControl();
    ChoiceControl jdbNavComboBox3 = new ChoiceControl();
    ChoiceControl jdbNavComboBox2 = new ChoiceControl();
    /**
     * Candidate question counts for the current chapter, course and module; they stay at 0 until
     * the matching choice control fires.
     */
    private long nbQChap;

    private long nbQCrs;

    private long nbQMod;


    /**
     * Any failure while building the frame, such as a query that cannot open, is printed and
     * reported in a dialog instead of being thrown, so the caller still gets a frame.
     */
    public FrameChapitre() {
        try {
            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this,
                                          "La fenêtre n'a pas pu être initialisée : " + e.getMessage());
        }
    }

    /**
     * positione une fenètre au centre de l'écran.
     */
    public void setLocation2ScreenCenter() {
        // The centring uses the current frame size, so it must run after pack(); a frame wider
        // than the screen ends up at a negative x.
        Dimension ScSz = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation((ScSz.width - getWidth()) / 2, (ScSz.height - getHeight()) / 2);
    }
    /**
     * main
     * @param args String[]
     */
    public static void main(String[] args) {
        FrameChapitre frameChapitre = new FrameChapitre();
        // pack() comes first because getWidth() and getHeight() are 0 until the frame has been
        // sized.
        frameChapitre.pack();
        frameChapitre.setLocation2ScreenCenter();
        // show() has the same effect as setVisible(true).
        frameChapitre.show();
    }
    /**
     * construction des composants de la fenètre
     * @throws Exception
     */
    private void jbInit() throws Exception {
        jPanel16.setLayout(gridLayout7);
        jBAnnuler.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBAnnuler_actionPerformed(e);
            }
        });
        jBAnnuler.setText("Annuler");
        jBTestMod.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBTestMod_actionPerformed(e);
            }
        });
        jBTestMod.setText("Test sur un module");
        jBTestChap.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBTestChap_actionPerformed(e);
            }
        });
        jBTestChap.setText("Test sur un chapitre");
        jBTestCrs.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jBTestCrs_actionPerformed(e);
            }
        });
        jBTestCrs.setText("Test sur un cours");
        // Each value field starts at "0" so that Integer.parseInt in generationQuestion succeeds
        // even if the user never types a value.
        jtxtNbPoints.setText("0");
        jtxtNbPoints.setVisible(false);
        jtxtNbQuest.setVisible(false);
        jtxtNbQuest.setText("0");
        jPanel13.setLayout(flowLayout1);
        jPanel12.setLayout(borderLayout9);
        jPanel10.setLayout(gridLayout5);
        flowLayout1.setAlignment(FlowLayout.RIGHT);
        jtxtDuree.setVisible(false);
        jtxtDuree.setText("0");
        // Three rows of two cells: each row pairs a criterion check box with its value field, in
        // the order they are added below.
        gridLayout7.setRows(3);
        gridLayout7.setColumns(2);
        jchkNbPoints.setText("Nombre de points");
        jchkNbPoints.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jchkNbPoints_actionPerformed(e);
            }
        });
        jchkNbQuest.setText("Nombre de questions");
        jchkNbQuest.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jchkNbQuest_actionPerformed(e);
            }
        });
        // This placeholder is replaced as soon as a choice control fires; the rebuilt text orders
        // the counts as module, course, chapter.
        jLabel7.setText(" Nombre de questions concernées Module:0; Chapitre:0; Cours:0.");
        jchkDuree.setText("Durée totale");
        jchkDuree.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent e) {
                jchkDuree_actionPerformed(e);
            }
        });
        jPanel5.setLayout(borderLayout5);
        jLabel5.setAlignmentY(Component.TOP_ALIGNMENT);
        jLabel5.setText(" ");
        jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
        jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel6.setText("Génération des épreuves");
        jPanel8.setLayout(gridLayout4);
        // Closing only disposes this window, so an application that opened it keeps running.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        jLabel1.setText("Module");
        jLabel2.setText("Cours");
        gridLayout4.setRows(3);
        gridLayout4.setColumns(2);
        jLabel3.setText("Chapitre");
        // The module list has no parameter row and loads all rows at once.
        qdsModule.setQuery(new
                           QueryDescriptor(dbLogiEval,
                                           "select * from module", null, true,
                                           Load.ALL));
        // The dataset is opened before it is bound, so the box lists each row's libelle in row
        // order. The handlers rely on this when they turn a selected index directly into a row
        // with goToRow.
        qdsModule.open();
        jdbNavComboBox1.setItems(qdsModule, "libelle");
        jdbNavComboBox1.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	jdbNavComboBox1_actionPerformed(e);
            }
        });
        jdbNavComboBox3.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	jdbNavComboBox3_actionPerformed(e);
            }
        });
        jdbNavComboBox2.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
            	jdbNavComboBox2_actionPerformed(e);
            }
        });
        // :code is read from the code column of the current qdsModule row, so after the module row
        // moves, refresh() reloads the courses of the new module.
        qdsCours.setQuery(new
                          QueryDescriptor(dbLogiEval,
                                          "select * from cours where idmodule=:code", qdsModule, true,
                                          Load.ALL));
        qdsCours.open();
        jdbNavComboBox2.setItems(qdsCours, "libelle");
        // The same binding applies one level down: chapters are filtered by the code of the
        // current qdsCours row through idCours.
        qdsChapitre.setQuery(new
                             QueryDescriptor(dbLogiEval,
                                             "select * from chapitre where idCours=:code;", qdsCours, true,
                                             Load.ALL));
        // This opens after qdsCours so its parameter row already points at a course; for the first
        // display that is the first course of the first module.
        qdsChapitre.open();
        jdbNavComboBox3.setItems(qdsChapitre, "nom");
        // Bottom area: the count label on top, the criterion grid on the left and the action
        // buttons underneath.
        jPanel12.add(jPanel13, java.awt.BorderLayout.NORTH);
        jPanel13.add(jLabel7, null);
        jPanel12.add(jPanel16, java.awt.BorderLayout.WEST);
        jPanel16.add(jchkNbQuest, null);
        jPanel16.add(jtxtNbQuest, null);
        jPanel16.add(jchkNbPoints, null);
        jPanel16.add(jtxtNbPoints, null);
        jPanel16.add(jchkDuree, null);
        jPanel16.add(jtxtDuree, null);
        jPanel12.add(jPanel10, java.awt.BorderLayout.SOUTH);
        jPanel10.add(jBTestMod, null);
        jPanel10.add(jBTestCrs, null);
        jPanel10.add(jBTestChap, null);
        jPanel10.add(jBAnnuler, null);
        this.getContentPane().add(jPanel5, java.awt.BorderLayout.NORTH);
        jPanel5.add(jLabel6, java.awt.BorderLayout.NORTH);
        jPanel5.add(jLabel5, java.awt.BorderLayout.CENTER);
        jPanel5.add(jPanel8, java.awt.BorderLayout.SOUTH);
        jPanel8.add(jLabel1, null);
        jPanel8.add(jdbNavComboBox1, null);
        jPanel8.add(jLabel2, null);
        jPanel8.add(jdbNavComboBox2, null);
        jPanel8.add(jLabel3, null);
        jPanel8.add(jdbNavComboBox3, null);
        this.getContentPane().add(jPanel12, java.awt.BorderLayout.SOUTH);
        // Grouping the boxes is what keeps the show/hide handlers consistent, because selecting
        // one box clears the other two.
        buttonGroup1.add(jchkNbQuest);
        buttonGroup1.add(jchkNbPoints);
        buttonGroup1.add(jchkDuree);
    }


    /**
     * gestion du bouton permettant la composition avec un chapitre choisi
     * @param e ActionEvent
     */
    void jBTestChap_actionPerformed(ActionEvent e) {
        // With no chapter rows, the current course has none. Otherwise the current chapter row,
        // which is moved by box 3, is used; chapter code 12 gives "select * from question where
        // IDCHAPITRE = 12 and code_code_libelle_typequestion_typequestion<30".
        if (qdsChapitre.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                                          "veuillez selectionner un chapitre svp");
        }
        else {
            String strTmp = String.valueOf(new StringBuffer(
                "select * from question where IDCHAPITRE = ").append(qdsChapitre.
                getInt("code")).append(" and code_code_libelle_typequestion_typequestion<30"));
            generationQuestion(strTmp);
        }
    }

    /**
     * Permet de quitter la fenètre.
     * @param e ActionEvent
     */
    void jBAnnuler_actionPerformed(ActionEvent e) {
        this.dispose();
    }

    /**
     * Sélectionne le module choisi, recharge les cours et affiche le nombre de questions concernées
     * @param e ItemEvent
     */
    void jdbNavComboBox1_actionPerformed(ItemEvent e) {
        // Box entries and dataset rows share the same order, so selected index n is row n of
        // qdsModule, and moving that row changes the :code value the course query reads.
        qdsModule.goToRow(jdbNavComboBox1.getSelectedIndex());
        // The course list, then the chapter list of its first course, have to be refreshed and
        // re-bound before the count is built, otherwise the combos keep showing courses and
        // chapters of the previous module.
        qdsCours.refresh();
        jdbNavComboBox2.setItems(qdsCours, "libelle");
        qdsChapitre.refresh();
        jdbNavComboBox3.setItems(qdsChapitre, "nom");
        // This uses the same type filter (<30) as the test buttons, so the shown count matches the
        // rows the module button would select.
        String strTmp = String.valueOf(new StringBuffer(
            "select count(*) from question where IDMODULE =").append(qdsModule.
            getInt("code")).append(" and code_code_libelle_typequestion_typequestion<30"));
        try {
            setNbQMod(Epreuve.getQuestionsNbCand(strTmp));
            // With no module rows, whatever count came back is replaced by 0.
            if (qdsModule.getRowCount() == 0) {
                setNbQMod(0);
            }
            // The label always rebuilds from all three stored counts; the course and chapter
            // values are whatever those boxes last set. For example 40, 15 and 3 give " Nombre de
            // questions concernées Module: 40 ; Cours: 15 ; Chapitre: 3 ."
            jLabel7.setText(String.valueOf(new
                StringBuffer(" Nombre de questions concernées Module: ").append(
                this.getNbQMod()).append(" ; Cours: ").append(this.getNbQCrs()).
                                                                 append(" ; Chapitre: ").append(this.
                getNbQChap()).append(" .")));
        }
        catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Sélectionne le chapitre choisi et affiche le nombre de questions concernées
     * @param e ItemEvent
     */
    void jdbNavComboBox3_actionPerformed(ItemEvent e) {
        // Chapters are the lowest level, so this handler reloads nothing and updates only the
        // chapter count.
        qdsChapitre.goToRow(jdbNavComboBox3.getSelectedIndex());
        String strTmp = String.valueOf(new StringBuffer(
            "select count(*) from question where IDCHAPITRE =").append(qdsChapitre.
            getInt("code")).append(" and code_code_libelle_typequestion_typequestion<30"));
        try {
            setNbQChap(Epreuve.getQuestionsNbCand(strTmp));
            if (qdsChapitre.getRowCount() == 0) {
                setNbQChap(0);
            }
            jLabel7.setText(String.valueOf(new
                StringBuffer(" Nombre de questions concernées Module: ").append(
                this.getNbQMod()).append(" ; Cours: ").append(this.getNbQCrs()).
                                                                 append(" ; Chapitre: ").append(this.
                getNbQChap()).append(" .")));
        }
        catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Sélectionne le cours choisi, recharge les chapitres et affiche le nombre de questions concernées
     * @param e ItemEvent
     */
    void jdbNavComboBox2_actionPerformed(ItemEvent e) {
        qdsCours.goToRow(jdbNavComboBox2.getSelectedIndex());
        // A course change reloads and rebinds only the chapters; the module row and its count stay
        // as they were.
        qdsChapitre.refresh();
        jdbNavComboBox3.setItems(qdsChapitre, "nom");
        String strTmp = String.valueOf(new StringBuffer(
            "select count(*) from question where IDCOURS =").append(qdsCours.
            getInt("code")).append(" and code_code_libelle_typequestion_typequestion<30"));
        try {
            // The course count follows the same rule as the module one: computed first, then
            // forced to 0 when qdsCours is empty.
            setNbQCrs(Epreuve.getQuestionsNbCand(strTmp));
            if (qdsCours.getRowCount() == 0) {
                setNbQCrs(0);
            }
            jLabel7.setText(String.valueOf(new
                StringBuffer(" Nombre de questions concernées Module: ").append(
                this.getNbQMod()).append(" ; Cours: ").append(this.getNbQCrs()).
                                                                 append(" ; Chapitre: ").append(this.
                getNbQChap()).append(" .")));
        }
        catch (Exception er) {
            er.printStackTrace();
        }
    }

    /**
     * Permet de cacher ou montrer le texbox jtxtNbPoints suivant que la check Box jchkNbPoints est checké ou non
     * @param e ActionEvent
     */
    void jchkNbPoints_actionPerformed(ActionEvent e) {
        // Selecting this box clears the other two through the group, so exactly one value field is
        // visible afterwards: the one for points.
        jtxtNbPoints.setVisible(jchkNbPoints.isSelected());
        jtxtNbQuest.setVisible(!(jchkNbPoints.isSelected()));
        jtxtDuree.setVisible(!(jchkNbPoints.isSelected()));
    }

    /**
     * Permet de cacher ou montrer le texbox jtxtNbQuest suivant que la check Box jchkNbQuest est checké ou non
     * @param e ActionEvent
     */
    void jchkNbQuest_actionPerformed(ActionEvent e) {
        // This mirrors the points handler: only the question count field stays visible.
        jtxtNbPoints.setVisible(!(jchkNbQuest.isSelected()));
        jtxtNbQuest.setVisible(jchkNbQuest.isSelected());
        jtxtDuree.setVisible(!(jchkNbQuest.isSelected()));
    }

    /**
     * Permet de cacher ou montrer le texbox jtxtDuree suivant que la check Box jchkDuree est checké ou non
     * @param e ActionEvent
     */
    void jchkDuree_actionPerformed(ActionEvent e) {
        // This mirrors the points handler: only the duration field stays visible.
        jtxtNbPoints.setVisible(!(jchkDuree.isSelected()));
        jtxtNbQuest.setVisible(!(jchkDuree.isSelected()));
        jtxtDuree.setVisible(jchkDuree.isSelected());
    }

    /**
     * assesseur du nombre de questions dans un module
     * @param newNbQMod long
     */
    public void setNbQMod(long newNbQMod) {
        nbQMod = newNbQMod;
    }

    /**
     * assesseur du nombre de questions dans un module
     * @return long
     */
    public long getNbQMod() {
        return nbQMod;
    }

    /**
     * assesseur du nombre de questions dans un chapitre
     * @param newNbQChap long
     */
    public void setNbQChap(long newNbQChap) {
        nbQChap = newNbQChap;
    }
    /**
     * assesseur du nombre de questions dans un chapitre
     * @return long
     */
    public long getNbQChap() {
        return nbQChap;
    }

    /**
     * assesseur du nombre de questions dans un cours
     * @param newNbQCrs long
     */
    public void setNbQCrs(long newNbQCrs) {
        nbQCrs = newNbQCrs;
    }
    /**
     * assesseur du nombre de questions dans un cours
     * @return long
     */
    public long getNbQCrs() {
        return nbQCrs;
    }

    /**
     * gestion du bouton permettant la composition avec un cours choisi
     * @param e ActionEvent
     */
    void jBTestCrs_actionPerformed(ActionEvent e) {
        // The course test uses the current qdsCours row and fails only when the selected module
        // has no courses.
        if (qdsCours.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                                          "veuillez selectionner un cours svp");
        }
        else {
            String strTmp = String.valueOf(new StringBuffer(
                "select * from question where   IDCOURS = ").append(qdsCours.
                getInt("code")).append(" and code_code_libelle_typequestion_typequestion<30"));
            generationQuestion(strTmp);
        }
    }

    /**
     * gestion du bouton permettant la composition avec un Module choisi
     * @param e ActionEvent
     */
    void jBTestMod_actionPerformed(ActionEvent e) {
        // The module test uses the current qdsModule row and asks for a selection only when the
        // module table is empty.
        if (qdsModule.getRowCount() == 0) {
            JOptionPane.showMessageDialog(this,
                                          "veuillez selectionner un module svp");
        }
        else {
            String strTmp = String.valueOf(new StringBuffer(
                "select * from question where   IDMODULE = ").append(qdsModule.
                getInt("code")).append(" and code_code_libelle_typequestion_typequestion<30"));
            generationQuestion(strTmp);
        }
    }

    /**
     * Permet de générer la question souhaitee
     * @param strTmp String
     */
    void generationQuestion(String strTmp) {
        // Question types are loaded from the database before any composition. The criteria are
        // then checked in the order duration, question count, points, and the first selected one
        // is used.
        Epreuve e1 = new Epreuve();
        try {
            e1.setTypeQuestions(dbLogiEval.getJdbcConnection());
            if (jchkDuree.isSelected()) {
                // Duration and points both go to compose with the connection; the last argument, 1
                // here and 2 for points, tells compose which of the two criteria the number stands
                // for.
                e1.compose(strTmp, dbLogiEval.getJdbcConnection(),
                           Integer.parseInt(jtxtDuree.getText()), 1);
            }
            else if (jchkNbQuest.isSelected()) {
                // Composing by question count takes only the query and the number; text that is
                // not a number, or is empty, throws NumberFormatException, which is handled below
                // and leaves this frame open.
                e1.composeNb(strTmp, Integer.parseInt(jtxtNbQuest.getText()));
            }
            else if (jchkNbPoints.isSelected()) {
                e1.compose(strTmp, dbLogiEval.getJdbcConnection(),
                           Integer.parseInt(jtxtNbPoints.getText()), 2);
            }
            else {
                // With no criterion selected, the method returns before any window is created and
                // this frame stays open.
                JOptionPane.showMessageDialog(this,
                                              "veuillez selectionner un critére");
                return;
            }
            // The current rows of all three levels are recorded whatever button was pressed, so a
            // module test still carries the current course and chapter codes.
            e1.setModule(qdsModule.getInt("code"));
            e1.setCours(qdsCours.getInt("code"));
            e1.setChapitre(qdsChapitre.getInt("code"));
            e1.printEpreuve();
            ParametreComposition Pc = new ParametreComposition(e1);
            Pc.show();
            // The composition window opens only if the parameter window's EstValide flag is set
            // when its show() returns.
            if (Pc.EstValide) {
                new Composition(e1, Pc, "Questions", "Composition").show();
            }
            // Once a composition has been attempted, this frame is closed whether or not the
            // composition window was opened.
            this.setVisible(false);
            this.dispose();
        }
        catch (NumberFormatException er) {
            JOptionPane.showMessageDialog(this, "veuillez saisir un nombre svp");
        }
        catch (Exception er) {
            er.printStackTrace();
        }
    }


}
