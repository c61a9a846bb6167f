/*
 * Extends a field with what a report keeps for a parameter: its owning report, its current and
 * default values, how it is prompted for, and which kinds of value it accepts. Every member is a
 * plain getter or setter over its own field with no checks or copies, so lists handed in or out
 * are shared with the caller.
 */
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

  public Values getDefaultValues()
  {
    return defaultValues;
  }

  public void setDefaultValues(Values defaultValues)
  {
    this.defaultValues = defaultValues;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  /**
   * The field whose values are offered when the parameter is prompted for, or null.
   */
  public IField getBrowseField()
  {
    return browseField;
  }

  public void setBrowseField(IField browseField)
  {
    this.browseField = browseField;
  }

  public String getEditMask()
  {
    return editMask;
  }

  public void setEditMask(String editMask)
  {
    this.editMask = editMask;
  }

  public boolean getAllowMultiValue()
  {
    return allowMultiValue;
  }

  public void setAllowMultiValue(boolean allowMultiValue)
  {
    this.allowMultiValue = allowMultiValue;
  }

  public boolean getAllowNullValue()
  {
    return allowNullValue;
  }

  public void setAllowNullValue(boolean allowNullValue)
  {
    this.allowNullValue = allowNullValue;
  }

  public ParameterValueRangeKind getValueRangeKind()
  {
    return valueRangeKind;
  }

  public void setValueRangeKind(ParameterValueRangeKind valueRangeKind)
  {
    this.valueRangeKind = valueRangeKind;
  }

  /**
   * Empty by default, which marks a parameter of the main report.
   */
  private String reportName = "";
  /**
   * Both value lists start empty rather than null, so callers can add to them without setting a
   * list first.
   */
  private Values currentValues = new Values();
  private Values defaultValues = new Values();
  private String description;
  private IField browseField;
  private String editMask;
  private boolean allowMultiValue = false;
  private boolean allowNullValue = false;
  /**
   * A new parameter takes discrete values and accepts neither multiple values nor a null value
   * until set otherwise.
   */
  private ParameterValueRangeKind valueRangeKind = ParameterValueRangeKind.discreteValue;
}
