// Stand-in for the Sybase jConnect JDBC driver, which no registry here serves. It connects to no
// database; getPropertyInfo reports its own VERSIONSTRING.
package com.sybase.jdbc4.jdbc;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

public class SybDriver implements Driver {

  public static final String VERSION = "Stand-in jConnect driver 1.0 (stubs)";

  public Connection connect(String url, Properties info) throws SQLException {
    if (!acceptsURL(url)) {
      return null;
    }
    // Every accepted URL ends in an SQLException in this stub, unlike jConnect, which opens a
    // connection to the database server.
    throw new SQLException("The stand-in driver has no database server: " + url);
  }

  public boolean acceptsURL(String url) {
    return url != null && url.startsWith("jdbc:sybase:");
  }

  public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
    return new DriverPropertyInfo[] { new DriverPropertyInfo("VERSIONSTRING", VERSION) };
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
