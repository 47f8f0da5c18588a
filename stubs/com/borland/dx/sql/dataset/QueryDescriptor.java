// Stand-in for Borland DataExpress's QueryDescriptor: a query's database and SQL, and the data set
// whose current row gives the values of its :name parameters.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSet;

public class QueryDescriptor {
  final Database database;
  final String query;
  final DataSet parameters;
  final boolean executeOnOpen;

  public QueryDescriptor(Database database, String query, DataSet parameters,
                         boolean executeOnOpen, int load) {
    this.database = database;
    this.query = query;
    this.parameters = parameters;
    this.executeOnOpen = executeOnOpen;
  }

  public String getQueryString() {
    return query;
  }
}
