/*
 * Builds a Swing window that shows the rows of a SQL query over an ODBC data source in a
 * data-aware table, with two placeholder labels above and below it. The constructors store req,
 * then jbInit wires the query dataset to the database, binds the table to the dataset and places
 * every component at fixed pixel positions.
 */
package welteno;

import com.borland.dbswing.JdbTable;
import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;
import com.borland.dx.sql.dataset.Load;
import com.borland.dx.sql.dataset.QueryDataSet;
import com.borland.dx.sql.dataset.QueryDescriptor;

import java.awt.Rectangle;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class FrameQuestion extends JFrame {

  Database dblogieval = new Database();
  QueryDataSet qdsQuestion = new QueryDataSet();
  /**
   * jbInit prints this value, so the one-argument constructor assigns it before calling jbInit;
   * the no-argument constructor prints "null".
   */
  String req;
  JLabel jLabel1 = new JLabel();
  JLabel jLabel2 = new JLabel();
  JScrollPane jScrollPane1 = new JScrollPane();
  JdbTable jdbTable1 = new JdbTable();

  public FrameQuestion() {
    try {
        jbInit();
    }
    catch(Exception e) {
        e.printStackTrace();
    }
  }

  public FrameQuestion(String req)
  {	try{
		this.req = req;
	    jbInit();
	    }
    catch(Exception e) {
        e.printStackTrace();
    }
  }




	/**Arguments de la ligne de commande non utilisés.*/
	public static void main(String [] args){
	    FrameQuestion frameQuestion = new FrameQuestion("select * from question");
	    frameQuestion.setSize(400, 400);
	    frameQuestion.show();
	}


/**
 * jbInit has already run by the time this can be called, so a new value is not printed.
 */
public void setReq(String req)
{
	this.req=req;
}


public String getReq()
{	return req;}


  //Construction des diverses composantes graphiques.
  private void jbInit() throws Exception {
    jLabel1.setText("jLabel1");
    jLabel1.setBounds(new Rectangle(136, 2, 88, 24));
    System.out.print(req);
    qdsQuestion.setQuery(new QueryDescriptor(dblogieval, "select * from question ", null, true, Load.ALL));
    dblogieval.setConnection(new ConnectionDescriptor("jdbc:odbc:logieval", "", "", false,
        "sun.jdbc.odbc.JdbcOdbcDriver"));
    // With no layout manager, the setBounds rectangles alone decide each component's position and
    // size.
    getContentPane().setLayout(null);
    jLabel2.setText("jLabel2");
    jLabel2.setBounds(new Rectangle(121, 144, 104, 21));
    jScrollPane1.setBounds(new Rectangle(7, 35, 377, 105));
    jdbTable1.setDataSet(qdsQuestion);



    this.getContentPane().add(jLabel1, null);
    this.getContentPane().add(jLabel2, null);
    this.getContentPane().add(jScrollPane1, null);
    // The table goes inside the scroll pane's viewport, so rows beyond the 105-pixel height
    // scroll.
    jScrollPane1.getViewport().add(jdbTable1, null);

  }
}
