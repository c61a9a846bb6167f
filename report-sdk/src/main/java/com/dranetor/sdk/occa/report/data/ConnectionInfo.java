/*
 * Holds a connection's kind, attribute bag, user name and password as plain properties behind
 * IConnectionInfo, stored and returned as given.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * The connection of a table, with its kind.
 */
public class ConnectionInfo
  implements IConnectionInfo
{
  public ConnectionInfoKind getKind()
  {
    return kind;
  }

  public void setKind(ConnectionInfoKind kind)
  {
    this.kind = kind;
  }

  public PropertyBag getAttributes()
  {
    return attributes;
  }

  public void setAttributes(PropertyBag attributes)
  {
    this.attributes = attributes;
  }

  public String getUserName()
  {
    return userName;
  }

  public void setUserName(String userName)
  {
    this.userName = userName;
  }

  public String getPassword()
  {
    return password;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  private ConnectionInfoKind kind;
  /**
   * Starts as an empty PropertyBag so getAttributes returns a bag before any set; setAttributes
   * replaces it, and null can be set.
   */
  private PropertyBag attributes = new PropertyBag();
  private String userName;
  private String password;
}
