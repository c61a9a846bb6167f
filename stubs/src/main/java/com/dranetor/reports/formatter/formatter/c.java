// Stand-in for the report engine, which is not rebuilt here: a page could not be formatted.
package com.dranetor.reports.formatter.formatter;

public class c extends com.dranetor.reports.common.bj {
  public c(String message) {
    super(message);
  }

  public c(String message, Throwable cause) {
    super(message, cause);
  }
}
