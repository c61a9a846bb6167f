/*
 * Forwards each SAX start and end element to the helper by its qualified name only, dropping the
 * namespace URI and the local name. One namespace map, created with the handler, is passed to
 * every call.
 */
package com.dranetor.sdk.occa.report.data;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Hands the elements of an ADO rowset document to an ADOXMLSerializationHelper.
 */
public class ADOSAXParserHandler extends DefaultHandler
{
  public ADOSAXParserHandler(ADOXMLSerializationHelper helper)
  {
    this.helper = helper;
  }

  public void startElement(String uri, String localName, String qName, Attributes attributes)
  {
    helper.startElement(qName, nameSpaces, attributes);
  }

  public void endElement(String uri, String localName, String qName)
  {
    helper.endElement(qName, nameSpaces);
  }

  private final ADOXMLSerializationHelper helper;
  /**
   * Created empty and never filled in this class; the same map object is handed to the helper on
   * each call.
   */
  private final Map nameSpaces = new HashMap();
}
