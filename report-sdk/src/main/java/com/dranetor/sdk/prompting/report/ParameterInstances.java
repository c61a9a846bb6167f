/*
 * Ordered list of parameter instances, serialized as a sequence of "Instance" elements. On
 * reading, createMember builds each child through ClassFactory and appends it only when it comes
 * from an "Instance" element and is not null. On writing, saveContents emits every entry under
 * that same name, so order and count survive a round trip.
 */
package com.dranetor.sdk.prompting.report;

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

public class ParameterInstances extends ReportSDKVector implements IXMLSerializable
{

   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   {
      Object result = ClassFactory.createObject(attrList, context, externalRefHandled);

      if (elem.equals(instanceElementName) && result != null)
      {
         add(result);
      }

      return result;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeStartElement(parameterInstancesElementName, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));      
      saveContents(writer, context);
      writer.writeEndElement(parameterInstancesElementName);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // The size is read once before the loop, so entries added during the loop would not be
      // written.
      int size = size();
      for (int i = 0; i < size; i++)
      {
         // Each entry must implement IXMLSerializable, or this cast throws ClassCastException.
         writer.writeObjectElement((IXMLSerializable) get(i), instanceElementName, context);         
      }
   }

   private static final String parameterInstancesElementName = "ParameterInstances";
   private static final String instanceElementName = "Instance";

}
