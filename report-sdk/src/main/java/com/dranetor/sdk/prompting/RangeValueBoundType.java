/*
 * Fixed set of three bound kinds, each with an int code and a text label. The private constructor
 * means the static constants are the only instances, so callers can compare them with ==.
 */
package com.dranetor.sdk.prompting;

public final class RangeValueBoundType
{

   private RangeValueBoundType(int _value)
   {
      this.value = _value;
   }

   public static RangeValueBoundType fromInt(int _value) throws IndexOutOfBoundsException
   {
      // Codes 0, 1 and 2 map to noBound, exclusive and inclusive. Any other code, such as 3 or -1,
      // throws IndexOutOfBoundsException.
      switch (_value)
      {
         case 0:
            return noBound;

         case 1:
            return exclusive;

         case 2:
            return inclusive;
      }
      throw new IndexOutOfBoundsException();
   }

   public static final RangeValueBoundType from_string(String label) throws IndexOutOfBoundsException
   {
      // Labels are matched case-sensitively against the strings toString returns, so toString
      // output parses back to the same constant. A null label throws NullPointerException.
      if (label.equals("Unbounded"))
      {
         return noBound;
      }
      if (label.equals("Exclusive"))
      {
         return exclusive;
      }
      if (label.equals("Inclusive"))
      {
         return inclusive;
      }
      throw new IndexOutOfBoundsException();
   }

   public int value()
   {
      return value;
   }

   public String toString()
   {
      switch (value)
      {
         case 0:
            return "Unbounded";
         case 1:
            return "Exclusive";
         case 2:
            return "Inclusive";
      }
      return null;
   }

   private final int value;
   public static final int _noBound = 0;
   public static final RangeValueBoundType noBound = new RangeValueBoundType(0);
   public static final int _exclusive = 1;
   public static final RangeValueBoundType exclusive = new RangeValueBoundType(1);
   public static final int _inclusive = 2;
   public static final RangeValueBoundType inclusive = new RangeValueBoundType(2);
}
