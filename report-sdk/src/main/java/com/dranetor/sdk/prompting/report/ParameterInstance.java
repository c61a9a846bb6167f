/*
 * One parameter as used in a report: an owner string, the parameter definition, its current values
 * and optional prompt constraints, with XML reading and writing. readElement takes the Owner text.
 * createMember builds the three object members through ClassFactory and assigns them by element
 * name. saveContents writes them in the order of the schema sequence above.
 * BooleanParameterInstance extends readElement and saveContents and calls back into them, so its
 * output starts with these base elements.
 */
package com.dranetor.sdk.prompting.report;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.prompting.IPromptingUnitPromptConstraints;
import com.dranetor.sdk.prompting.IValues;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/*
 <xs:complexType name="IParameterInstance">
 <xs:sequence>
 <xs:element name="Owner" type="xs:string" />
 <xs:element name="Definition" type="IParameter" />
 <xs:element name="Values" type="IValues" />
 <xs:element name="Constraints" type="IPromptingUnitPromptConstraints" minOccurs="0" />
 </xs:sequence>
 </xs:complexType>
 */
public class ParameterInstance implements IXMLSerializable
{
   public String getOwner()
   {
      return md_Owner;
   }

   public void setOwner(String value)
   {
      md_Owner = value;
   }

   public IParameter getDefinition()
   {
      return md_Definition;
   }

   public void setDefinition(IParameter value)
   {
      md_Definition = value;
   }

   public IValues getValues()
   {
      return md_Values;
   }

   public void setValues(IValues value)
   {
      md_Values = value;
   }

   public IPromptingUnitPromptConstraints getConstraints()
   {
      return md_Constraints;
   }

   public void setConstraints(IPromptingUnitPromptConstraints value)
   {
      md_Constraints = value;
   }

   /* XMLSerialization related methods */

   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   {
      // A child object is built whatever the element name. Definition, Values and Constraints are
      // stored through casts that throw ClassCastException on a mismatched type. Any other
      // element's object is returned but not kept.
      Object result = ClassFactory.createObject(attrList, context, externalRefHandled);

      if (elem.equals(definitionElementName))
         md_Definition = (IParameter) result;
      else if (elem.equals(valuesElementName))
         md_Values = (IValues) result;
      else if (elem.equals(constraintsElementName))
         md_Constraints = (IPromptingUnitPromptConstraints) result;

      return result;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
      // Only Owner is read here; other text elements are left to subclasses such as
      // BooleanParameterInstance.
      if (elem.equals(ownerElementName))
      {
         md_Owner = contents;
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // The standalone element name is "CRParameterInstance", not the class name.
      writer.writeStartElement(crParameterInstanceElement, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));      
      saveContents(writer, context);
      writer.writeEndElement(crParameterInstanceElement);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeTextElement(ownerElementName, md_Owner, null);
      writer.writeObjectElement((IXMLSerializable) md_Definition, definitionElementName, context);
      writer.writeObjectElement((IXMLSerializable) md_Values, valuesElementName, context);
      // Constraints has minOccurs 0 in the schema above, so a null md_Constraints is an expected
      // state.
      writer.writeObjectElement((IXMLSerializable) md_Constraints, constraintsElementName, context);
   }

   /**
    * @uml.property  name="md_Owner"
    */
   private String md_Owner;
   /**
    * @uml.property  name="md_Definition"
    */
   private IParameter md_Definition;
   /**
    * @uml.property  name="md_Values"
    */
   private IValues md_Values;
   /**
    * @uml.property  name="md_Constraints"
    */
   private IPromptingUnitPromptConstraints md_Constraints;

   /* XML element names */
   private static final String crParameterInstanceElement = "CRParameterInstance";
   private static final String ownerElementName = "Owner";
   private static final String definitionElementName = "Definition";
   private static final String valuesElementName = "Values";
   private static final String constraintsElementName = "Constraints";

}
