// Stand-in for Borland DataExpress's ReadRow: reads the values of one row by column name.
package com.borland.dx.dataset;

public abstract class ReadRow {
  public abstract Object getObject(String column);

  /** A missing row or a null value reads as 0. */
  public int getInt(String column) {
    Object value = getObject(column);
    return value == null ? 0 : ((Number) value).intValue();
  }

  public String getString(String column) {
    Object value = getObject(column);
    return value == null ? null : value.toString();
  }
}
