package com.dranetor.sdk.occa.report.data;

/**
 * A single value of a parameter field.
 */
public interface IParameterFieldDiscreteValue
  extends IParameterFieldValue
{
  public Object getValue();
  public void setValue(Object value);
}
