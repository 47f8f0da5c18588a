// Stand-in for Borland DataExpress's ConnectionDescriptor: what a Database connects with.
package com.borland.dx.sql.dataset;

public class ConnectionDescriptor {
  final String url;
  final String userName;
  final String password;
  final String driver;

  public ConnectionDescriptor(String url, String userName, String password, boolean promptPassword,
                              String driver) {
    this.url = url;
    this.userName = userName;
    this.password = password;
    this.driver = driver;
  }
}
