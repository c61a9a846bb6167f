// Stand-in for the report engine, which is not rebuilt here: writes a report's pages in an export format.
package com.dranetor.reports.exportinterface;

import java.util.List;

public interface IFormatExporter {
  /** The file extension of the format. */
  String extension();

  /** The export of the report's pages; the page range option selects which. */
  byte[] format(String reportName, List<String> pages);
}
