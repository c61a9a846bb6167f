/*
 * A field with a name, a length and a value type that can be cloned, compared by content and saved
 * to and read from XML. copyTo copies all three values, and hasContent compares them with any
 * IField. saveContents writes Name, Length and Type elements, and readElement reads those same tag
 * names back, so a saved field loads with the same values. createMember returns null and the start
 * and end callbacks are empty, so all three values arrive through readElement.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * A field with a name, a length and a value type. Its long name is its name in every locale.
 */
public class Field
  implements IField, IClone, IXMLSerializable
{
  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /**
   * Ignores the locale and returns the plain name.
   */
  public String getLongName(Locale locale)
  {
    return name;
  }

  public int getLength()
  {
    return length;
  }

  public void setLength(int length)
  {
    this.length = length;
  }

  public FieldValueType getType()
  {
    return type;
  }

  public void setType(FieldValueType type)
  {
    this.type = type;
  }

  public Object clone(boolean deep)
  {
    Field _clone = new Field();
    // deep makes no difference: copyTo copies a String, an int and a FieldValueType reference as
    // they are.
    copyTo(_clone, deep);
    return _clone;
  }

  public void copyTo(Object target, boolean deep)
  {
    // A target that is not a Field throws ClassCastException.
    Field field = (Field) target;
    field.setName(name);
    field.setLength(length);
    field.setType(type);
  }

  public boolean hasContent(Object other)
  {
    if (!(other instanceof IField))
    {
      return false;
    }
    IField field = (IField) other;
    // Names are compared without failing on null, so two null names match; types must be the same
    // FieldValueType object, since they are compared by reference.
    return CloneUtil.equalStrings(name, field.getName()) && length == field.getLength()
      && type == field.getType();
  }

  public Object createMember(String name, Attributes attributes,
    XMLSerializationContext context, Map nameSpaces, boolean[] handled)
  {
    return null;
  }

  public void startElement(String name, Map nameSpaces, Attributes attributes)
  {
  }

  public void endElement(String name, Map nameSpaces)
  {
  }

  public void readElement(String name, String text, Attributes attributes, Map nameSpaces)
  {
    // Tags other than these three are ignored, leaving the field's current values.
    if (name.equals("Name"))
    {
      this.name = text;
    }
    else if (name.equals("Length"))
    {
      length = XMLConverter.getInt(text);
    }
    else if (name.equals("Type"))
    {
      type = FieldValueType.from_string(text);
    }
  }

  public void save(XMLWriter writer, XMLSerializationContext context) throws IOException
  {
    // The root element carries the class attribute, from the class name, and version 2, built by
    // XMLSerializationHelper.
    writer.writeStartElement("CrystalReports.Field", XMLSerializationHelper
      .getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass().getName())));
    saveContents(writer, context);
    writer.writeEndElement("CrystalReports.Field");
  }

  public void save(XMLWriter writer, String elementTag, XMLSerializationContext context)
    throws IOException
  {
    // Used when the field is nested under another element's tag instead of being written as a
    // root.
    writer.writeStartObjectElement(elementTag, "2", this, context);
    saveContents(writer, context);
    writer.writeEndElement(elementTag);
  }

  public void saveContents(XMLWriter writer, XMLSerializationContext context) throws IOException
  {
    writer.writeTextElement("Name", name, null);
    writer.writeIntElement("Length", length, null);
    writer.writeEnumElement("Type", type, null);
  }

  private String name;
  /**
   * A new field has length 0 and the stringField type until these are set or read.
   */
  private int length = 0;
  private FieldValueType type = FieldValueType.stringField;
}
