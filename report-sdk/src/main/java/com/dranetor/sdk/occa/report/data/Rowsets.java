package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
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
 * This class holds a group of rowsets.
 * <pre>
 * The hierarchical order of the report data is:
 * - Rowsets
 *   - Rowset
 *     - MetaData (Info about the Rowset)
 *     - Data
 * </pre>
 * A RecordBatch is a collection of records.
 */
public class Rowsets
  extends ReportSDKVector
  implements IClone, IXMLSerializable
{

  /**
   * a Rowsets object makes a copy of the rowsets passed to it.
   */
  public Rowsets(Rowsets rowsets)
  {
    // A null argument raises NullPointerException; copyTo is called with deep set to true.
    rowsets.copyTo(this, true);
  }

  /**
   * Default constructor for the class.
   */
  public Rowsets()
  {
  }

  /**
   * Callback to create a sub-object or element of this container.
   * 
   * @param tag
   *          The name of the new element being created.
   * @param attributes
   *          Attributes of the element.
   * @param context
   *          The context of deserialization.
   * @param nameSpaces
   *          ignored
   * @param handled
   *          passed on to the class factory
   * @return a newly instantiated and deserialized object
   */
  public Object createMember(String tag, Attributes attributes,
    XMLSerializationContext context, Map nameSpaces, boolean[] handled)
  {
    // Only Rowset children are added; other children are created and returned without being kept.
    Object newChild = ClassFactory.createObject(attributes, context, handled);
    if (tag.equals("Rowset"))
    {
      if (newChild != null)
      {
        // Goes through the add override below, so the child must be an IRowset.
        add(newChild);
      }
    }
    return newChild;
  }

  /**
   * Called after the end tag is reached for the element. Nothing to do here.
   * 
   * @param tag
   *          The name of the element
   * @param nameSpaces
   *          ignored
   */
  public void endElement(String tag, Map nameSpaces)
  {
  }

  /**
   * Gets the rowset item specified by the given index.
   * 
   * @param index
   *          specified index
   * @return rowset
   */
  public IRowset getRowset(int index)
  {
    // The cast holds because both add overloads accept only IRowset elements.
    return (IRowset) get(index);
  }

  /**
   * Called after the tag <b>tag</b> is reached. Nothing to do here.
   * 
   * @param tag
   *          The name of the element in which we read.
   * @param data
   *          The text string contained in the element.
   * @param attributes
   *          ignored
   * @param nameSpaces
   *          ignored
   */
  public void readElement(String tag, String data, Attributes attributes,
    Map nameSpaces)
  {
  }

  /**
   * Saves the rowsets in XML format.
   * 
   * @param writer
   *          an existing XMLWriter
   * @param context
   *          The context of serialization.
   */
  public void save(XMLWriter writer, XMLSerializationContext context)
    throws IOException
  {
    writer
      .writeStartElement(
        "CrystalReports.Rowsets",
        XMLSerializationHelper
          .getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass()
            .getName())));
    saveContents(writer, context);
    writer.writeEndElement("CrystalReports.Rowsets");
  }

  /**
   * Saves the rowsets in XML format in an existing xmlWriter.
   * 
   * @param writer
   *          an existing xmlWriter, this call takes care of writing the start
   *          and end elements tags
   * @param elementTag
   *          the name of the element
   * @param context
   *          The context of serialization.
   */
  public void save(XMLWriter writer, String elementTag,
    XMLSerializationContext context) throws IOException
  {
    writer
      .writeStartObjectElement(elementTag, "2", this, context);
    saveContents(writer, context);
    writer.writeEndElement(elementTag);
  }

  /**
   * Callback to write the contents of this object. The caller is responsible
   * for writing the object's XML tag and start and end element tags.
   * 
   * @param xmlWriter
   *          XMLWriter, and existing XMLWriter. The caller must have already
   *          written out the tag and start element tag.
   * @param context
   *          The context of serialization.
   */
  public void saveContents(XMLWriter xmlWriter, XMLSerializationContext context)
    throws IOException
  {
    final int size = this.size();
    for (int i = 0; i < size; i++)
    {
      // Every element must also implement IXMLSerializable, or this cast throws
      // ClassCastException.
      IXMLSerializable rowset = (IXMLSerializable) getRowset(i);
      // The "Rowset" tag matches the name createMember recognises when reading back.
      rowset.save(xmlWriter, "Rowset", context);
    }
  }

  /**
   * Called after the beginning tag is reached for the element. Nothing to do
   * here.
   * 
   * @param tag
   *          The name of the element.
   * @param nameSpaces
   *          ignored
   * @param attributes
   *          ignored
   */
  public void startElement(String tag, Map nameSpaces, Attributes attributes)
  {
  }

  /*
   * Accepts only non-null IRowset elements.
   */
  public boolean add(Object element)
  {
    // Both add overloads reject null with NullPointerException and non-IRowset elements with
    // ClassCastException, keeping the casts in getRowset valid.
    if (element == null)
    {
      throw new NullPointerException();
    }
    else if (!(element instanceof IRowset))
    {
      throw new ClassCastException();
    }
    else
    {
      return super.add(element);
    }
  }

  public void add(int index, Object element)
  {
    if (element == null)
    {
      throw new NullPointerException();
    }
    else if (!(element instanceof IRowset))
    {
      throw new ClassCastException();
    }
    else
    {
      super.add(index, element);
    }
  }
}
