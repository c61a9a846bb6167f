package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;

/**
 * This class contains the metadata of a rowset.
 *
 */
public class RowsetMetaData
  implements IRowsetMetaData, IClone, IXMLSerializable
{
  
  /**
   * a RowsetMetaData object makes a copy of the RowsetMetaData object passed to
   * it
   * 
   * @param rowsetMetaData
   */
  public RowsetMetaData(IRowsetMetaData rowsetMetaData)
  {
    ((IClone) rowsetMetaData).copyTo(this, true);
  }

  /**
   * Default constructor for the class.
   * 
   */
  public RowsetMetaData()
  {
  }

  /**
   * A new object is created and it is a copy of the original object. If the
   * flag deep is set at true, then each element of the object is cloned as
   * well, otherwise each element is only referenced by the object.
   * 
   * @param deep
   *                 true if all the object's elements should be cloned as well
   * @return a copy of the object.
   */
  public Object clone(boolean deep)
  {
   // The fields are filled by copyTo, so clone(false) shares the same Fields object with this one.
   RowsetMetaData _clone = new RowsetMetaData();
    copyTo(_clone, deep);
    return _clone;
  }

  /**
   * Creates a clone of itself into the specified object.
   * 
   * @param target
   *                 the object in which we copy the object
   * @param deep
   *                 true if all of the objects fields should be clone. 
   *                 If false a reference is set.
   */
  public void copyTo(Object target, boolean deep)
  {
    // A null target raises NullPointerException; a target that is not IRowsetMetaData raises
    // ClassCastException.
    if (target == null)
    {
      throw new NullPointerException();
    }
    else if (!(target instanceof IRowsetMetaData))
    {
      throw new ClassCastException();
    }

    IRowsetMetaData rowsetMetaDataTarget = (IRowsetMetaData) target;

    // Only the fields collection is copied. A null collection is passed on as null even when deep.
    if (dataFields != null && deep)
    {
      rowsetMetaDataTarget.setDataFields((Fields) dataFields.clone(deep));
    }
    else
    {
      rowsetMetaDataTarget.setDataFields(dataFields);
    }
  }

  /**
   * Callback to create a sub-object.
   * 
   * @param name
   *                 The name of the element in which the new object will be 
   *                 constructed.
   * @param atts
   *                 attributes of the element in which the object is created.
   * @param context
   *                 The context of deserialization.
   * @param nameSpaces
   *                 ignored
   * @param retValue
   *                 passed on to the class factory
   * @return a new object
   */
  public Object createMember(String name, Attributes atts,
    XMLSerializationContext context, Map nameSpaces, boolean[] retValue)
  {
    // The factory runs for every child, but only a DataFields child is kept; a null result keeps
    // the current fields.
    Object newChild = ClassFactory.createObject(atts, context, retValue);

    if (name.equals(DataFieldsTag))
    {
      if (newChild != null)
      {
        dataFields = (Fields) newChild;
      }
    }
    return newChild;
  }

  /**
   * Called after the end tag is reached for the element. Nothing to do here.
   * 
   * @param name
   *                 The name of the current element type.
   * @param nameSpaces
   *                 Contains all the namespaces and the corresponding prefixes.
   */
  public void endElement(String name, Map nameSpaces)
  {
  }

  /**
   * Retrieves the data fields in the rowset.
   * 
   * @return the data fields in the rowset.
   */
  public Fields getDataFields()
  {
    // Never returns null; the first call on an empty object stores a new empty Fields.
    if (dataFields == null)
    {
      dataFields = new Fields();
    }
    return dataFields;
  }

  /**
   * Compares the content of the object in parameter to the "this" object.
   * Indicates if we have the same content.
   * 
   * @param other
   *                 Element to compare to "this".
   * @return true if the two objects have the exact same content
   */
  public boolean hasContent(Object other)
  {
    if (other == null)
    {
      return false;
    }

    if (!(other instanceof IRowsetMetaData))
    {
      return false;
    }
    IRowsetMetaData anotherRowsetMetaData = (IRowsetMetaData) other;

    // getDataFields on both sides creates empty Fields when missing, so a null collection matches
    // an empty one.
    if (!CloneUtil
      .hasContent(getDataFields(), anotherRowsetMetaData.getDataFields()))
    {
      return false;
    }
    return true;
  }

  /**
   * Called after the tag <b>name</b> is reached. Nothing to do here.
   * 
   * @param name
   *                 The name of the current element type.
   * @param charData
   *                 The string contained within the actual element in the xml
   *                 stream.
   * @param atts
   *                 Attributes corresponding to the name of the current 
   *                 element type.
   * @param nameSpaces
   *                 Contains all the namespaces and the corresponding prefixes.
   */
  public void readElement(String name, String charData, Attributes atts, Map nameSpaces)
  {
  }

  /**
   * Saves the metadata in XML format. 
   * 
   * @param writer
   *                 existing XMLWriter.
   * @param context
   *                 The context of serialization.
   */
  public void save(XMLWriter writer, XMLSerializationContext context)
    throws IOException
  {
    writer.writeStartElement("CrystalReports.RowsetMetaData", 
      XMLSerializationHelper.getHeaderAttributes(XMLConverter
        .getXMLFromClassName(getClass().getName())));
    saveContents(writer, context);
    writer.writeEndElement("CrystalReports.RowsetMetaData");
  }

  /**
   * Saves the metadata in XML format in an existing xmlWriter.
   * 
   * @param writer
   *                 existing xmlWriter, this call takes care of writing the 
   *                 start and end elements tags.
   * @param elementTag
   *                 the name of the element.
   * @param context
   *                 The context of serialization.
   */
  public void save(XMLWriter writer, String elementTag, XMLSerializationContext context)
    throws IOException
  {
    writer.writeStartObjectElement(elementTag, "2", this, context);
    saveContents(writer, context);
    writer.writeEndElement(elementTag);
  }

  /**
   * Callback to write the contents of this object. The caller is responsible
   * for writing the object's XML tag and start and end element tags.
   * 
   * @param xmlWriter
   *                 XMLWriter, and existing XMLWriter. The caller must have
   *                 already written out the tag and start element tag.
   * @param context
   *                 The context of serialization.
   */
  public void saveContents(XMLWriter xmlWriter, XMLSerializationContext context)
    throws IOException
  {
    // Writes the field itself rather than getDataFields, so saving does not create an empty
    // collection.
    xmlWriter.writeObjectElement(dataFields, DataFieldsTag, context);
  }

  /**
   * Sets the data fields in this rowset.
   * 
   * @param datafields
   *                 the data fields in this rowset.
   */
  public void setDataFields(Fields datafields)
  {
    this.dataFields = datafields;
  }

  /**
   * Called after the beginning tag is reached for the element. Nothing to do
   * here.
   * 
   * @param name
   *                 The name of the current element type.
   * @param nameSpaces
   *                 Contains all the namespaces and the corresponding prefixes.
   * @param atts
   *                 The actual element attributes.
   */
  public void startElement(String name, Map nameSpaces, Attributes atts)
  {
  }

  private Fields dataFields = null;
  /**
   * Shared by createMember and saveContents, so written data reads back into the same field.
   */
  final static private String DataFieldsTag = "DataFields";
}
