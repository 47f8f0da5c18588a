// Stand-in for the JDBC-ODBC bridge, removed from Java: jdbc:odbc:NAME is handed on to the JDBC
// URL given by the system property odbc.NAME, or else by odbc.NAME in the settings file
// odbc.properties shipped with the program.
package sun.jdbc.odbc;

import java.io.InputStream;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The real JDBC-ODBC bridge opened the named data source through native ODBC, whereas this stub
 * opens no ODBC connection and hands the request to another JDBC driver registered with
 * DriverManager.
 */
public class JdbcOdbcDriver implements Driver {
  private static final String PREFIX = "jdbc:odbc:";

  static {
    try {
      DriverManager.registerDriver(new JdbcOdbcDriver());
    }
    catch (SQLException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    String key = "odbc." + url.substring(PREFIX.length());
    Properties settings = new Properties();
    try (InputStream in = JdbcOdbcDriver.class.getResourceAsStream("/odbc.properties")) {
      if (in != null) {
        settings.load(in);
      }
    }
    catch (java.io.IOException e) {
      throw new SQLException(e);
    }
    String target = System.getProperty(key, settings.getProperty(key));
    if (target == null) {
      throw new SQLException("Source de données ODBC inconnue : " + url);
    }
    return DriverManager.getConnection(target, info);
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith(PREFIX);
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[0];
  }

  public int getMajorVersion() {
    return 1;
  }

  public int getMinorVersion() {
    return 0;
  }

  public boolean jdbcCompliant() {
    return false;
  }

  public Logger getParentLogger() throws SQLFeatureNotSupportedException {
    throw new SQLFeatureNotSupportedException();
  }
}
