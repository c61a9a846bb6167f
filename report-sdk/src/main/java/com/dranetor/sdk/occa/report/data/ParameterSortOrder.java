package com.dranetor.sdk.occa.report.data;

/**
 * How the default values of a parameter are sorted; value() is its code.
 */
public final class ParameterSortOrder
{
  private ParameterSortOrder(int value)
  {
    this.value = value;
  }

  public int value()
  {
    return value;
  }

  private final int value;
}
