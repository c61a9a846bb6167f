package com.dranetor.sdk.occa.report.data;

/**
 * The value types of a field. The private constructor means no other instances exist, so callers
 * compare with ==.
 */
public final class FieldValueType
{
  private FieldValueType(int value, String label, String variantType)
  {
    m_value = value;
    m_label = label;
    m_variantType = variantType;
  }

  /**
   * Matching is case-sensitive and in step with toString; an unknown label throws
   * IndexOutOfBoundsException.
   */
  public static FieldValueType from_string(String label)
  {
    for (FieldValueType type : all)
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

  /**
   * The ADO data type (dt:type) of a column of this type.
   */
  public String toVariantTypeString()
  {
    return m_variantType;
  }

  public String toString()
  {
    return m_label;
  }

  private final int m_value;
  private final String m_label;
  private final String m_variantType;
  public static final FieldValueType int32sField = new FieldValueType(4, "Int32s", "int");
  public static final FieldValueType numberField = new FieldValueType(6, "Number", "float");
  public static final FieldValueType currencyField = new FieldValueType(7, "Currency", "float");
  public static final FieldValueType booleanField = new FieldValueType(8, "Boolean", "boolean");
  public static final FieldValueType dateField = new FieldValueType(9, "Date", "dateTime");
  public static final FieldValueType timeField = new FieldValueType(10, "Time", "dateTime");
  public static final FieldValueType dateTimeField = new FieldValueType(15, "DateTime", "dateTime");
  public static final FieldValueType stringField = new FieldValueType(11, "String", "string");
  public static final FieldValueType unknownField = new FieldValueType(255, "Unknown", "string");
  private static final FieldValueType[] all = { int32sField, numberField, currencyField, booleanField, dateField, timeField,
    dateTimeField, stringField, unknownField };
}
