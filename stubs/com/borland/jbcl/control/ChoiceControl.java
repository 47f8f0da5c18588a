// Stand-in for Borland JBCL's ChoiceControl: a combo box that is either filled once from a data
// set's column by setItems, or bound to the data set as JdbNavComboBox is.
package com.borland.jbcl.control;

import com.borland.dbswing.JdbNavComboBox;
import com.borland.dx.dataset.DataSet;

public class ChoiceControl extends JdbNavComboBox {
  /** Fills the list with that column of every row, the first selected, telling no listener. */
  public void setItems(DataSet dataSet, String column) {
    fill(dataSet, column);
  }
}
