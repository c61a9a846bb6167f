// Stand-in for the report engine, which is not rebuilt here: the kinds of connection attribute, by name.
package com.dranetor.reports.reportdefinition.datainterface;

public class e {
  private String name;

  private e(String name) {
    this.name = name;
  }

  public static final e d = new e("Database DLL");
  public static final e char_ = new e("Server Name");
  public static final e l = new e("Database Name");
  public static final e j = new e("User ID");
  public static final e if_ = new e("Password");
  public static final e void_ = new e("Server Type");
  public static final e case_ = new e("URI");
  public static final e f = new e("Connection String");
  public static final e else_ = new e("Data Source");
  public static final e h = new e("XML Data Source");
  /** An attribute of another name, given by a(name). */
  public static final e b = new e("");

  public void a(String name) {
    this.name = name;
  }

  public String name() {
    return name;
  }
}
