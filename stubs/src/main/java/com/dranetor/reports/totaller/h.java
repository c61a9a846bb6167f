// Stand-in for the report engine, which is not rebuilt here: a chart has no group name.
package com.dranetor.reports.totaller;

public class h extends com.dranetor.reports.common.bj {
  public h(String message) {
    super(message);
  }

  public h(String message, Throwable cause) {
    super(message, cause);
  }
}
