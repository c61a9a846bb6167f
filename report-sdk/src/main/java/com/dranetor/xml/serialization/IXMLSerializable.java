package com.dranetor.xml.serialization;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * An object that saves itself as XML and is rebuilt from it by XMLObjectSerializer. On load,
 * every child element of the object's element is announced by startElement and endElement; a
 * child that names a class goes to createMember, a child holding only text to readElement.
 */
public interface IXMLSerializable
{
   public void startElement(String elem, Map metaData, Attributes attrList);

   public void endElement(String elem, Map metaData);

   public Object createMember(String elem, Attributes attrList, XMLSerializationContext context, Map metaData, boolean[] externalRefHandled);

   public void readElement(String elem, String contents, Attributes attrList, Map metaData);

   public void save(XMLWriter writer, XMLSerializationContext context) throws IOException;

   public void save(XMLWriter writer, String elementName, XMLSerializationContext context) throws IOException;

   public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException;
}
