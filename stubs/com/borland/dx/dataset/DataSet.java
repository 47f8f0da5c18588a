// Stand-in for Borland DataExpress's DataSet: rows held in memory with a current row, read by
// column name ignoring case; the controls bound to it are told each time its rows are loaded.
package com.borland.dx.dataset;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

public class DataSet {
  private String[] columns = new String[0];
  private final List<Object[]> rows = new ArrayList<Object[]>();
  private final List<Runnable> views = new ArrayList<Runnable>();
  private int row;

  /** Loads the rows when they are first needed; a plain data set has nothing to load. */
  public void open() {
  }

  public boolean isOpen() {
    return true;
  }

  /** Replaces the rows by those of the result set, goes to the first and tells the views. */
  protected void load(ResultSet result) throws SQLException {
    ResultSetMetaData meta = result.getMetaData();
    columns = new String[meta.getColumnCount()];
    for (int i = 0; i < columns.length; i++) {
      columns[i] = meta.getColumnLabel(i + 1);
    }
    rows.clear();
    while (result.next()) {
      Object[] values = new Object[columns.length];
      for (int i = 0; i < values.length; i++) {
        values[i] = result.getObject(i + 1);
      }
      rows.add(values);
    }
    row = 0;
    for (Runnable view : new ArrayList<Runnable>(views)) {
      view.run();
    }
  }

  /** Runs the view each time the rows are loaded again. */
  public void addView(Runnable view) {
    views.add(view);
  }

  /**
   * Shows the rows in that view: opening tells every view, an open data set only this one. A data
   * set that can't be opened leaves the view empty and says why in a message, shown once the
   * window that holds the view is built.
   */
  public void showIn(Runnable view) {
    if (isOpen()) {
      view.run();
    }
    else {
      try {
        open();
      }
      catch (RuntimeException e) {
        SwingUtilities.invokeLater(() -> JOptionPane.showMessageDialog(null, e.getMessage()));
      }
    }
  }

  /** The values of that column, row by row, as text. */
  public Vector<String> getColumnValues(String column) {
    Vector<String> values = new Vector<String>();
    for (int i = 0; i < getRowCount(); i++) {
      values.add(String.valueOf(getObject(i, column)));
    }
    return values;
  }

  public int getRowCount() {
    open();
    return rows.size();
  }

  public int rowCount() {
    return getRowCount();
  }

  public int getColumnCount() {
    open();
    return columns.length;
  }

  public String getColumnName(int index) {
    return columns[index];
  }

  /** Moves to that row; false, and no move, when there is no such row. */
  public boolean goToRow(int index) {
    if (index < 0 || index >= getRowCount()) {
      return false;
    }
    row = index;
    return true;
  }

  public boolean first() {
    return goToRow(0);
  }

  public boolean next() {
    return goToRow(row + 1);
  }

  public Object getObject(String column) {
    return getObject(row, column);
  }

  /** A missing row or a null value reads as 0. */
  public int getInt(String column) {
    Object value = getObject(column);
    return value == null ? 0 : ((Number) value).intValue();
  }

  public String getString(String column) {
    Object value = getObject(column);
    return value == null ? null : value.toString();
  }

  /** The value of that column in that row, or null when there is no such row. */
  public Object getObject(int index, String column) {
    if (index >= getRowCount()) {
      return null;
    }
    for (int i = 0; i < columns.length; i++) {
      if (columns[i].equalsIgnoreCase(column)) {
        return rows.get(index)[i];
      }
    }
    throw new IllegalArgumentException("Colonne inconnue : " + column);
  }
}
