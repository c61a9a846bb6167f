package com.dranetor.sdk.occa.report.data;

/**
 * A constant: a plain value object.
 */
public interface IConstantValue
  extends IValue
{
  public Object getValue();
}
