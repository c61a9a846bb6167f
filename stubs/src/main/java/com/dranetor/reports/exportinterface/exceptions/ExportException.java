// Stand-in for the report engine, which is not rebuilt here: an export failed.
package com.dranetor.reports.exportinterface.exceptions;

public class ExportException extends com.dranetor.reports.common.bj {
  public ExportException(String message) {
    super(message);
  }

  public ExportException(String message, Throwable cause) {
    super(message, cause);
  }
}
