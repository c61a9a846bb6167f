package com.dranetor.sdk.prompting;

/**
 * The value types of a prompt or parameter. The private constructor means no other instances
 * exist, so callers compare with ==.
 */
public final class ParameterValueType
{
   private ParameterValueType(int value, String label)
   {
      m_value = value;
      m_label = label;
   }

   /**
    * Matching is case-sensitive and in step with toString; an unknown label throws
    * IndexOutOfBoundsException.
    */
   public static final ParameterValueType from_string(String label) throws IndexOutOfBoundsException
   {
      for (ParameterValueType type : all)
      {
         if (type.m_label.equals(label))
         {
            return type;
         }
      }
      throw new IndexOutOfBoundsException();
   }

   public int value()
   {
      return m_value;
   }

   public String toString()
   {
      return m_label;
   }

   private final int m_value;
   private final String m_label;
   public static final ParameterValueType number = new ParameterValueType(0, "Number");
   public static final ParameterValueType currency = new ParameterValueType(1, "Currency");
   public static final ParameterValueType bool = new ParameterValueType(2, "Boolean");
   public static final ParameterValueType date = new ParameterValueType(3, "Date");
   public static final ParameterValueType time = new ParameterValueType(4, "Time");
   public static final ParameterValueType string = new ParameterValueType(5, "String");
   public static final ParameterValueType dateTime = new ParameterValueType(6, "DateTime");
   private static final ParameterValueType[] all = { number, currency, bool, date, time, string, dateTime };
}
