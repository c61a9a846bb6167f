package com.dranetor.sdk.occa.report.data;

/**
 * A table of a report: its alias in the report, its name, and its connection.
 */
public interface ITable
{
  public String getAlias();

  public String getName();

  public String getQualifiedName();

  public String getDescription();

  public IConnectionInfo getConnectionInfo();
}
