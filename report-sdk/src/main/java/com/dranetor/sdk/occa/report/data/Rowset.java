package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.client.helper.XMLSerializationHelper;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.xml.serialization.ClassFactory;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.SaveOption;
import com.dranetor.xml.serialization.XMLConverter;
import com.dranetor.xml.serialization.XMLObjectSerializer;
import com.dranetor.xml.serialization.XMLSerializationContext;
import com.dranetor.xml.serialization.XMLWriter;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * This class holds the data of a rowset within a report.
 * <pre>
 * The hierarchical order of the report data is:
 * - Rowsets
 *   - Rowset
 *     - MetaData (Info about the Rowset)
 *     - Data
 * </pre>
 * A RecordBatch is a collection of records.
 */
public class Rowset
  implements IRowset, IClone, IXMLSerializable
{

  /**
   * Created lazily by getMetaData, so that getter, hasContent and writeRowsetBody see an empty
   * RowsetMetaData instead of null.
   */
  private IRowsetMetaData metaData = null;
  /**
   * Both -1 and Integer.MAX_VALUE mean the total is unknown; see getIsTotalRecordKnown.
   */
  private int totalRecordCount = -1;
  private int batchSize = 100;
  private RecordBatches recordBatches = null;
  private boolean isRecordKeyConsecutive = true;

  /**
   * A Rowset object makes a copy of the rowset passed to it.
   * 
   * @param rowset
   *          an existing rowset
   */
  public Rowset(IRowset rowset)
  {
    ((IClone) rowset).copyTo(this, true);
  }

  /**
   * Default constructor for the class.
   * 
   */
  public Rowset()
  {
  }

  /**
   * ADO doesnt support hierarchical data, so if we have hierarchical data, we
   * have to treat it as top level data and rebuild the batches in a sequential
   * fashion (in more than one record batch object if neccessary).
   * 
   */
  void loadRecordBatches()
  {
    // Without a helper there is no parsed row data, so the batches already held are left
    // untouched.
    if (m_serializationHelper == null)
    {
      return;
    }

    // Batches are built into a fresh collection and set at the end, replacing whatever batches
    // were held before.
    RecordBatches tempBatches = new RecordBatches();
    RecordBatch recordBatch = null;
    int recordKey = -1;

    // Maximum column count through all the rows = number of columns
    int numColumns = m_serializationHelper.getColumnCount();
    if (numColumns < 0)
    {
      return;
    }
    // Get the total number of rows
    int numRows = m_serializationHelper.getRowCount();
    // Column types are read once up front and reused for every row's parse call.
    String[] columnTypes = new String[numColumns];
    for (int i = 0; i < numColumns; ++i)
    {
      columnTypes[i] = m_serializationHelper.columnType(i);
    }

    for (int i = 0; i < numRows; ++i)
    {
      // The instanceof test is false for null, so a null row is skipped rather than dereferenced.
      ADOXMLRow row = m_serializationHelper.getRow(i);
      if (!(row instanceof ADOXMLRow))
      {
        continue;
      }
      // Start a new batch when a row has more columns than the schema
      int currentColumnCount = row.getColumnCount();
      // The first usable row always opens a batch; later rows open another only when they report
      // more columns than numColumns.
      if (currentColumnCount > numColumns || recordBatch == null)
      {
        // The new batch starts at this row's record key
        recordKey = row.getFirstRecordKey();
        recordBatch = new RecordBatch();
        recordBatch.createCursor(CursorType.readOnly, 0);
        // A negative key from the row is clamped, e.g. -1 becomes first record key 0.
        recordBatch.setFirstRecordKey(Math.max(0, recordKey));
        tempBatches.add(recordBatch);
      }
      recordBatch.addRecord();
      // Values go into the record at index getRecordCount() - 1, the last one in the current
      // batch.
      ArrayList bufferedByName = recordBatch
        .getRecord(recordBatch.getRecordCount() - 1);
      // Only the first numColumns values are read, so each record gets exactly numColumns entries.
      for (int c = 0; c < numColumns; ++c)
      {
        String value = row.getValue(c);
        Object data = null;
        // A null value is still added as null, keeping later values in their column positions.
        if (value != null)
        {
          data = m_serializationHelper.parse(columnTypes[c], value);
        }
        bufferedByName.add(data);
      }
    }
    // If no row was usable, an empty collection is set.
    setRecordBatches(tempBatches);
  }

  /**
   * Helper method to build the ADO schema, from the serialization helper if
   * there is one, else from the fields of the metadata.
   */
  void loadSchema()
  {
    // Without a helper the schema comes from the metadata fields; if metadata is also null, the
    // current schema is kept.
    if (m_serializationHelper == null)
    {
      if (metaData == null)
      {
        return;
      }
      m_adoElementType = new ADOXMLElementType();
      Fields fields = metaData.getDataFields();
      int limit = fields.size();
      for (int i = 0; i < limit; ++i)
      {
        IField field = fields.getField(i);
        if (field != null)
        {
          // The long name in the default locale serves as both name arguments; null fields add no
          // column.
          m_adoElementType.addNew(field.getLongName(Locale.getDefault()), field
            .getLongName(Locale.getDefault()), field.getLength(), field
            .getType().toVariantTypeString(), true);
        }
      }
    }
    else
    {
      // Replaces any schema built earlier from metadata.
      m_adoElementType = m_serializationHelper.getSchemaDef();
    }
  }

  /**
   * A new object is created and it is a copy of the original object. If the
   * flag deep is set at true, then each element of the object is cloned as
   * well, otherwise each element is only referenced by the object.
   * 
   * @param deep
   *          true if all the object's elements should be cloned as well
   * @return a copy of the object.
   */
  public Object clone(boolean deep)
  {
    Rowset _clone = new Rowset();
    copyTo(_clone, deep);
    return _clone;
  }

  /**
   * Creates a clone of itself into the specified object.
   * 
   * @param target
   *          The destination object for the clone.
   * @param deep
   *          If true, a deep copy is performed. If false, a shallow copy is
   *          performed.
   */
  public void copyTo(Object target, boolean deep)
  {
    // Scalars are copied by value. metaData and recordBatches are cloned only when deep; otherwise
    // the target shares the same objects. The cached schema and helper are not copied, and the
    // target builds its schema on demand in writeRowsetSchema.
    if (target == null)
    {
      throw new NullPointerException();
    }
    else if (!(target instanceof IRowset))
    {
      throw new ClassCastException();
    }

    IRowset rowsetTarget = (IRowset) target;
    rowsetTarget.setTotalRecordCount(totalRecordCount);
    rowsetTarget.setIsRecordKeyConsecutive(isRecordKeyConsecutive);
    rowsetTarget.setBatchSize(batchSize);
    rowsetTarget.setFirstRecordKey(m_firstRecordKey);

    if (metaData != null && deep)
    {
      rowsetTarget
        .setMetaData((IRowsetMetaData) ((IClone) metaData).clone(deep));
    }
    else
    {
      rowsetTarget.setMetaData(metaData);
    }

    if (recordBatches != null && deep)
    {
      rowsetTarget.setRecordBatches((RecordBatches) recordBatches.clone(deep));
    }
    else
    {
      rowsetTarget.setRecordBatches(recordBatches);
    }

  }

  /**
   * Callback to create a sub-object or element of this container.
   * 
   * @param name
   *          The name of the new element being created.
   * @param attributes
   *          Attributes of the element.
   * @param context
   *          The context of deserialization.
   * 
   * @param nameSpaces
   *          Namespaces.
   * @param handled
   * @return A newly instantiated and deserialized object.
   */
  public Object createMember(String name, Attributes attributes,
    XMLSerializationContext context, Map nameSpaces, boolean[] handled)
  {
    // The factory runs for every child element. Only MetaData and RecordBatches are kept, and a
    // null result leaves the current value in place.
    Object newChild = ClassFactory.createObject(attributes, context, handled);
    if (name.equals("MetaData"))
    {
      if (newChild != null)
      {
        metaData = (IRowsetMetaData) newChild;
      }
    }
    else if (name.equals("RecordBatches"))
    {
      if (newChild != null)
      {
        recordBatches = (RecordBatches) newChild;
      }
    }
    return newChild;
  }

  /**
   * Called after the end tag is reached for the element. The complex or
   * composite elements should be constructed at this point.
   * 
   * @param elementName
   *          Name of the element.
   * @param nameSpaces
   *          Namespaces.
   */
  public void endElement(String elementName, Map nameSpaces)
  {
    if (elementName != null && elementName.length() != 0)
    {
      if (m_serializationHelper != null)
      {
        // The helper must see the end tag first so its row data is complete before the schema and
        // batches are built from it.
        m_serializationHelper.endElement(elementName, nameSpaces);
      }

      // Closing the root xml element means the whole ADO document has been read.
      if (elementName.equals(XMLTag))
      {
        loadSchema();
        loadRecordBatches();
      }
    }
  }

  ADOXMLSerializationHelper getOrCreateSerializationHelper(String clientTimezone)
  {
    // The time zone is used only when the helper is created; later calls return the existing
    // helper and ignore the argument.
    if (m_serializationHelper == null)
    {
      m_serializationHelper = new ADOXMLSerializationHelper(clientTimezone);
    }
    return m_serializationHelper;
  }

  /**
   * Retrieves the size of the batches in this rowset.
   * 
   * @return the size of the batches in this rowset.
   */
  public int getBatchSize()
  {
    return batchSize;
  }

  /**
   * Gets the first record key in this rowset.
   * 
   */
  public int getFirstRecordKey()
  {
    return m_firstRecordKey;
  }

  /**
   * Retrieves whether or not the record keys from this rowset are consecutively
   * increasing.
   * 
   * @return true if the record keys in the rowset are consecutively increasing;
   *         otherwise, false. The default, if this property is not set, is
   *         true.
   */
  public boolean getIsRecordKeyConsecutive()
  {
    return isRecordKeyConsecutive;
  }

  /**
   * Indicates whether the total record count is known.
   * 
   * @return true if the total record count is known, false otherwise
   */
  public boolean getIsTotalRecordKnown()
  {
    // The default -1 reports unknown, as does Integer.MAX_VALUE; any other value, e.g. 0, reports
    // known.
    return totalRecordCount != Integer.MAX_VALUE &&
      totalRecordCount != -1 ? true : false;
  }

  /**
   * Retrieves the rowset metadata for this rowset.
   * 
   * @return the rowset metadata for this rowset.
   */
  public IRowsetMetaData getMetaData()
  {
    // Never returns null, but the first call on an empty rowset stores a new object.
    if (metaData == null)
    {
      metaData = new RowsetMetaData();
    }
    return metaData;
  }

  /**
   * Retrieves the recordbatches collection for this rowset.
   * 
   * @return the recordbatches collection for this rowset.
   */
  public RecordBatches getRecordBatches()
  {
    if (recordBatches == null)
    {
      recordBatches = new RecordBatches();
    }
    return recordBatches;
  }

  /**
   * Retrieves the total number of records in this rowset.
   * 
   * @return the total number of records in this rowset
   */
  public int getTotalRecordCount()
  {
    return totalRecordCount;
  }

  /**
   * Retrieve namespace properties for the rowset element.
   * 
   * @return namespace properties for the rowset element.
   */
  Properties getNamespaceProperties()
  {
    Properties nameSpaces = new Properties();
    // The s and rs prefixes must match nameSpacePrefix and the "rs:data" tag written in
    // writeRowsetBody.
    nameSpaces
      .setProperty("xmlns:s", "uuid:BDC6E3F0-6DA3-11d1-A2A3-00AA00C14882");
    nameSpaces.setProperty("xmlns:dt",
      "uuid:C2F41010-65B3-11d1-A29F-00AA00C14882");
    nameSpaces.setProperty("xmlns:rs", "urn:schemas-microsoft-com:rowset");
    nameSpaces.setProperty("xmlns:z", "#RowsetSchema");
    nameSpaces.setProperty("xmlns:xsi",
      "http://www.w3.org/2001/XMLSchema-instance");
    return nameSpaces;
  }

  /**
   * Creates an ADO compatible xml data.
   * 
   * @return xml data
   */
  public String getXMLData() throws IOException
  {
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    // writeToStream does not read the index arguments, and its output never includes the MetaData
    // element.
    writeToStream(outStream, 0/* unused */, 0/* unused */, -1 /* unused */,
      -1 /* unused */, true);
    outStream.flush();
    // ByteArrayOutputStream.toString decodes with the platform default charset.
    return outStream.toString();
  }

  /**
   * Compares the content of the object in parameter to the content of this
   * object and says if they hold the exact same information. If an element of
   * the object is not a primitive type, the method calls hasContent() for this
   * element.<br>
   * The method does not compare references directly (using ==).
   * 
   * @param other
   *          the object to compare to this object
   * @return true if the two objects have the exact same content
   */
  public boolean hasContent(Object other)
  {
    if (other == null)
    {
      return false;
    }
    else if (!(other instanceof IRowset))
    {
      return false;
    }

    IRowset anotherRowSet = (IRowset) other;
    // The getters used below create empty metadata and batches on both sides when absent, so a
    // null field matches an empty one, and comparing allocates them.
    if (totalRecordCount != anotherRowSet.getTotalRecordCount())
    {
      return false;
    }
    else if (batchSize != anotherRowSet.getBatchSize())
    {
      return false;
    }
    else if (isRecordKeyConsecutive != anotherRowSet
      .getIsRecordKeyConsecutive())
    {
      return false;
    }
    else if (m_firstRecordKey != anotherRowSet.getFirstRecordKey())
    {
      return false;
    }
    else if (!CloneUtil.hasContent(getMetaData(), anotherRowSet.getMetaData()))
    {
      return false;
    }
    else if (!CloneUtil.hasContent(getRecordBatches(), anotherRowSet
      .getRecordBatches()))
    {
      return false;
    }
    return true;
  }

  /**
   * Loads a rowset from an xml input stream.
   * 
   * @param inStream
   *          xml inputstream
   */
  public void loadFromXML(Object inStream) throws FileNotFoundException,
    IOException, SAXException
  {
    // Any argument that is not an InputStream, including null, raises ClassCastException.
    if (!(inStream instanceof InputStream))
    {
      throw new ClassCastException();
    }

    XMLObjectSerializer serializer = new XMLObjectSerializer();

    ADOXMLSerializationHelper serializationHelper =
      getOrCreateSerializationHelper(null);
    // Clear any state left in the helper before loading.
    serializationHelper.reset();

    ADOSAXParserHandler saxHandler = new ADOSAXParserHandler(
      serializationHelper);
    serializer.setHandler(saxHandler);
    serializer.load((InputStream) inStream);
    // The schema and batches are rebuilt from the helper after parsing, replacing those held
    // before.
    loadSchema();
    loadRecordBatches();
    serializationHelper = null;
    saxHandler = null;
  }

  /**
   * Called after the tag <b>name</b> is reached. Should be redefined in each
   * child class.
   * 
   * @param name
   *          Name of the element.
   * @param text
   *          The element's text. Null if there is no text.
   * @param attributes
   *          The attributes of the element.
   * 
   * @param nameSpaces
   *          Name spaces.
   */
  public void readElement(String name, String text, Attributes attributes,
    Map nameSpaces)
  {
    // Unrecognised names are ignored; recognised values overwrite the fields directly.
    if (name.equals("TotalRecordCount"))
    {
      totalRecordCount = XMLConverter.getInt(text);
    }
    else if (name.equals("BatchSize"))
    {
      batchSize = XMLConverter.getInt(text);
    }
    else if (name.equals("RecordKeyConsecutive"))
    {
      isRecordKeyConsecutive = XMLConverter.getBooleanValue(text);
    }
    else if (name.equals("FirstRecordKey"))
    {
      m_firstRecordKey = XMLConverter.getInt(text);
    }
  }

  /**
   * Saves the rowset in XML.
   * 
   * @param xmlWriter
   *          an existing XMLWriter.
   * @param context
   *          The context of serialization.
   */
  public void save(XMLWriter xmlWriter, XMLSerializationContext context)
    throws IOException
  {
    xmlWriter
      .writeStartElement(
        "CrystalReports.Rowset",
        XMLSerializationHelper
          .getHeaderAttributes(XMLConverter.getXMLFromClassName(getClass()
            .getName())));
    saveContents(xmlWriter, context);
    xmlWriter.writeEndElement("CrystalReports.Rowset");
  }

  /**
   * Saves the contents of an object in XML.
   * 
   * @param xmlWriter
   *          existing XMLWriter.
   * @param elementTag
   *          a name for the element
   * @param context
   *          The context of serialization.
   */
  public void save(XMLWriter xmlWriter, String elementTag,
    XMLSerializationContext context) throws IOException
  {
    xmlWriter.writeStartObjectElement(elementTag, "2", this, context);
    saveContents(xmlWriter, context);
    xmlWriter.writeEndElement(elementTag);
  }

  void writeRowsetBody(XMLWriter xmlWriter, XMLSerializationContext context,
    boolean writeMetaData) throws IOException
  {
    // Element order: the root xml element with its namespace declarations, then s:Schema holding
    // the column types and optional MetaData, then rs:data.
    xmlWriter.writeStartElement(XMLTag, getNamespaceProperties());
    xmlWriter.writeStartElement(nameSpacePrefix + schemaTag,
      ADOXMLSerializationHelper.getSchemaXMLAttributes());
    writeRowsetSchema(xmlWriter, context, nameSpacePrefix);
    if (writeMetaData)
    {
      xmlWriter.writeObjectElement((IXMLSerializable) getMetaData(), "MetaData",
        context);
    }
    xmlWriter.writeEndElement(nameSpacePrefix + schemaTag);
    // getRecordBatches creates an empty collection if needed, so rs:data is always written.
    xmlWriter.writeObjectElement(getRecordBatches(), "rs:data", context);
    xmlWriter.writeEndElement(XMLTag);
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
    writeRowsetBody(xmlWriter, context, true);
    // These follow the body so readElement can restore them by the same tag names.
    xmlWriter.writeIntElement("TotalRecordCount", totalRecordCount, null);
    xmlWriter.writeBooleanElement("RecordKeyConsecutive",
      isRecordKeyConsecutive, null);
    xmlWriter.writeIntElement("BatchSize", batchSize, null);
    xmlWriter.writeIntElement("FirstRecordKey", m_firstRecordKey, null);
  }

  /**
   * This method writes the xml data to the supplied output stream.
   * 
   * @param outStream
   *          output stream to write to
   */
  public void saveToXML(Object outStream) throws IOException,
    ReportSDKException
  {
    writeToStream(outStream, 0 /* unused parameter */, 0 /* unused parameter */,
      -1/* unused parameter */, -1/* unused parameter */, true);
  }

  void writeToStream(Object outStream, int indexLowerBound, int indexCount,
    int fallOffCount, int fallOffIndex, boolean writeMetaData)
    throws IOException
  {
    XMLWriter xmlWriter = new XMLWriter((OutputStream) outStream,
      new SaveOption());
    // The stream form always omits MetaData; only saveContents writes it.
    writeRowsetBody(xmlWriter, new XMLSerializationContext(), false);
    xmlWriter.flush();
  }

  /**
   * Sets the size of the batches in this rowset.
   * 
   * @param batchSize
   *          size of the batches
   */
  public void setBatchSize(int batchSize)
  {
    this.batchSize = batchSize;
  }

  /**
   * sets the first record key in this rowset.
   * 
   */
  public void setFirstRecordKey(int firstRecordKey)
  {
    m_firstRecordKey = firstRecordKey;
  }

  /**
   * Sets whether the record keys from this rowset are consecutively increasing.
   * 
   * @param isConsecutive
   *          is the rowset key consecutive
   */
  public void setIsRecordKeyConsecutive(boolean isConsecutive)
  {
    isRecordKeyConsecutive = isConsecutive;
  }

  /**
   * Sets the rowset metadata
   * 
   * @param meta
   *          rowset metadata object
   */
  public void setMetaData(IRowsetMetaData meta)
  {
    metaData = meta;
  }

  /**
   * Sets the recordbatches collection for this rowset .
   * 
   * @param recordBatches
   *          collection for this rowset
   */
  public void setRecordBatches(RecordBatches recordBatches)
  {
    this.recordBatches = recordBatches;
  }

  /**
   * Sets the total number of records in this rowset.
   * 
   * @param totalRecordCount
   *          the total number of records in this rowset
   */
  public void setTotalRecordCount(int totalRecordCount)
  {
    this.totalRecordCount = totalRecordCount;
  }

  /**
   * Loads rowset from an xml string.
   * 
   * @param xmlString
   */
  public void setXMLData(String xmlString) throws IOException
  {
    if (xmlString == null)
    {
      throw new NullPointerException();
    }
    // String.getBytes encodes with the platform default charset.
    byte[] arr = xmlString.getBytes();
    InputStream inStream = new ByteArrayInputStream(arr);
    try
    {
      loadFromXML(inStream);
    }
    catch (SAXException e)
    {
      // A parse error is passed on as an IOException.
      throw new IOException(e);
    }
    inStream = null;
    arr = null;
  }

  /**
   * Called after the beginning tag is reached for the element. Add any
   * attributes to the current object at this point.
   * 
   * @param elementName
   *          Name of the element.
   * @param nameSpaces
   *          Name spaces.
   * @param attributes
   *          The attributes of the element.
   */
  public void startElement(String elementName, Map nameSpaces,
    Attributes attributes)
  {
    if (elementName != null && elementName.length() != 0)
    {
      String clientTimeZoneDesp = null;
      // The client time zone comes from the nameSpaces map. It only takes effect on the first
      // element, because it is used only when the helper is created.
      if (nameSpaces.containsKey("CLIENT_TIMEZONE_DESP"))
      {
        clientTimeZoneDesp = (String) nameSpaces
          .get("CLIENT_TIMEZONE_DESP");
      }
      getOrCreateSerializationHelper(clientTimeZoneDesp).startElement(
        elementName, nameSpaces, attributes);
    }
  }

  public void writeRowsetSchema(XMLWriter xmlWriter,
    XMLSerializationContext context, String prefix) throws IOException
  {
    // A null schema is built on demand. If it is still null (no helper and no metadata), the
    // Schema element is written without an ElementType.
    if (m_adoElementType == null)
    {
      loadSchema();
    }
    if (m_adoElementType != null)
    {
      Properties props = m_adoElementType.getXMLAttributes();
      xmlWriter.writeStartElement(prefix + elementTypeTag, props);
      int limit = m_adoElementType.size();
      // Each column yields an AttributeType element with a nested datatype element.
      for (int i = 0; i < limit; ++i)
      {
        props = m_adoElementType.getColumnXMLAttributes(i);
        xmlWriter.writeStartElement(prefix + attributeTypeTag, props);
        props = m_adoElementType.getDatatypeXMLAttributes(i);
        xmlWriter.writeStartElement(prefix + datatypeTag, props);
        xmlWriter.writeEndElement(prefix + datatypeTag);
        xmlWriter.writeEndElement(prefix + attributeTypeTag);
      }
      xmlWriter.writeEndElement(prefix + elementTypeTag);
    }
  }

  /**
   * The schema of this rowset, kept in the ADO format.
   */
  private ADOXMLElementType m_adoElementType;
  private ADOXMLSerializationHelper m_serializationHelper = null;
  /**
   * Joined with the tag names, e.g. "s:" + "Schema" gives "s:Schema".
   */
  final static String nameSpacePrefix = "s:";
  final static String elementTypeTag = "ElementType";
  final static String attributeTypeTag = "AttributeType";
  final static String datatypeTag = "datatype";
  final static String schemaTag = "Schema";
  /**
   * Root element name; its end tag triggers the rebuild in endElement.
   */
  final static String XMLTag = "xml";
  /**
   * Stays -1 until set by copyTo, readElement or setFirstRecordKey.
   */
  private int m_firstRecordKey = -1;
}
