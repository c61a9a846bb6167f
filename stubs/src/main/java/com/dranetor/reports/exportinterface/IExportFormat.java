// Stand-in for the report engine, which is not rebuilt here: an export format, with a factory per variant.
package com.dranetor.reports.exportinterface;

public interface IExportFormat {
  Object getFormatterFactory(int index);
}
