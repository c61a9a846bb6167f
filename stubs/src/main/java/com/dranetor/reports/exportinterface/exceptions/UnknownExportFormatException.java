// Stand-in for the report engine, which is not rebuilt here: an export format is not known.
package com.dranetor.reports.exportinterface.exceptions;

public class UnknownExportFormatException extends ExportException {
  public UnknownExportFormatException(String message) {
    super(message);
  }

  public UnknownExportFormatException(String message, Throwable cause) {
    super(message, cause);
  }
}
