/*
 * Shows the candidate questions of one SQL query in a grid and, on request, composes a test from
 * that query and reports its question count, total points and duration. The frame opens its own
 * database connection through the JDBC-ODBC bridge instead of using the shared data module. The
 * query passed to the constructor, or by default one on every question, both fills the grid and is
 * reused word for word by the generate handler. The result fields are read-only and are filled by
 * the generate handler, while the cancel button ends the whole program.
 */
package welteno;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;
import com.borland.jbcl.control.GridControl;

import epreuves.Epreuve;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;

public class FrameEpreuve extends JFrame {
    /**
     * Private connection for this frame, separate from the shared data module that FrameCours
     * uses.
     */
    Database dblogieval= new Database();
    QueryDataSet qdsQuestion= new QueryDataSet();
    BorderLayout borderLayout1 = new BorderLayout();
    JPanel jPanel1 = new JPanel();
    BorderLayout borderLayout2 = new BorderLayout();
    JTextField jtxtNbPoints = new JTextField();
    JButton jButton4 = new JButton();
    JButton jButton3 = new JButton();
    JPanel jPanel16 = new JPanel();
    JPanel jPanel14 = new JPanel();
    JTextField jtxtNbQuest = new JTextField();
    JPanel jPanel13 = new JPanel();
    JPanel jPanel12 = new JPanel();
    JPanel jPanel10 = new JPanel();
    FlowLayout flowLayout1 = new FlowLayout();
    JTextField jtxtDuree = new JTextField();
    GridLayout gridLayout7 = new GridLayout();
    GridLayout gridLayout5 = new GridLayout();
    JLabel jlblNbPoints = new JLabel();
    JLabel jlblNbQuest = new JLabel();
    JPanel jPanel21 = new JPanel();
    JLabel jLabel1 = new JLabel("Questions sélectionnées");
    JLabel jLabel7 = new JLabel();
    BorderLayout borderLayout9 = new BorderLayout();
    JLabel jlblDuree = new JLabel();
    BorderLayout borderLayout3 = new BorderLayout();
    String [] columnNames={"First Name","Last Name"};
    
    Object[][] dataTable = { { "First Name 1","Last Name 1" } };
    
    JTable jTable1;
    
    JScrollPane scrollPane1 = new JScrollPane(jTable1);
    /**
     * Query for the grid; null when the no-argument constructor is used, which makes jbInit fall
     * back to all questions.
     */
    String req;
    JPanel jPanel2 = new JPanel();
    BorderLayout borderLayout4 = new BorderLayout();
    JLabel jLabel2 = new JLabel();
  GridControl gridControl1 = new GridControl();
    
    
    public FrameEpreuve() {
        
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
            // Initialisation errors are both printed and shown to the user, and the frame is still
            // constructed.
            JOptionPane.showMessageDialog(this, "La fenêtre n'a pas pu être initialisée : " + e.getMessage());
        }
    }
    
    public FrameEpreuve(String strreq) {
        // req must be set before jbInit, which reads it to choose the query.
        req=strreq;
        
        try {
            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(this, "La fenêtre n'a pas pu être initialisée : " + e.getMessage());
        }
    }
    
    
    public static void main(String[] args) {
        // Passes the same query that jbInit would use by default.
        FrameEpreuve frameEpreuve = new FrameEpreuve("select * from question");
        
        frameEpreuve.setSize(400,400);
        frameEpreuve.show();
    }
    
    //Méthode d'initialisation du composant
    private void jbInit() throws Exception {
        this.getContentPane().setLayout(borderLayout2);
        
        dblogieval.setConnection(new ConnectionDescriptor("jdbc:odbc:logieval", "", "", false, "sun.jdbc.odbc.JdbcOdbcDriver"));
        
        // Both a null and an empty req fall back to the query on every question.
        if (req == null || req.equals(""))
        {
            
            qdsQuestion.setQuery(new QueryDescriptor(dblogieval,"select * from question", null, true, Load.ALL));
            
        }
        else{
            qdsQuestion.setQuery(new QueryDescriptor(dblogieval,req, null, true, Load.ALL));
            
        }
        
        // Runs the query during construction, so connection errors reach the constructor's catch,
        // which shows them, and the frame still opens.
        qdsQuestion.executeQuery();
        // The three result fields are read-only; jButton4_actionPerformed is the one place in this
        // class that writes them.
        jtxtNbPoints.setEditable(false);
        jButton4.setText("Générer");
        jButton4.addActionListener(new FrameEpreuveGenererListener(this));
        jButton3.setText("Annuler");
        jButton3.addActionListener(new FrameEpreuveAnnulerListener(this));
        jPanel16.setLayout(gridLayout7);
        jtxtNbQuest.setEditable(false);
        jPanel13.setLayout(flowLayout1);
        jPanel12.setLayout(borderLayout9);
        jPanel10.setLayout(gridLayout5);
        jtxtDuree.setEditable(false);
        gridLayout7.setRows(3);
        gridLayout7.setColumns(2);
        jlblNbPoints.setText("Nombre de points");
        jlblNbQuest.setText("Nombre de questions");
        jlblDuree.setText("Durée totale");
        jPanel1.setLayout(borderLayout3);
        jPanel2.setLayout(borderLayout4);
        jLabel2.setText("Question candidates");
    // The upper grid displays the rows of qdsQuestion directly from the data set.
    gridControl1.setDataSet(qdsQuestion);
        this.getContentPane().add(jPanel1, BorderLayout.CENTER);
        jPanel1.add(jLabel1, BorderLayout.NORTH);
        jPanel1.add(scrollPane1, BorderLayout.CENTER);
        scrollPane1.setViewportView(jTable1);
        this.getContentPane().add(jPanel12, BorderLayout.SOUTH);
        jPanel12.add(jPanel13, BorderLayout.NORTH);
        jPanel13.add(jLabel7, null);
        jPanel12.add(jPanel16, BorderLayout.WEST);
        jPanel16.add(jlblNbQuest, null);
        jPanel16.add(jtxtNbQuest, null);
        jPanel16.add(jlblNbPoints, null);
        jPanel16.add(jtxtNbPoints, null);
        jPanel16.add(jlblDuree, null);
        jPanel16.add(jtxtDuree, null);
        jPanel12.add(jPanel10, BorderLayout.SOUTH);
        jPanel10.add(jPanel21, null);
        jPanel10.add(jPanel14, null);
        jPanel14.add(jButton4, null);
        jPanel14.add(jButton3, null);
        // The candidate grid sits at the top, the selected-questions area in the centre, and the
        // result fields and buttons at the bottom.
        this.getContentPane().add(jPanel2, BorderLayout.NORTH);
        jPanel2.add(gridControl1, BorderLayout.CENTER);
        jPanel2.add(jLabel2, BorderLayout.NORTH);
    }//Gestionnaires d'événements
    
    void jButton4_actionPerformed(ActionEvent e) {
        // The test holds every candidate question that the grid lists.
        Epreuve e1 = new Epreuve();
        try {
            e1.setTypeQuestions(dblogieval.getJdbcConnection());
            // Reads the query text back from the data set rather than from req, so the default
            // query is used when req was null.
            e1.composeCours(qdsQuestion.getQuery().getQueryString());
            jtxtNbQuest.setText(String.valueOf(e1.getNbQuestions()));
            jtxtNbPoints.setText(String.valueOf(e1.getTotalPoint()));
            jtxtDuree.setText(String.valueOf(e1.getDuree()));
        } catch (Exception er) {
            // Errors are only printed; fields already written keep their new text while the ones
            // not yet reached keep their previous text.
            er.printStackTrace();
        }
    }
    
    void jButton3_actionPerformed(ActionEvent e) {
        // Ends the whole JVM, not just this window as the cancel button in FrameCours does.
        System.exit(0);
    }
    
    void jchkNbPoints_actionPerformed(ActionEvent e) {
    }
    
    void jchkNbQuest_actionPerformed(ActionEvent e) {
    }
    
    void jchkDuree_actionPerformed(ActionEvent e) {
    }
    
    
}
