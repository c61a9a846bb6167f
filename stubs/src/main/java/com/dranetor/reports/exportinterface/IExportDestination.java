// Stand-in for the report engine, which is not rebuilt here: where exports go.
package com.dranetor.reports.exportinterface;

public interface IExportDestination {
  IDestinationExporterFactory getDestinationFactory(int index);
}
