package com.dranetor.sdk.occa.report.exportoptions;

/**
 * Options of a page-based export format: the pages to export, 0 for unset.
 */
public interface IPageBasedExportFormatOptions
{
  public int getStartPageNumber();

  public int getEndPageNumber();
}
