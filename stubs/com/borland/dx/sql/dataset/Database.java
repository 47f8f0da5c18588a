// Stand-in for Borland DataExpress's Database: loads the descriptor's driver class and opens one
// JDBC connection, on first use, that every query of this database shares.
package com.borland.dx.sql.dataset;

import java.sql.Connection;
import java.sql.DriverManager;

public class Database {
  private ConnectionDescriptor descriptor;
  private Connection connection;

  public void setConnection(ConnectionDescriptor descriptor) {
    this.descriptor = descriptor;
  }

  public Connection getJdbcConnection() {
    if (connection == null) {
      try {
        Class.forName(descriptor.driver);
        connection = DriverManager.getConnection(descriptor.url, descriptor.userName,
            descriptor.password);
      }
      catch (Exception e) {
        throw new RuntimeException("Connexion impossible à " + descriptor.url, e);
      }
    }
    return connection;
  }
}
