package com.dranetor.sdk.occa.report.data;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.sdk.occa.report.lib.IClone;

import java.util.ArrayList;

/**
 * A run of consecutive records, each a list of column values, starting at its first record key.
 */
public class RecordBatch
  implements IClone
{
  /**
   * Starts an empty set of records, read through a cursor of the given type from the given
   * record on.
   */
  public void createCursor(CursorType cursorType, int startRecord)
  {
    this.cursorType = cursorType;
    records = new ArrayList();
  }

  /**
   * Appends an empty record.
   */
  public void addRecord()
  {
    records.add(new ArrayList());
  }

  public ArrayList getRecord(int index)
  {
    return (ArrayList) records.get(index);
  }

  public int getRecordCount()
  {
    return records.size();
  }

  public int getFirstRecordKey()
  {
    return firstRecordKey;
  }

  public void setFirstRecordKey(int firstRecordKey)
  {
    this.firstRecordKey = firstRecordKey;
  }

  public Object clone(boolean deep)
  {
    RecordBatch _clone = new RecordBatch();
    copyTo(_clone, deep);
    return _clone;
  }

  public void copyTo(Object target, boolean deep)
  {
    RecordBatch batch = (RecordBatch) target;
    batch.createCursor(cursorType, 0);
    batch.setFirstRecordKey(firstRecordKey);
    for (int i = 0; i < records.size(); i++)
    {
      batch.records.add(deep ? new ArrayList(getRecord(i)) : getRecord(i));
    }
  }

  public boolean hasContent(Object other)
  {
    if (!(other instanceof RecordBatch))
    {
      return false;
    }
    RecordBatch batch = (RecordBatch) other;
    return firstRecordKey == batch.getFirstRecordKey() && CloneUtil.hasContent(records, batch.records);
  }

  private CursorType cursorType = CursorType.readOnly;
  private ArrayList records = new ArrayList();
  private int firstRecordKey = 0;
}
