/*
 * Holds one parameter value and its description, both null until their setters are called; the
 * value may be any object and is stored as given.
 */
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

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  private Object value;
  private String description;
}
