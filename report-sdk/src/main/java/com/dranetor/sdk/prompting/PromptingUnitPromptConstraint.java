/*
 * Holds a prompt name and its current values and saves them as XML, either as a top-level element
 * or nested under a caller's element name. On load XMLObjectSerializer routes the PromptName text
 * to readElement and the class-bearing CurrentValues element to createMember. The element names
 * written by saveContents are the ones these two methods match, so a change on one side must be
 * made on the other.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * The values currently chosen for one prompt, by prompt name.
 */
public class PromptingUnitPromptConstraint implements IPromptingUnitPromptConstraint, IXMLSerializable
{
   public String getPromptName()
   {
      return m_promptName;
   }

   public void setPromptName(String value)
   {
      m_promptName = value;
   }

   public IValues getCurrentValues()
   {
      return m_currentValues;
   }

   public void setCurrentValues(IValues value)
   {
      m_currentValues = value;
   }

   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   {
      Object result = ClassFactory.createObject(attrList, context, externalRefHandled);
      // Only CurrentValues is kept; the cast throws ClassCastException if its class attribute
      // names a type that is not IValues.
      if (elem.equals(currentValuesElement))
      {
         m_currentValues = (IValues) result;
      }
      return result;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
      if (elem.equals(promptNameElement))
      {
         // Contents are stored as read, without trimming.
         m_promptName = contents;
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeStartElement(constraintElement, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
      saveContents(writer, context);
      writer.writeEndElement(constraintElement);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      // The nested form records the class name, so ClassFactory can rebuild this object when it is
      // loaded as a member.
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // A null name writes nothing, so a reload leaves the name null as well.
      writer.writeTextElement(promptNameElement, m_promptName, null);
      // Null values become an empty classless element or nothing, per SaveOption; either way a
      // reload never calls createMember for them, leaving them null.
      writer.writeObjectElement((IXMLSerializable) m_currentValues, currentValuesElement, context);
   }

   private String m_promptName;
   private IValues m_currentValues;

   private static final String constraintElement = "PromptingUnitPromptConstraint";
   private static final String promptNameElement = "PromptName";
   private static final String currentValuesElement = "CurrentValues";
}
