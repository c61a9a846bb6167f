// Stand-in for the report engine, which is not rebuilt here: the engine's exception, unchecked; a(locale) is its message.
package com.dranetor.reports.common;

import java.util.Locale;

public class bj extends RuntimeException {
  public bj(String message) {
    super(message);
  }

  public bj(String message, Throwable cause) {
    super(message, cause);
  }

  public String a(Locale locale) {
    return getMessage();
  }
}
