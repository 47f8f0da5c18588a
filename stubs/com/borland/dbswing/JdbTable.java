// Stand-in for Borland dbSwing's JdbTable: a table showing every row and column of a data set,
// once its window is shown and again each time the rows are loaded; empty while the data set
// can't be opened.
package com.borland.dbswing;

import com.borland.dx.dataset.DataSet;

import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

public class JdbTable extends JTable {
  private final AbstractTableModel rows = new AbstractTableModel() {
    public int getRowCount() {
      return isDisplayable() && dataSet.isOpen() ? dataSet.getRowCount() : 0;
    }

    public int getColumnCount() {
      return isDisplayable() && dataSet.isOpen() ? dataSet.getColumnCount() : 0;
    }

    public String getColumnName(int column) {
      return dataSet.getColumnName(column);
    }

    public Object getValueAt(int row, int column) {
      return dataSet.getObject(row, dataSet.getColumnName(column));
    }
  };
  private DataSet dataSet;

  public void setDataSet(DataSet dataSet) {
    this.dataSet = dataSet;
    dataSet.addView(rows::fireTableStructureChanged);
    setModel(rows);
  }

  public void addNotify() {
    super.addNotify();
    if (dataSet != null) {
      dataSet.showIn(rows::fireTableStructureChanged);
    }
  }
}
