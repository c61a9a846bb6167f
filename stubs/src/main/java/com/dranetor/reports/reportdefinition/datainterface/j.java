// Stand-in for the report engine, which is not rebuilt here: the tables of a report, each with its connection.
// A table's logon check fails until its server, database, user and password are all set.
package com.dranetor.reports.reportdefinition.datainterface;

import com.dranetor.reports.common.value.c;
import com.dranetor.reports.queryengine.ab;
import com.dranetor.reports.queryengine.as;
import com.dranetor.reports.queryengine.av;
import com.dranetor.reports.queryengine.bl;
import com.dranetor.reports.queryengine.cf;
import com.dranetor.reports.reportdefinition.fa;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class j {
  /** The report-file keys of a table's connection attributes, and the attributes' names. */
  private static final String[][] ATTRIBUTES = { { "driver", "Database DLL" }, { "server", "Server Name" },
      { "database", "Database Name" }, { "user", "User ID" }, { "password", "Password" },
      { "connectionString", "Connection String" } };

  private final fa report;
  private final List<cf> tables = new ArrayList<cf>();

  public j(fa report) {
    this.report = report;
  }

  public void read(Properties file, String prefix, List<String> aliases) {
    for (String alias : aliases) {
      String key = prefix + "table." + alias + ".";
      ab connection = new av();
      for (String[] attribute : ATTRIBUTES) {
        connection.put(attribute[1], file.getProperty(key + attribute[0], ""));
      }
      String name = file.getProperty(key + "name", alias);
      tables.add(new cf(alias, name, file.getProperty(key + "qualifiedName", name),
          file.getProperty(key + "description", ""), connection));
    }
  }

  public void write(Properties file, String prefix) {
    List<String> aliases = new ArrayList<String>();
    for (cf table : tables) {
      String key = prefix + "table." + table.aK() + ".";
      aliases.add(table.aK());
      file.setProperty(key + "name", table.aS());
      file.setProperty(key + "qualifiedName", table.qualifiedName());
      file.setProperty(key + "description", table.description());
      for (String[] attribute : ATTRIBUTES) {
        file.setProperty(key + attribute[0], table.aV().text(attribute[1]));
      }
    }
    file.setProperty(prefix + "tables", String.join(",", aliases));
  }

  public int n() {
    return tables.size();
  }

  public cf new__2(int index) {
    return tables.get(index);
  }

  /** The table with this alias, or null. */
  public cf for_(String alias) {
    for (cf table : tables) {
      if (table.aK().equals(alias)) {
        return table;
      }
    }
    return null;
  }

  public int int_(cf table) {
    return tables.indexOf(table);
  }

  /** The report these tables belong to. */
  public fa b() {
    return report;
  }

  public as i() {
    return new as(this);
  }

  /** Adds the table, or replaces the table with the same alias. */
  public void put(cf table) {
    cf old = for_(table.aK());
    if (old == null) {
      tables.add(table);
    } else {
      tables.set(tables.indexOf(old), table);
    }
  }

  /** The table's logon check: bl (an h) naming the table while it lacks logon information. */
  public cf a(int index, boolean prompt) throws h {
    cf table = tables.get(index);
    for (String attribute : new String[] { "Server Name", "Database Name", "User ID", "Password" }) {
      if (table.aV().text(attribute).isEmpty()) {
        throw new bl(table.aK());
      }
    }
    return table;
  }

  /** Gives the table logon information; a null server or database keeps the one it has. */
  public void a(int index, String server, String database, String user, String password, boolean keep) throws g {
    if (index < 0 || index >= tables.size()) {
      throw new g("No table at " + index);
    }
    ab connection = tables.get(index).aV();
    if (server != null) {
      connection.put("Server Name", server);
    }
    if (database != null) {
      connection.put("Database Name", database);
    }
    connection.put("User ID", user);
    connection.put("Password", password);
  }

  /** Fills the buffers with the table's connection: driver, server, database, user, password. */
  public void a(int index, StringBuffer driver, StringBuffer server, StringBuffer database, StringBuffer user,
      StringBuffer password, StringBuffer useGUI) {
    ab connection = tables.get(index).aV();
    driver.append(connection.text("Database DLL"));
    server.append(connection.text("Server Name"));
    database.append(connection.text("Database Name"));
    user.append(connection.text("User ID"));
    password.append(connection.text("Password"));
  }

  /** The description of a command parameter; the stand-in runs no commands, so keeps none. */
  public static class a {
    public a(String name, String description, com.dranetor.reports.common.value.g type, boolean allowNull,
        boolean allowMultiple, boolean isRange, c defaultValue) {
    }
  }
}
