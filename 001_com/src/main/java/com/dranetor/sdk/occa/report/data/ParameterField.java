package com.dranetor.sdk.occa.report.data;

/**
 * A parameter field: a field owned by a report, with its current values.
 */
public class ParameterField
  extends Field
  implements IParameterField
{
  public String getReportName()
  {
    return reportName;
  }

  public void setReportName(String reportName)
  {
    this.reportName = reportName;
  }

  public Values getCurrentValues()
  {
    return currentValues;
  }

  public void setCurrentValues(Values currentValues)
  {
    this.currentValues = currentValues;
  }

  private String reportName = "";
  private Values currentValues = new Values();
}
