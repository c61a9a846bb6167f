// Stand-in for the report engine, which is not rebuilt here: a parameter has no value.
package com.dranetor.reports.dataengine;

public class l extends com.dranetor.reports.common.bj {
  public l(String message) {
    super(message);
  }

  public l(String message, Throwable cause) {
    super(message, cause);
  }
}
