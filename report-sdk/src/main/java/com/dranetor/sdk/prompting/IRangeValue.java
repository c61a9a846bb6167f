/*
 * Range prompt value: lower and upper bounds held as text, each with its own bound type, plus a
 * flag marking the range null.
 */
package com.dranetor.sdk.prompting;

public interface IRangeValue extends IValue
{
   public boolean getIsNull();
   public void setIsNull(boolean value);

   public String getLowerBound();
   public void setLowerBound(String value);

   public String getUpperBound();
   public void setUpperBound(String value);

   public RangeValueBoundType getUpperBoundType();
   public void setUpperBoundType(RangeValueBoundType value);

   public RangeValueBoundType getLowerBoundType();
   public void setLowerBoundType(RangeValueBoundType value);
}
