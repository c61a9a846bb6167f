package com.dranetor.sdk.occa.report.data;

/**
 * A value of a parameter field, with its description.
 */
public interface IParameterFieldValue
  extends IValue
{
  public String getDescription();
}
