/*
 * Extends a parameter instance with a group number and an exclusive flag, both read and written as
 * simple XML elements. readElement handles its two elements and hands every other one to
 * ParameterInstance. saveContents writes the inherited elements first and then GroupNumber and
 * Exclusive, which matches the order of the schema sequence above. Object members such as the
 * definition and values come from the inherited createMember.
 */
package com.dranetor.sdk.prompting.report;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/*
 <xs:complexType name="IBooleanParameterInstance">
 <xs:complexContent>
 <xs:extension base="IParameterInstance">
 <xs:sequence>
 <xs:element name="GroupNumber" type="xs:int" />
 <xs:element name="Exclusive" type="xs:boolean" />
 </xs:sequence>
 </xs:extension>
 </xs:complexContent>
 </xs:complexType>
 */
public class BooleanParameterInstance extends ParameterInstance
{

   /**
    * @uml.property  name="md_GroupNumber"
    */
   private int md_GroupNumber = -1;
   /**
    * @uml.property  name="md_Exclusive"
    */
   private boolean md_Exclusive = false;

   /**
    * Returns -1 until a value is set or read from XML.
    */
   public int getGroupNumber()
   {
      return md_GroupNumber;
   }

   public void setGroupNumber(int value)
   {
      md_GroupNumber = value;
   }

   public boolean getExclusive()
   {
      return md_Exclusive;
   }

   public void setExclusive(boolean value)
   {
      md_Exclusive = value;
   }

   /* XMLSerialization related methods */

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
      // integer type
      if (elem.equals(groupNumberElementName))
      {
         // XMLConverter turns the element text into an int. Any element not matched in this chain
         // falls through to the base class, so Owner is still read.
         md_GroupNumber = XMLConverter.getInt(contents);
      }
      // boolean type
      else if (elem.equals(exclusiveElementName))
      {
         md_Exclusive = XMLConverter.getBoolean(contents);
      }
      else
      {
         super.readElement(elem, contents, attrList, metaData);
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // The standalone element is named "BooleanParameterInstance" rather than the base class's
      // element name, with header attributes built from the runtime class name.
      writer.writeStartElement(booleanParameterInstanceElementName, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));      
      saveContents(writer, context);
      writer.writeEndElement(booleanParameterInstanceElementName);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      super.saveContents(writer, context);
      writer.writeIntElement(groupNumberElementName, md_GroupNumber, null);
      writer.writeBooleanElement(exclusiveElementName, md_Exclusive, null);
   }

   /* XML element names */
   private static final String booleanParameterInstanceElementName = "BooleanParameterInstance";
   private static final String groupNumberElementName = "GroupNumber";
   private static final String exclusiveElementName = "Exclusive";

}
