package com.dranetor.sdk.occa.report.data;

/**
 * One z:row of ADO row data: the text of each column's value, null where it is left out.
 */
public class ADOXMLRow
{
  ADOXMLRow(int recordKey, int columnCount)
  {
    this.recordKey = recordKey;
    values = new String[columnCount];
  }

  public int getColumnCount()
  {
    return values.length;
  }

  public String getValue(int column)
  {
    return values[column];
  }

  void setValue(int column, String value)
  {
    values[column] = value;
  }

  public int getFirstRecordKey()
  {
    return recordKey;
  }

  private final int recordKey;
  private final String[] values;
}
