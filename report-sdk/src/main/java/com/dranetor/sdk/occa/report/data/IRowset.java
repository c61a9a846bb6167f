package com.dranetor.sdk.occa.report.data;

/**
 * The data of a rowset: its metadata, its record batches and how the records are keyed.
 */
public interface IRowset
{
  public IRowsetMetaData getMetaData();
  public void setMetaData(IRowsetMetaData meta);

  public RecordBatches getRecordBatches();
  public void setRecordBatches(RecordBatches recordBatches);

  public int getTotalRecordCount();
  public void setTotalRecordCount(int totalRecordCount);

  public int getBatchSize();
  public void setBatchSize(int batchSize);

  public boolean getIsRecordKeyConsecutive();
  public void setIsRecordKeyConsecutive(boolean isConsecutive);

  public int getFirstRecordKey();
  public void setFirstRecordKey(int firstRecordKey);
}
