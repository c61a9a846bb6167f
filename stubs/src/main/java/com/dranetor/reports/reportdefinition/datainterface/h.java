// Stand-in for the report engine, which is not rebuilt here: a table's logon check failed.
package com.dranetor.reports.reportdefinition.datainterface;

public class h extends com.dranetor.reports.common.bj {
  public h(String message) {
    super(message);
  }

  public h(String message, Throwable cause) {
    super(message, cause);
  }
}
