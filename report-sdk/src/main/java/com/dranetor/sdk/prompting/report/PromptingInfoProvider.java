/*
 * Prompting info provider that carries a token, an objects string and a set of missing prompt
 * groups, and reads and writes them as XML. The token is kept in plain form in memory.
 * saveContents passes it through PasswordEncryptHelper.encryptPassword before writing, and
 * readElement passes the Token text through decryptPassword, so the two helper calls must stay
 * paired. The token can be set only from this package, through the package-private constructor or
 * setToken, which PromptingInfoProviderFactory uses.
 */
package com.dranetor.sdk.prompting.report;

import com.dranetor.client.helper.PasswordEncryptHelper;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.prompting.IPromptGroups;
import com.dranetor.sdk.prompting.IPromptingInfoProvider;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

public class PromptingInfoProvider implements IPromptingInfoProvider, IXMLSerializable
{

   public PromptingInfoProvider()
   {
   }

   PromptingInfoProvider(String token)
   {
      m_token = token;
   }

   public Object getObject(String name, String progID)
   {
       return null; 
   }
   
   public IPromptGroups getLOVMissingInfo(IPromptGroups previousLOVMissingInfo)
   {
      return null; 
   }
   
   public void setLOVMissingInfo(IPromptGroups missingValues)
   {
   }
   
   public void startElement(String elem, Map metaData, Attributes attrList)
   {
   }

   public void endElement(String elem, Map metaData)
   {
   }

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled)
   {
      // Only MissingInfo is kept. The cast throws ClassCastException if the factory builds
      // something that is not IPromptGroups.
      Object result = ClassFactory.createObject(attrList, context, externalRefHandled);

      if (elem.equals(missingInfoElementName))
         m_missingInfo = (IPromptGroups) result;

      return result;
   }

   public void readElement(String elem, String contents, Attributes attrList, Map metaData)
   {
      if (elem.equals(tokenElementName))
      {
         m_token = PasswordEncryptHelper.decryptPassword(contents);
      }
      else if (elem.equals(objectsElementName))
      {
         // The Objects text is stored exactly as read, with no decoding, unlike the token.
         m_objects = contents;
      }
   }

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      writer.writeStartElement(promptingInfoProviderElementName, XMLSerializationHelper.getHeaderAttributes(XMLConverter.getXMLFromClassName(this.getClass().getName())));      
      saveContents(writer, context);
      writer.writeEndElement(promptingInfoProviderElementName);
   }

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException
   {
      writer.writeStartObjectElement(elementName, "2", this, context);
      saveContents(writer, context);
      writer.writeEndElement(elementName);
   }

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
   {
      // an encrypted token
      writer.writeTextElement(tokenElementName, PasswordEncryptHelper.encryptPassword(m_token), null);

      // a string representing the objects that need prompt info
      writer.writeTextElement(objectsElementName, m_objects, null);

      // a object containing missing prompt info
      writer.writeObjectElement((IXMLSerializable) m_missingInfo, missingInfoElementName, context);
   }

   /* XML element names */
   private static final String promptingInfoProviderElementName = "PromptingInfoProvider";
   private static final String tokenElementName = "Token";
   private static final String objectsElementName = "Objects";
   private static final String missingInfoElementName = "MissingInfo";

   private String m_objects = null;
   private IPromptGroups m_missingInfo = null;
   private String m_token = null;

   /**
    * @param value Value to set.
    */
   void setToken(String value)
   {
      // Replaces the token that the next save will encrypt. The method is package-private, so only
      // this package can change the token after construction.
      m_token = value;
   }

}
