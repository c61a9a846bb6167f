package com.dranetor.sdk.occa.report.data;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.AttributesImpl;

/**
 * Reads an ADO rowset document: the schema (s:ElementType, s:AttributeType, s:datatype) and the
 * rows (z:row), and turns the text of a value into an object of its column's type. Dates are
 * written in UTC and read in the client time zone, UTC when none is given.
 */
public class ADOXMLSerializationHelper
{
  public ADOXMLSerializationHelper(String clientTimezone)
  {
    timeZone = TimeZone.getTimeZone(clientTimezone == null ? "UTC" : clientTimezone);
  }

  public static Properties getSchemaXMLAttributes()
  {
    Properties props = new Properties();
    props.setProperty("id", "RowsetSchema");
    return props;
  }

  public void reset()
  {
    schema = null;
    columnNames.clear();
    rows.clear();
  }

  public void startElement(String name, Map nameSpaces, Attributes attributes)
  {
    if (name.equals("s:ElementType"))
    {
      schema = new ADOXMLElementType();
    }
    else if (name.equals("s:AttributeType"))
    {
      column = new AttributesImpl(attributes);
      columnNames.add(attributes.getValue("name"));
    }
    else if (name.equals("s:datatype") && schema != null && column != null)
    {
      String length = attributes.getValue("dt:maxLength");
      schema.addNew(column.getValue("rs:basecolumn"), column.getValue("rs:name"),
        length == null ? 0 : Integer.parseInt(length), attributes.getValue("dt:type"),
        !"false".equals(column.getValue("rs:nullable")));
    }
    else if (name.equals("z:row"))
    {
      ADOXMLRow row = new ADOXMLRow(rows.size(), Math.max(0, getColumnCount()));
      for (int i = 0; i < attributes.getLength(); i++)
      {
        int index = columnNames.indexOf(attributes.getQName(i));
        if (index >= 0 && index < row.getColumnCount())
        {
          row.setValue(index, attributes.getValue(i));
        }
      }
      rows.add(row);
    }
  }

  public void endElement(String name, Map nameSpaces)
  {
    if (name.equals("s:AttributeType"))
    {
      column = null;
    }
  }

  public ADOXMLElementType getSchemaDef()
  {
    return schema;
  }

  /**
   * The number of columns in the schema, -1 when no schema was read.
   */
  public int getColumnCount()
  {
    return schema == null ? -1 : schema.size();
  }

  public String columnType(int index)
  {
    return schema.getType(index);
  }

  public int getRowCount()
  {
    return rows.size();
  }

  public ADOXMLRow getRow(int index)
  {
    return (ADOXMLRow) rows.get(index);
  }

  /**
   * The value of the text for the ADO data type; text of an unknown type stays text.
   */
  public Object parse(String type, String value)
  {
    if ("int".equals(type))
    {
      return Integer.valueOf(value);
    }
    if ("float".equals(type))
    {
      return Double.valueOf(value);
    }
    if ("boolean".equals(type))
    {
      return Boolean.valueOf(value);
    }
    if ("dateTime".equals(type))
    {
      try
      {
        return dateFormat(timeZone).parse(value);
      }
      catch (ParseException e)
      {
        throw new IllegalArgumentException(value, e);
      }
    }
    return value;
  }

  /**
   * The text of a value in row data.
   */
  public static String format(Object value)
  {
    if (value instanceof Date)
    {
      return dateFormat(TimeZone.getTimeZone("UTC")).format((Date) value);
    }
    return value.toString();
  }

  private static SimpleDateFormat dateFormat(TimeZone zone)
  {
    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
    format.setTimeZone(zone);
    return format;
  }

  private final TimeZone timeZone;
  private ADOXMLElementType schema;
  private Attributes column;
  private final ArrayList columnNames = new ArrayList();
  private final ArrayList rows = new ArrayList();
}
