/*
 * List of values that reads and writes itself as XML, with each entry saved as a "Value" element.
 * On reading, createMember builds each child object through ClassFactory and keeps it only when
 * the element name is "Value". On writing, saveContents asks each entry to save itself under that
 * same name, so a saved list reads back with its entries in the same order.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKVector;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class Values extends ReportSDKVector implements IValues, IXMLSerializable, IClone 
{
   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }
 
   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
     // runs code for any objects encountered that aren't elements
   {
      // Note: complex type (can be multiple elements)
      Object result = ClassFactory.createObject(attrList, context, externalRefHandled);

      // Null results and objects from other element names are not added. The result is still
      // returned so the serialization framework can go on filling it.
      if((elem.equals(valueElement)) && (result != null))
      {
          add(result);
      }

      return result;
   }
   
   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
     // called when an object is an element 
   {
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeStartElement(valuesElement, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));      
      saveContents(writer, context);
      writer.writeEndElement(valuesElement);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      for (int i = 0; i < size(); i++)
      {      
         // Every entry must implement IXMLSerializable; anything else in the list makes this cast
         // throw ClassCastException partway through saving.
         IXMLSerializable xmlObj = (IXMLSerializable) get(i);
         xmlObj.save(writer, valueElement, context);      
      }
   }

   private final String valuesElement = "Values";
   private final String valueElement = "Value";

}
