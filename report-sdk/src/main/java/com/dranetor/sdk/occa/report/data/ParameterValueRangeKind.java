package com.dranetor.sdk.occa.report.data;

/**
 * Whether a parameter takes discrete values, ranges, or both.
 */
public final class ParameterValueRangeKind
{
  private ParameterValueRangeKind()
  {
  }

  public static final ParameterValueRangeKind discreteValue = new ParameterValueRangeKind();
  public static final ParameterValueRangeKind range = new ParameterValueRangeKind();
}
