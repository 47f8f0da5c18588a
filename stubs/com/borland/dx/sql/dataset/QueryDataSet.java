// Stand-in for Borland DataExpress's QueryDataSet: the rows of a query, run when the data set is
// first used; each :name in the SQL is bound as a parameter from the same-named column of the
// parameter data set's current row.
package com.borland.dx.sql.dataset;

import com.borland.dx.dataset.DataSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QueryDataSet extends DataSet {
  private static final Pattern PARAMETER = Pattern.compile(":(\\w+)");
  private QueryDescriptor descriptor;
  private boolean opened;

  public void setQuery(QueryDescriptor descriptor) {
    this.descriptor = descriptor;
    opened = false;
  }

  public QueryDescriptor getQuery() {
    return descriptor;
  }

  public void open() {
    if (!opened && descriptor != null && descriptor.executeOnOpen) {
      executeQuery();
    }
  }

  public boolean isOpen() {
    return opened;
  }

  public void executeQuery() {
    Matcher names = PARAMETER.matcher(descriptor.query);
    List<Object> values = new ArrayList<Object>();
    while (names.find()) {
      values.add(descriptor.parameters.getObject(names.group(1)));
    }
    try (PreparedStatement statement = descriptor.database.getJdbcConnection()
        .prepareStatement(names.replaceAll("?"))) {
      for (int i = 0; i < values.size(); i++) {
        statement.setObject(i + 1, values.get(i));
      }
      try (ResultSet result = statement.executeQuery()) {
        opened = true;
        load(result);
      }
    }
    catch (SQLException e) {
      throw new RuntimeException(e);
    }
  }

  /** Runs the query again with the parameter data set's current values. */
  public void refresh() {
    if (descriptor != null) {
      executeQuery();
    }
  }
}
