// Stand-in for the report engine, which is not rebuilt here: a table of a report, with its connection.
package com.dranetor.reports.queryengine;

public class cf {
  private final String alias;
  private final String name;
  private final String qualifiedName;
  private final String description;
  private final ab connection;

  public cf(String alias, String name, String qualifiedName, String description, ab connection) {
    this.alias = alias;
    this.name = name;
    this.qualifiedName = qualifiedName;
    this.description = description;
    this.connection = connection;
  }

  /** The table's alias in the report. */
  public String aK() {
    return alias;
  }

  /** The table's name. */
  public String aS() {
    return name;
  }

  public String qualifiedName() {
    return qualifiedName;
  }

  public String description() {
    return description;
  }

  public ab aV() {
    return connection;
  }
}
