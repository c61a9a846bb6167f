// Stand-in for the report engine, which is not rebuilt here: the sort orders of a parameter's default values.
package com.dranetor.reports.reportdefinition;

public final class jk {
  private jk() {
  }

  public static final jk void_ = new jk();
  public static final jk c = new jk();
  public static final jk do_ = new jk();
  public static final jk if_ = new jk();
  public static final jk case_ = new jk();
  public static final jk try_ = new jk();
  public static final jk long_ = new jk();
}
