package com.dranetor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.data.IConnectionInfo;

/**
 * Logon information for the tables of a report: for one table alias, or all tables when the alias is empty.
 */
public class SQLLogonInfoRequest
{
   public IConnectionInfo getConnectionInfo()
   {
      return m_connectionInfo;
   }

   public void setConnectionInfo(IConnectionInfo value)
   {
      m_connectionInfo = value;
   }

   public String getTableAlias()
   {
      return m_tableAlias;
   }

   public void setTableAlias(String value)
   {
      m_tableAlias = value;
   }

   private IConnectionInfo m_connectionInfo;
   private String m_tableAlias;
}
