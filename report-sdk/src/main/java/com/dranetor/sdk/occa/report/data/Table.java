/*
 * Holds a table's alias, name, qualified name, description and connection as plain fields; each
 * starts null, and the setters store what they are given, the connection object included.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A database table.
 */
public class Table
  implements ITable
{
  public String getAlias()
  {
    return alias;
  }

  public void setAlias(String alias)
  {
    this.alias = alias;
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  public String getQualifiedName()
  {
    return qualifiedName;
  }

  public void setQualifiedName(String qualifiedName)
  {
    this.qualifiedName = qualifiedName;
  }

  public String getDescription()
  {
    return description;
  }

  public void setDescription(String description)
  {
    this.description = description;
  }

  public IConnectionInfo getConnectionInfo()
  {
    return connectionInfo;
  }

  public void setConnectionInfo(IConnectionInfo connectionInfo)
  {
    this.connectionInfo = connectionInfo;
  }

  private String alias;
  private String name;
  private String qualifiedName;
  private String description;
  /**
   * Null until set, so getConnectionInfo returns null for a table with no connection assigned.
   */
  private IConnectionInfo connectionInfo;
}
