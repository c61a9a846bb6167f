package com.dranetor.sdk.occa.report.document;

/**
 * A report document opened for a client.
 */
public interface IReportDocument
{
  /**
   * The report's name; a subreport's name in its main report.
   */
  public String getName();
}
