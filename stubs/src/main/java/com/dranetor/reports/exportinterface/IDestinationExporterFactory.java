// Stand-in for the report engine, which is not rebuilt here: makes destination exporters.
package com.dranetor.reports.exportinterface;

import java.util.Properties;

public interface IDestinationExporterFactory {
  IDestinationExporter createExporter(Properties properties);
}
