// Stand-in for the report engine, which is not rebuilt here: the group tree could not be written.
package com.dranetor.reports.common.d;

public class ab extends com.dranetor.reports.common.bj {
  public ab(String message) {
    super(message);
  }

  public ab(String message, Throwable cause) {
    super(message, cause);
  }
}
