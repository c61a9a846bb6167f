/*
 * Holds one prompt value as a string and moves it to and from XML and between objects. Saving
 * writes the value inside a Value text element, wrapped either in DiscreteValue with header
 * attributes or in the caller's tag as an object element; reading takes back only a Value
 * element's text through readElement. clone, copyTo and hasContent all work on that one string, so
 * two values match when CloneUtil.equalStrings finds their strings equal.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A single prompt value, held as a string.
 */
public class DiscreteValue implements IDiscreteValue, IXMLSerializable, IClone
{
   public DiscreteValue()
   {
   }

   public DiscreteValue(String value)
   {
      m_value = value;
   }

   public String getValue()
   {
      return m_value;
   }

   public void setValue(String value)
   {
      m_value = value;
   }

   public Object clone(boolean deep)
   {
      // The deep flag makes no difference, as the only state is an immutable String.
      return new DiscreteValue(m_value);
   }

   /**
    * The target must implement IDiscreteValue, or the cast throws ClassCastException; its value is
    * overwritten.
    */
   public void copyTo(Object o, boolean deep)
   {
      ((IDiscreteValue) o).setValue(m_value);
   }

   public boolean hasContent(Object o)
   {
      return o instanceof IDiscreteValue && CloneUtil.equalStrings(m_value, ((IDiscreteValue) o).getValue());
   }

   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   {
      return null;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
      // Other tags are ignored, so an element with no Value child leaves m_value as it was, null
      // for a new object.
      if (elem.equals(valueElement))
      {
         m_value = contents;
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeStartElement(discreteValueElement, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
      saveContents(writer, context);
      writer.writeEndElement(discreteValueElement);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeTextElement(valueElement, m_value, null);
   }

   private String m_value;

   private static final String discreteValueElement = "DiscreteValue";
   private static final String valueElement = "Value";
}
