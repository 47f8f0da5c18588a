/*
 * Shows the program's start window, where the user picks one of four actions with radio buttons
 * and confirms with Valider or quits with Annuler. On Valider, jButton2_actionPerformed opens the
 * frame matching the selected option, or builds an Epreuve from the current row of qdsEpreuve and
 * passes it through a ParametreComposition dialog to a Composition window. qdsEpreuve is queried
 * through the database connection taken from the shared MainDataModule in jbInit, and the combo
 * box is bound to it so the user can pick a test.
 */
package welteno;

import com.borland.dbswing.JdbNavComboBox;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import dataaccess.MainDataModule;

import epreuves.Epreuve;
import epreuves.FrameCreation;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

import logieval.Composition;
import logieval.ParametreComposition;

public class Begin extends JFrame {
	JPanel jPanel6 = new JPanel();
	JPanel jPanel1 = new JPanel();
	JButton jButton2 = new JButton();
	JButton jButton1 = new JButton();
	JPanel jPanel10 = new JPanel();
	FlowLayout flowLayout1 = new FlowLayout();
	JPanel panel1 = new JPanel();
	GridLayout gridLayout4 = new GridLayout();
	GridLayout gridLayout3 = new GridLayout();
	GridLayout gridLayout1 = new GridLayout();
	JLabel jLabel6 = new JLabel();
	JLabel jLabel5 = new JLabel();
	BorderLayout borderLayout5 = new BorderLayout();
	BorderLayout borderLayout4 = new BorderLayout();
	BorderLayout borderLayout1 = new BorderLayout();
	ButtonGroup buttonGroup1 = new ButtonGroup();
	JRadioButton jRadioButton1 = new JRadioButton();
	JRadioButton jRadioButton2 = new JRadioButton();
	JRadioButton jRadioButton4 = new JRadioButton();
	JPanel jPanel2 = new JPanel();
	JRadioButton jRadioButton3 = new JRadioButton();
	GridLayout gridLayout2 = new GridLayout();
	/**
	 * Bound to qdsEpreuve, so the "choose a test" branch reads whatever row of that dataset is
	 * current when Valider is pressed.
	 */
	JdbNavComboBox jdbNavComboBox1 = new JdbNavComboBox();
	QueryDataSet qdsEpreuve = new QueryDataSet();
	/**
	 * This initial Database is replaced in jbInit by the connection from MainDataModule before any
	 * query uses it.
	 */
	Database dblogieval = new Database();


	/**
	 * If jbInit fails, the error is only reported in a dialog and the frame is still created,
	 * possibly with part of its layout missing.
	 */
	public Begin() {
		try {
			jbInit();
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "La fenêtre n'a pas pu être initialisée : " + e.getMessage());
		}
	}

	/**
	 * Permet de centrer une fenêtre
	 */
	public void setLocation2ScreenCenter() {
		// Example: on a 1024x768 screen a 300x200 window goes to (362, 284); a window larger than
		// the screen gets a negative position.
		Dimension ScSz = Toolkit.getDefaultToolkit().getScreenSize();
		this.setLocation(
			(ScSz.width - this.getWidth()) / 2,
			(ScSz.height - this.getHeight()) / 2);
	}

	/**
	 * Point d'entrée du programme
	 * @param args String[]
	 */
	public static void main(String[] args) {
		Begin begin = new Begin();
				try{
				// This overwrites os.name for the whole JVM before installing the look and feel,
				// and any failure is ignored, leaving the default look and feel in place.
				System.setProperty("os.name", "Windows XP");
					UIManager.setLookAndFeel( "com.stefankrause.xplookandfeel.XPLookAndFeel");
					// The frame's components already exist, so they must be refreshed to pick up
					// the new look and feel.
					SwingUtilities.updateComponentTreeUI(begin);
				}
				catch(Exception e){
				}

		// pack computes the height, then the width is forced to 300; centering comes after both
		// because it uses the final size.
		begin.pack();
		begin.setSize(300, begin.getHeight());
//Center the window
		begin.setLocation2ScreenCenter();
		begin.show();
	}

	private void jbInit() throws Exception {
//Création de la connexion
		dblogieval = MainDataModule.getDataModule().getDatabase();
		jPanel6.setLayout(borderLayout5);
		jPanel1.setLayout(flowLayout1);
		jButton2.setText("Valider");
		jButton1.setText("Annuler");
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton1_actionPerformed(e);
			}
		});
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jButton2_actionPerformed(e);
			}
		});
		jPanel10.setLayout(gridLayout1);
		panel1.setLayout(borderLayout1);
		// Only four components go into this grid, so with five rows and the default column count
		// of zero it lays them out in one column with an empty last row.
		gridLayout1.setRows(5);
		jLabel6.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 20));
		jLabel6.setHorizontalAlignment(SwingConstants.CENTER);
		jLabel6.setText("Génération des épreuves");
		jLabel5.setAlignmentY(Component.TOP_ALIGNMENT);
		jLabel5.setText(" ");
		// Closing this start window ends the whole program.
		this.setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
		jRadioButton1.setText("Composer sur un chapitre        ");
		jRadioButton1.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton1_actionPerformed(e);
			}
		});
		jRadioButton2.setText("Composer sur plusieurs cours");
		jRadioButton2.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent e) {
				jRadioButton2_actionPerformed(e);
			}
		});
		jRadioButton4.setActionCommand("");
		jRadioButton4.setText("Créer une épreuve");
		jRadioButton3.setActionCommand("Choisir une épreuve");
		jRadioButton3.setText("Choisir une épreuve");
		jPanel2.setLayout(gridLayout2);
		jdbNavComboBox1.setColumnName("libelle");
		jdbNavComboBox1.setDataSet(qdsEpreuve);
		// The query is run when the dataset opens and loads every row of epreuve, which fills the
		// combo with the libelle column.
		qdsEpreuve.setQuery(new QueryDescriptor(dblogieval, "select * from epreuve", null, true, Load.ALL));
		jPanel1.add(jButton2, null);

		jPanel1.add(jButton1, null);
		panel1.add(jPanel6, BorderLayout.NORTH);
		panel1.add(jPanel1, BorderLayout.SOUTH);
		this.getContentPane().add(panel1, BorderLayout.NORTH);
		jPanel10.add(jRadioButton1, null);
		jPanel10.add(jRadioButton2, null);
		jPanel10.add(jPanel2, null);
		jPanel10.add(jRadioButton4, null);
		jPanel6.add(jLabel6, BorderLayout.NORTH);
		panel1.add(jPanel10, BorderLayout.CENTER);
		jPanel2.add(jRadioButton3, null);
		jPanel2.add(jdbNavComboBox1, null);
		jPanel6.add(jLabel5, BorderLayout.CENTER);
		// The group keeps the four options exclusive; none is selected at start, so Valider can be
		// pressed with no choice made.
		buttonGroup1.add(jRadioButton4);
		buttonGroup1.add(jRadioButton3);
		buttonGroup1.add(jRadioButton2);
		buttonGroup1.add(jRadioButton1);

	}

	/**
	 * Annuler ends the program at once.
	 */
	void jButton1_actionPerformed(ActionEvent e) {
		System.exit(0);
	}

	/**
	 * The four checks are independent, but since the options share one button group, at most one
	 * branch runs.
	 */
	void jButton2_actionPerformed(ActionEvent e) {

		if (jRadioButton2.isSelected()) {
			FrameGenEpreuve frameGenEpreuve = new FrameGenEpreuve();
			frameGenEpreuve.setVisible(true);
			frameGenEpreuve.show();
		}
		if (jRadioButton1.isSelected()) {
			FrameChapitre frameChapitre = new FrameChapitre();
			frameChapitre.pack();
			frameChapitre.setLocation2ScreenCenter();
			frameChapitre.show();
		}
		if (jRadioButton4.isSelected()) {
			FrameCreation frameCreation = new FrameCreation();
			frameCreation.pack();
			frameCreation.setLocation2ScreenCenter();
			frameCreation.show();
		}
		if (jRadioButton3.isSelected()) {
			SimpleDateFormat formatter
					= new SimpleDateFormat("yyyy/MM/dd");

			Epreuve e1 = new Epreuve();

			try {
				// Every field of the test comes from the current qdsEpreuve row, and its questions
				// are then loaded by the test's code.
				e1.setTypeQuestions(dblogieval.getJdbcConnection());
				e1.setTitre(qdsEpreuve.getString("libelle"));
				e1.setIdEpreuve(qdsEpreuve.getInt("code"));
				e1.setChapitre(qdsEpreuve.getInt("idchapitre"));
				e1.setCours(qdsEpreuve.getInt("idcours"));
				e1.setModule(qdsEpreuve.getInt("idmodule"));
				e1.setCode_createur(qdsEpreuve.getInt("Code_createur"));
				e1.setDate_creation(qdsEpreuve.getString("Date_creation"));
				e1.setDate_derniere_maj(qdsEpreuve.getString("Date_derniere_maj"));
				e1.setCode_modificateur(qdsEpreuve.getInt("Code_modificateur"));
				e1.loadQuestions(qdsEpreuve.getInt("code"));

				ParametreComposition Pc = new ParametreComposition(e1);
				Pc.show();

				// Composition is opened only if the dialog's EstValide flag is set when show
				// returns.
				if (Pc.EstValide) {
					new Composition(e1, Pc, "Questions", "Composition").show();
				}
			} catch (Exception er) {
				// On failure the method returns before dispose, so this window stays open and the
				// user can try another choice.
				er.printStackTrace();
				JOptionPane.showMessageDialog(this, "L'épreuve n'a pas pu être chargée : " + er.getMessage());
				return;
			}
		}

		// This window is closed whatever was chosen, unless the chosen test could not be loaded.
		// Any frame opened above is already shown, so the program keeps a window. If no option
		// was selected, this window just closes and nothing else opens.
		this.dispose();
	}

	void jRadioButton1_actionPerformed(ActionEvent e) {

	}

	void jRadioButton2_actionPerformed(ActionEvent e) {

	}
}
