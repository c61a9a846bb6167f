/*
 * Describes a prompting parameter (name, description, value type, a prompt group reference, a
 * group constraint and default values) and converts it to and from XML. Plain fields come in
 * through readElement. Nested objects come in through createMember, which builds them with
 * ClassFactory and stores them by element name. saveContents writes the four simple elements
 * before the two object elements, and both save overloads share it, differing only in the
 * enclosing element.
 */
package com.dranetor.sdk.prompting.report;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.prompting.IPromptGroupConstraint;
import com.dranetor.sdk.prompting.IValues;
import com.dranetor.sdk.prompting.ParameterValueType;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class Parameter implements IParameter, IXMLSerializable
{

   public String getName()
   {
      return m_name;
   }

   public void setName(String value)
   {
      m_name = value;
   }

   public String getDescription()
   {
      return m_description;
   }

   public void setDescription(String value)
   {
      m_description = value;
   }

   public ParameterValueType getValueType()
   {
      // Returns ParameterValueType.string until a type is set or read.
      return m_valueType;
   }

   public void setValueType(ParameterValueType value)
   {
      m_valueType = value;
   }

   public IValues getDefaultValues()
   {
      return m_defaultValues;
   }

   public void setDefaultValues(IValues value)
   {
      m_defaultValues = value;
   }

   public String getPromptGroupReference()
   {
      return m_promptGroupRef;
   }

   public void setPromptGroupReference(String value)
   {
      m_promptGroupRef = value;
   }

   public IPromptGroupConstraint getPromptGroupConstraint()
   {
      return m_promptGroupConstraint;
   }

   public void setPromptGroupConstraint(IPromptGroupConstraint value)
   {
      m_promptGroupConstraint = value;
   }

   /*	XMLSerialization related methods */

   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   {
      // An object is created for every child element, but only ConstraintRef and DefaultValues are
      // kept. The casts throw ClassCastException if the factory builds a type that lacks the
      // expected interface. The result is returned either way so the framework can fill it.
      Object result = ClassFactory.createObject(attrList, context, externalRefHandled);

      if (elem.equals(constraintRefElementName))
         m_promptGroupConstraint = (IPromptGroupConstraint) result;
      	 else if (elem.equals(defaultValuesElementName))
         m_defaultValues = (IValues) result;

      return result;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
      // string type
      if (elem.equals(nameElementName))
      {
         m_name = contents;
      }
      else if (elem.equals(descriptionElementName))
      {
         m_description = contents;
      }
      // enum type
      else if (elem.equals(valueTypeElementName))
      {
         // The ValueType text must be a label that ParameterValueType.from_string accepts. Element
         // names not matched in this chain are ignored.
         m_valueType = ParameterValueType.from_string(contents);
      }
      // string type
      else if (elem.equals(promptGroupRefElementName))
      {
         m_promptGroupRef = contents;
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // The standalone form uses a "Parameter" element with header attributes built from the
      // runtime class name.
      writer.writeStartElement(parameterElementName, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));      
      saveContents(writer, context);
      writer.writeEndElement(parameterElementName);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // string type
      writer.writeTextElement(nameElementName, m_name, null);
      writer.writeTextElement(descriptionElementName, m_description, null);
      writer.writeEnumElement(valueTypeElementName, m_valueType, null);
      // string type
      writer.writeTextElement(promptGroupRefElementName, m_promptGroupRef, null);
      // Both object members are cast to IXMLSerializable before writing, so the constraint and the
      // default values must implement that interface as well as their own.
      writer.writeObjectElement((IXMLSerializable) m_promptGroupConstraint, constraintRefElementName, context);
      writer.writeObjectElement((IXMLSerializable) m_defaultValues, defaultValuesElementName, context);
   }

   /**
    * @uml.property  name="m_name"
    */
   private String m_name;
   /**
    * @uml.property  name="m_description"
    */
   private String m_description;
   /**
    * @uml.property  name="m_valueType"
    */
   private ParameterValueType m_valueType = ParameterValueType.string;
   /**
    * @uml.property  name="m_defaultValues"
    */
   private IValues m_defaultValues;
   /**
    * @uml.property  name="m_promptGroupRef"
    */
   private String m_promptGroupRef;
   /**
    * @uml.property  name="m_promptGroupConstraint"
    */
   private IPromptGroupConstraint m_promptGroupConstraint;

   /**
    * Each name is used by both the read and write paths, so changing one changes the XML format in
    * both directions.
    */
   private static final String parameterElementName = "Parameter";
   private static final String nameElementName = "Name";
   private static final String descriptionElementName = "Desc";
   private static final String valueTypeElementName = "ValueType";
   private static final String promptGroupRefElementName = "PromptGroupRef";
   private static final String constraintRefElementName = "ConstraintRef";
   private static final String defaultValuesElementName = "DefaultValues";
	
}
