package com.dranetor.sdk.occa.report.data;

/**
 * A parameter field of a report or of one of its subreports, with its current values.
 */
public interface IParameterField
  extends IField
{
  /**
   * The name of the subreport that owns the field; empty for the main report.
   */
  public String getReportName();

  public Values getCurrentValues();
}
