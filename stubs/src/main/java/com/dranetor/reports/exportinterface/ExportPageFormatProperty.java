// Stand-in for the report engine, which is not rebuilt here: export option names of page formats.
package com.dranetor.reports.exportinterface;

public class ExportPageFormatProperty {
  /** The pages to export: "3" or "1-5". */
  public static final String PAGE_RANGE = "PageRange";
}
