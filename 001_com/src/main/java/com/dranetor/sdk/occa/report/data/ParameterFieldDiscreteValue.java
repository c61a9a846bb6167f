package com.dranetor.sdk.occa.report.data;

/**
 * A single value of a parameter field.
 */
public class ParameterFieldDiscreteValue
  implements IParameterFieldDiscreteValue
{
  public Object getValue()
  {
    return value;
  }

  public void setValue(Object value)
  {
    this.value = value;
  }

  private Object value;
}
