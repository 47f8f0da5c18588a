// Stand-in for Borland DataExpress's Load options: every row is always loaded.
package com.borland.dx.sql.dataset;

public interface Load {
  int ALL = 0;
}
