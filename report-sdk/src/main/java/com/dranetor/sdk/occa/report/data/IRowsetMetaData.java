package com.dranetor.sdk.occa.report.data;

/**
 * The fields (columns) of a rowset.
 */
public interface IRowsetMetaData
{
  public Fields getDataFields();
  public void setDataFields(Fields datafields);
}
