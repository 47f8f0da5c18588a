// Stand-in for Borland dbSwing's JdbNavList: a list showing one column of a data set's rows;
// choosing an item moves the data set to that row.
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JList;

public class JdbNavList extends JList<String> {
  private DataSet dataSet;
  private String columnName;

  public JdbNavList() {
    addListSelectionListener(e -> {
      if (dataSet != null && getSelectedIndex() >= 0) {
        dataSet.goToRow(getSelectedIndex());
      }
    });
  }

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

  private void reload() {
    setListData(dataSet.getColumnValues(columnName));
  }
}
