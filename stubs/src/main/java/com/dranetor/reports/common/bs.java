// Stand-in for the report engine, which is not rebuilt here: a report could not be saved.
package com.dranetor.reports.common;

public class bs extends com.dranetor.reports.common.bj {
  public bs(String message) {
    super(message);
  }

  public bs(String message, Throwable cause) {
    super(message, cause);
  }
}
