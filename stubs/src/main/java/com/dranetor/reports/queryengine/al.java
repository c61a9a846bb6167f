// Stand-in for the report engine, which is not rebuilt here: a query failed.
package com.dranetor.reports.queryengine;

public class al extends com.dranetor.reports.common.bj {
  public al(String message) {
    super(message);
  }

  public al(String message, Throwable cause) {
    super(message, cause);
  }
}
