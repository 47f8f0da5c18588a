// Stand-in for Borland JBCL's GridControl: a grid showing a data set's rows, as JdbTable does.
package com.borland.jbcl.control;

import com.borland.dbswing.JdbTable;

public class GridControl extends JdbTable {
}
