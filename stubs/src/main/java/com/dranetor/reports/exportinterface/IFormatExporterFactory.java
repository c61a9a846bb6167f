// Stand-in for the report engine, which is not rebuilt here: one variant of an export format.
package com.dranetor.reports.exportinterface;

import java.util.Properties;

public interface IFormatExporterFactory {
  /** The format tag and the variant, such as "xrtf.1". */
  String getFormatIdentifier();

  String getFormatTag();

  String getFormatType();

  Properties getDefaultProperties();

  IFormatExporter createExporter(Properties options);
}
