// Stand-in for the report engine, which is not rebuilt here: logon information could not be set.
package com.dranetor.reports.reportdefinition.datainterface;

public class g extends com.dranetor.reports.common.bj {
  public g(String message) {
    super(message);
  }

  public g(String message, Throwable cause) {
    super(message, cause);
  }
}
