// Stand-in for Borland dbSwing's JdbNavComboBox: a combo box showing one column of a data set's
// rows; choosing an item moves the data set to that row before the item listeners are told.
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import java.awt.event.ItemEvent;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class JdbNavComboBox extends JComboBox<String> {
  private DataSet dataSet;
  private String columnName;

  public void setColumnName(String columnName) {
    this.columnName = columnName;
  }

  public void setDataSet(DataSet dataSet) {
    this.dataSet = dataSet;
    dataSet.addView(this::reload);
  }

  public void addNotify() {
    super.addNotify();
    if (dataSet != null) {
      dataSet.showIn(this::reload);
    }
  }

  /** Shows the column of every row, the first selected, without telling the item listeners. */
  protected void fill(DataSet rows, String column) {
    setModel(new DefaultComboBoxModel<String>(rows.getColumnValues(column)));
  }

  private void reload() {
    fill(dataSet, columnName);
    fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED, getSelectedItem(),
        getSelectedIndex() < 0 ? ItemEvent.DESELECTED : ItemEvent.SELECTED));
  }

  protected void fireItemStateChanged(ItemEvent e) {
    if (dataSet != null) {
      dataSet.goToRow(getSelectedIndex());
    }
    super.fireItemStateChanged(e);
  }
}
