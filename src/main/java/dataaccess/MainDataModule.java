package dataaccess;

import com.borland.dx.sql.dataset.ConnectionDescriptor;
import com.borland.dx.sql.dataset.Database;

/**
 * Module de données du programme : la base logieval, atteinte par la source ODBC du même nom.
 */
public class MainDataModule {
  private static MainDataModule dataModule;
  private Database database = new Database();

  public MainDataModule() {
    database.setConnection(new ConnectionDescriptor("jdbc:odbc:logieval", "", "", false,
        "sun.jdbc.odbc.JdbcOdbcDriver"));
  }

  /**
   * Le module de données unique du programme.
   * @return MainDataModule
   */
  public static synchronized MainDataModule getDataModule() {
    if (dataModule == null) {
      dataModule = new MainDataModule();
    }
    return dataModule;
  }

  public Database getDatabase() {
    return database;
  }
}
