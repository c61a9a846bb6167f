/*
 * A vector of prompt constraints that finds one by prompt name and saves or reloads its entries as
 * XML. Saving writes every entry in list order as a Constraint element. Loading adds each
 * Constraint that names a class back, in document order, through createMember, so order survives a
 * round trip.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.CloneUtil;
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
 * A list of prompt constraints, written as repeated Constraint elements.
 */
public class PromptingUnitPromptConstraints extends ReportSDKVector implements IPromptingUnitPromptConstraints, IXMLSerializable
{
   public IPromptingUnitPromptConstraint find(String promptName)
   {
      // Linear scan that skips null entries and returns the first match, so with duplicate names
      // the later entries are never found.
      for (int i = 0; i < size(); i++)
      {
         IPromptingUnitPromptConstraint constraint = (IPromptingUnitPromptConstraint) get(i);
         if (constraint != null && CloneUtil.equalStrings(promptName, constraint.getPromptName()))
         {
            return constraint;
         }
      }
      return null;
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
      // Other member elements are created but not kept; under XMLObjectSerializer, a Constraint
      // with no class attribute never reaches createMember.
      if (elem.equals(constraintElement) && result != null)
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
      writer.writeStartElement(constraintsElement, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));
      saveContents(writer, context);
      writer.writeEndElement(constraintsElement);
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
         // Each entry must be IXMLSerializable or the cast throws. A null entry is written as an
         // empty Constraint or skipped; on reload an empty Constraint goes to readElement, which
         // ignores it, so nulls are dropped.
         writer.writeObjectElement((IXMLSerializable) get(i), constraintElement, context);
      }
   }

   private static final String constraintsElement = "PromptingUnitPromptConstraints";
   private static final String constraintElement = "Constraint";
}
