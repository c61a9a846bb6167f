package com.dranetor.xml.serialization;

import com.dranetor.client.helper.XMLSerializationHelper;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.Properties;

/**
 * Writes elements as UTF-8 XML. Text elements with a null value are left out.
 */
public class XMLWriter
{
   public XMLWriter(OutputStream out, SaveOption option)
   {
      m_out = new OutputStreamWriter(out, StandardCharsets.UTF_8);
      m_option = option;
   }

   public void writeStartElement(String elem, Properties attributes) throws IOException
   {
      m_out.write('<');
      m_out.write(elem);
      if (attributes != null)
      {
         for (Map.Entry<Object, Object> attribute : attributes.entrySet())
         {
            m_out.write(' ');
            m_out.write(attribute.getKey().toString());
            m_out.write("=\"");
            m_out.write(escape(attribute.getValue().toString()));
            m_out.write('"');
         }
      }
      m_out.write('>');
   }

   public void writeEndElement(String elem) throws IOException
   {
      m_out.write("</");
      m_out.write(elem);
      m_out.write('>');
   }

   /**
    * Starts the element of a saved object, naming its class so that it can be created again.
    */
   public void writeStartObjectElement(String elem, String version, IXMLSerializable obj, XMLSerializationContext context) throws IOException
   {
      Properties attributes = XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(obj.getClass().getName()));
      attributes.setProperty(XMLSerializationHelper.VERSION_ATTRIBUTE, version);
      writeStartElement(elem, attributes);
   }

   /**
    * Writes the object under the element name; a null object is left out when the save option
    * excludes null objects, and is an empty element otherwise.
    */
   public void writeObjectElement(IXMLSerializable obj, String elem, XMLSerializationContext context) throws IOException
   {
      if (obj != null)
      {
         obj.save(this, elem, context);
      }
      else if (!m_option.getExcludeNullObjects())
      {
         writeStartElement(elem, null);
         writeEndElement(elem);
      }
   }

   public void writeTextElement(String elem, String value, Properties attributes) throws IOException
   {
      if (value != null)
      {
         writeStartElement(elem, attributes);
         m_out.write(escape(value));
         writeEndElement(elem);
      }
   }

   public void writeBooleanElement(String elem, boolean value, Properties attributes) throws IOException
   {
      writeTextElement(elem, String.valueOf(value), attributes);
   }

   public void writeIntElement(String elem, int value, Properties attributes) throws IOException
   {
      writeTextElement(elem, String.valueOf(value), attributes);
   }

   /**
    * Writes the enumeration's label, its toString.
    */
   public void writeEnumElement(String elem, Object value, Properties attributes) throws IOException
   {
      writeTextElement(elem, value == null ? null : value.toString(), attributes);
   }

   public void flush() throws IOException
   {
      m_out.flush();
   }

   private static String escape(String text)
   {
      return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
   }

   private final Writer m_out;
   private final SaveOption m_option;
}
