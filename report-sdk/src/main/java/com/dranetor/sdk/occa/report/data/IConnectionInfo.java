package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * How a table connects to its data: attributes such as "Server Name", "Database Name" and
 * "Database DLL", and the logon credentials.
 */
public interface IConnectionInfo
{
  public PropertyBag getAttributes();

  public String getUserName();

  public String getPassword();
}
