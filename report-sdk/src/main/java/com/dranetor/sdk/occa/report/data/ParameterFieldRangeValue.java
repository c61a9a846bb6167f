/*
 * Holds a parameter range: a begin and an end value, a bound type for each end, and a description.
 * The accessors store and return values as given, without relating begin to end.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.prompting.RangeValueBoundType;

/**
 * A range value of a parameter field; both bounds start unbounded.
 */
public class ParameterFieldRangeValue
  implements IParameterFieldRangeValue
{
  public Object getBeginValue()
  {
    return beginValue;
  }

  public void setBeginValue(Object value)
  {
    beginValue = value;
  }

  public Object getEndValue()
  {
    return endValue;
  }

  public void setEndValue(Object value)
  {
    endValue = value;
  }

  public RangeValueBoundType getLowerBoundType()
  {
    return lowerBoundType;
  }

  public void setLowerBoundType(RangeValueBoundType value)
  {
    lowerBoundType = value;
  }

  public RangeValueBoundType getUpperBoundType()
  {
    return upperBoundType;
  }

  public void setUpperBoundType(RangeValueBoundType value)
  {
    upperBoundType = value;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  private Object beginValue;
  private Object endValue;
  /**
   * Both bound types start as noBound, so a new range is open at each end until a bound type is
   * set, whatever its begin and end values.
   */
  private RangeValueBoundType lowerBoundType = RangeValueBoundType.noBound;
  private RangeValueBoundType upperBoundType = RangeValueBoundType.noBound;
  private String description;
}
