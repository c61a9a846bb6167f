package com.dranetor.sdk.occa.report.exportoptions;

/**
 * Options of the editable RTF export format.
 */
public interface IEditableRTFExportFormatOptions
{
  public boolean getInsertPageBreaks();
}
