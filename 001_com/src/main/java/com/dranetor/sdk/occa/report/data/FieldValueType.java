package com.dranetor.sdk.occa.report.data;

/**
 * The value types of a field. The private constructor means no other instances exist, so callers
 * compare with ==.
 */
public final class FieldValueType
{
  private FieldValueType(String label, String variantType)
  {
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

  private final String m_label;
  private final String m_variantType;
  public static final FieldValueType int32sField = new FieldValueType("Int32s", "int");
  public static final FieldValueType numberField = new FieldValueType("Number", "float");
  public static final FieldValueType currencyField = new FieldValueType("Currency", "float");
  public static final FieldValueType booleanField = new FieldValueType("Boolean", "boolean");
  public static final FieldValueType dateField = new FieldValueType("Date", "dateTime");
  public static final FieldValueType timeField = new FieldValueType("Time", "dateTime");
  public static final FieldValueType dateTimeField = new FieldValueType("DateTime", "dateTime");
  public static final FieldValueType stringField = new FieldValueType("String", "string");
  public static final FieldValueType unknownField = new FieldValueType("Unknown", "string");
  private static final FieldValueType[] all = { int32sField, numberField, currencyField, booleanField, dateField, timeField,
    dateTimeField, stringField, unknownField };
}
