/*
 * Lists the export formats as fixed instances; the private constructor keeps the set closed, so
 * formats are compared by identity, and toString gives each one's name.
 */
package com.dranetor.sdk.occa.report.exportoptions;

/**
 * The formats a report can be exported to.
 */
public final class ReportExportFormat
{
  /**
   * The name is read only by toString.
   */
  private ReportExportFormat(String name)
  {
    this.name = name;
  }

  public String toString()
  {
    return name;
  }

  private final String name;
  public static final ReportExportFormat crystalReports = new ReportExportFormat("crystalReports");
  public static final ReportExportFormat RTF = new ReportExportFormat("RTF");
  public static final ReportExportFormat editableRTF = new ReportExportFormat("editableRTF");
  public static final ReportExportFormat PDF = new ReportExportFormat("PDF");
  public static final ReportExportFormat characterSeparatedValues = new ReportExportFormat("characterSeparatedValues");
}
