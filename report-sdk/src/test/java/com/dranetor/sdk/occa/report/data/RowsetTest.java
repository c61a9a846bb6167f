/*
 * Round-trip tests for Rowset. A three-row rowset with string, int and number columns is written
 * as XML text, as an XML stream and in saved-object form. It is then read back and compared with
 * hasContent. The rows include markup characters and a null cell, so escaping and null handling
 * are exercised. A truncated XML text must be rejected with IOException.
 */
package com.dranetor.sdk.occa.report.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranetor.sdk.prompting.report.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Test;

public class RowsetTest
{
  private static Field field(String name, FieldValueType type)
  {
    Field field = new Field();
    field.setName(name);
    field.setLength(20);
    field.setType(type);
    return field;
  }

  private static Rowset rowset()
  {
    Rowset rowset = new Rowset();
    Fields fields = rowset.getMetaData().getDataFields();
    fields.add(field("Name", FieldValueType.stringField));
    fields.add(field("Count", FieldValueType.int32sField));
    fields.add(field("Price", FieldValueType.numberField));
    RecordBatch batch = new RecordBatch();
    // A read-only cursor is created on the batch before any records are added.
    batch.createCursor(CursorType.readOnly, 0);
    Object[][] rows = { { "a & <b>", 1, 2.5 }, { "c", null, 3.0 }, { "d", 3, 0.25 } };
    for (Object[] row : rows)
    {
      batch.addRecord();
      // addRecord appends an empty record, which is then reached by its index (count minus one)
      // and filled with the row's cells.
      batch.getRecord(batch.getRecordCount() - 1).addAll(Arrays.asList(row));
    }
    rowset.getRecordBatches().add(batch);
    // The total count and first key are set to match the three rows built above.
    rowset.setTotalRecordCount(3);
    rowset.setFirstRecordKey(0);
    return rowset;
  }

  @Test
  public void xmlDataReadsBackToTheSameRecords() throws Exception
  {
    Rowset original = rowset();
    String xml = original.getXMLData();
    // These checks look for attribute text in the XML, so the field name and the int type must be
    // written in exactly these forms.
    assertTrue(xml.contains("rs:name=\"Count\""));
    assertTrue(xml.contains("dt:type=\"int\""));

    Rowset loaded = new Rowset();
    loaded.setXMLData(xml);

    assertTrue(loaded.getRecordBatches().hasContent(original.getRecordBatches()));
    assertEquals(1, loaded.getRecordBatches().size());
    // The second record's Count cell was null in the source and must still be null after loading.
    assertNull(((RecordBatch) loaded.getRecordBatches().get(0)).getRecord(1).get(1));

    ByteArrayOutputStream saved = new ByteArrayOutputStream();
    loaded.saveToXML(saved);
    Rowset again = new Rowset();
    again.loadFromXML(new ByteArrayInputStream(saved.toByteArray()));
    assertTrue(again.getRecordBatches().hasContent(original.getRecordBatches()));

    try
    {
      // Cutting the text in half leaves the XML unfinished. Reaching the empty catch is the
      // passing path.
      again.setXMLData(xml.substring(0, xml.length() / 2));
      fail("loaded half a rowset");
    }
    catch (IOException e)
    {
    }
  }

  @Test
  public void rowsetsAndMetaDataSurviveSaveAndLoad() throws Exception
  {
    Rowsets rowsets = new Rowsets();
    rowsets.add(rowset());

    Rowsets loaded = (Rowsets) Util.createObject(Util.saveObject(rowsets));

    assertEquals(1, loaded.size());
    assertTrue(((Rowset) loaded.getRowset(0)).hasContent(rowsets.getRowset(0)));
    RowsetMetaData metaData = (RowsetMetaData) rowsets.getRowset(0).getMetaData();
    assertTrue(metaData.hasContent(Util.createObject(Util.saveObject(metaData))));
    // The loaded rowset is also compared with a deep clone, so clone(true) must keep content equal
    // to the original.
    assertTrue(((Rowset) loaded.getRowset(0)).hasContent(((Rowset) rowsets.getRowset(0)).clone(true)));
  }
}
