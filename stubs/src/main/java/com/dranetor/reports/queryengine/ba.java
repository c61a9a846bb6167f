// Stand-in for the report engine, which is not rebuilt here: builds the definition of a table on a connection.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.reportdefinition.datainterface.m;

public class ba {
  private final as list;
  private final av connection;
  private String alias;
  private String name;
  private String qualifiedName;
  private String description;

  public ba(as list, av connection) {
    this.list = list;
    this.connection = connection;
  }

  public void e(String alias) {
    this.alias = alias;
  }

  public void i(String name) {
    this.name = name;
  }

  public void h(String qualifiedName) {
    this.qualifiedName = qualifiedName;
  }

  public void g(String description) {
    this.description = description;
  }

  /** The edit that adds the table defined so far. */
  public m build() {
    return new m(list.tables, new cf(alias, name, qualifiedName, description == null ? "" : description, connection));
  }

  /** Finishes the definition once the table is added; nothing is left to do in the stand-in. */
  public void aJ() {
  }

  public void aT() {
  }

  public void aU() {
  }
}
