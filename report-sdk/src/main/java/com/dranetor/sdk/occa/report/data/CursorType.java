package com.dranetor.sdk.occa.report.data;

/**
 * How the records of a batch are read.
 */
public final class CursorType
{
  private CursorType()
  {
  }

  public static final CursorType readOnly = new CursorType();
}
