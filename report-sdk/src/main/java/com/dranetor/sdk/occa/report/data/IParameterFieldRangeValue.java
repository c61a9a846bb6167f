package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.prompting.RangeValueBoundType;

/**
 * A range value of a parameter field: a begin and an end value, each with its bound type.
 */
public interface IParameterFieldRangeValue
  extends IParameterFieldValue
{
  public Object getBeginValue();
  public void setBeginValue(Object value);

  public Object getEndValue();
  public void setEndValue(Object value);

  public RangeValueBoundType getLowerBoundType();
  public void setLowerBoundType(RangeValueBoundType value);

  public RangeValueBoundType getUpperBoundType();
  public void setUpperBoundType(RangeValueBoundType value);
}
