/*
 * Holds a report's or rowset's fields in order and moves them to and from XML. On reading, the
 * serializer calls createMember for each child element, which builds the object through
 * ClassFactory and keeps it only when the tag is Field. On writing, both save overloads open an
 * element and call saveContents, which writes each element as a Field object element.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A list of IField, written as repeated Field elements.
 */
public class Fields
  extends ReportSDKVector
  implements IXMLSerializable
{
  public IField getField(int index)
  {
    return (IField) get(index);
  }

  public Object createMember(String tag, Attributes attributes,
    XMLSerializationContext context, Map nameSpaces, boolean[] handled)
  {
    // The object is built for any tag and returned to the caller even when it is not added to the
    // list.
    Object newChild = ClassFactory.createObject(attributes, context, handled);
    if (tag.equals("Field") && newChild != null)
    {
      add(newChild);
    }
    return newChild;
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
    writer.writeStartElement("CrystalReports.Fields", XMLSerializationHelper
      .getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
    saveContents(writer, context);
    writer.writeEndElement("CrystalReports.Fields");
  }

  public void save(XMLWriter writer, String elementTag, XMLSerializationContext context)
    throws IOException
  {
    writer.writeStartObjectElement(elementTag, "2", this, context);
    saveContents(writer, context);
    writer.writeEndElement(elementTag);
  }

  public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
  {
    for (int i = 0; i < size(); i++)
    {
      // Each element must implement IXMLSerializable, or this cast throws ClassCastException;
      // getField likewise casts each element to IField.
      writer.writeObjectElement((IXMLSerializable) get(i), "Field", context);
    }
  }
}
