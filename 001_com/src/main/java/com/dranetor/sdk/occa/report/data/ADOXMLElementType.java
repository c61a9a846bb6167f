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
    columns.add(new Object[] { name, longName, Integer.valueOf(length), type, Boolean.valueOf(nullable) });
  }

  public int size()
  {
    return columns.size();
  }

  public String getType(int index)
  {
    return (String) ((Object[]) columns.get(index))[3];
  }

  public static String columnAttributeName(int index)
  {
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
    Object[] column = (Object[]) columns.get(index);
    Properties props = new Properties();
    props.setProperty("name", columnAttributeName(index));
    props.setProperty("rs:number", String.valueOf(index + 1));
    props.setProperty("rs:basecolumn", (String) column[0]);
    props.setProperty("rs:name", (String) column[1]);
    props.setProperty("rs:nullable", column[4].toString());
    return props;
  }

  public Properties getDatatypeXMLAttributes(int index)
  {
    Object[] column = (Object[]) columns.get(index);
    Properties props = new Properties();
    props.setProperty("dt:type", (String) column[3]);
    props.setProperty("dt:maxLength", column[2].toString());
    return props;
  }

  private final ArrayList columns = new ArrayList();
}
