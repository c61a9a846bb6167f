/*
 * Collects column definitions in the order addNew is called, and answers with their count, their
 * types and the XML attribute sets of an ADO rowset schema. There is one attribute set for the row
 * element, one per column and one per column datatype. A column's index is its position in the
 * list, so its attribute name is c plus that index and its rs:number is the index plus one.
 */
package com.dranetor.sdk.occa.report.data;

import java.util.ArrayList;
import java.util.Properties;

/**
 * The schema of an ADO rowset: its columns, each with a name, a long name, a length, an ADO data
 * type and whether it may be null. In row data a column is the attribute columnAttributeName(i).
 */
public class ADOXMLElementType
{
  public void addNew(String name, String longName, int length, String type, boolean nullable)
  {
    columns.add(new Column(name, longName, length, type, nullable));
  }

  public int size()
  {
    return columns.size();
  }

  public String getType(int index)
  {
    // An index outside 0 to size()-1 throws IndexOutOfBoundsException from the list.
    return ((Column) columns.get(index)).type;
  }

  public static String columnAttributeName(int index)
  {
    // Zero-based: column 0 is c0, while getColumnXMLAttributes writes rs:number 1 for that same
    // column.
    return "c" + index;
  }

  public Properties getXMLAttributes()
  {
    Properties props = new Properties();
    props.setProperty("name", "row");
    props.setProperty("content", "eltOnly");
    return props;
  }

  public Properties getColumnXMLAttributes(int index)
  {
    Column column = (Column) columns.get(index);
    Properties props = new Properties();
    props.setProperty("name", columnAttributeName(index));
    props.setProperty("rs:number", String.valueOf(index + 1));
    props.setProperty("rs:basecolumn", column.name);
    props.setProperty("rs:name", column.longName);
    // String.valueOf writes the flag as the text true or false.
    props.setProperty("rs:nullable", String.valueOf(column.nullable));
    return props;
  }

  public Properties getDatatypeXMLAttributes(int index)
  {
    Column column = (Column) columns.get(index);
    Properties props = new Properties();
    props.setProperty("dt:type", column.type);
    // The int length is written as decimal text; a length of 0 is written as 0.
    props.setProperty("dt:maxLength", String.valueOf(column.length));
    return props;
  }

  private static class Column
  {
    Column(String name, String longName, int length, String type, boolean nullable)
    {
      this.name = name;
      this.longName = longName;
      this.length = length;
      this.type = type;
      this.nullable = nullable;
    }

    final String name;
    final String longName;
    final int length;
    final String type;
    final boolean nullable;
  }

  /**
   * A raw list of Column objects, so each getter casts an element back to Column.
   */
  private final ArrayList columns = new ArrayList();
}
