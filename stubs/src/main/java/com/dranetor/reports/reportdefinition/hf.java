// Stand-in for the report engine, which is not rebuilt here: a parameter value could not be set.
package com.dranetor.reports.reportdefinition;

public class hf extends com.dranetor.reports.common.bj {
  public hf(String message) {
    super(message);
  }

  public hf(String message, Throwable cause) {
    super(message, cause);
  }
}
