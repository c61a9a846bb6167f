package com.dranetor.sdk.occa.report.data;

import java.util.Locale;

/**
 * A field of a report or a column of a rowset.
 */
public interface IField
{
  public String getName();

  public String getLongName(Locale locale);

  public int getLength();

  public FieldValueType getType();
}
