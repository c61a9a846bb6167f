/*
 * Writes a rowset's record batches as ADO row data under one element, rs:data unless another tag
 * is given. createMember returns null and the element callbacks ignore their input, so parsing
 * this element adds no batches to the list.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.Attributes;

/**
 * The record batches of a rowset. Saved as ADO row data: one z:row element per record, whose
 * attributes name the columns as the schema does (ADOXMLElementType.columnAttributeName) and leave
 * out null values. The rows are read back by the rowset's ADOXMLSerializationHelper.
 */
public class RecordBatches
  extends ReportSDKVector
  implements IXMLSerializable
{
  public Object createMember(String tag, Attributes attributes,
    XMLSerializationContext context, Map nameSpaces, boolean[] handled)
  {
    return null;
  }

  public void startElement(String tag, Map nameSpaces, Attributes attributes)
  {
  }

  public void endElement(String tag, Map nameSpaces)
  {
  }

  public void readElement(String tag, String data, Attributes attributes, Map nameSpaces)
  {
  }

  public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
  {
    save(writer, "rs:data", context);
  }

  public void save(XMLWriter writer, String elementTag, XMLSerializationContext context)
    throws IOException
  {
    writer.writeStartElement(elementTag, null);
    saveContents(writer, context);
    writer.writeEndElement(elementTag);
  }

  public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
  {
    for (int b = 0; b < size(); b++)
    {
      RecordBatch batch = (RecordBatch) get(b);
      for (int r = 0; r < batch.getRecordCount(); r++)
      {
        ArrayList record = batch.getRecord(r);
        // A fresh Properties for each record, so one row's attributes never carry over to the
        // next.
        Properties values = new Properties();
        for (int c = 0; c < record.size(); c++)
        {
          // Null values get no attribute: a record [5, null, "x"] writes attributes for columns 0
          // and 2 only, since names come from the list index, not from a count of written values.
          if (record.get(c) != null)
          {
            values.setProperty(ADOXMLElementType.columnAttributeName(c),
              ADOXMLSerializationHelper.format(record.get(c)));
          }
        }
        // Each row is an element with attributes only, opened and closed at once; batches and
        // records are written in list order, so the row order is the record order.
        writer.writeStartElement("z:row", values);
        writer.writeEndElement("z:row");
      }
    }
  }
}
