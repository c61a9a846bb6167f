package com.dranetor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * A request to open a report document, named by its document UID (its "path").
 */
public class FetchDataDocumentRequest
{
   public PropertyBag getDocumentUID()
   {
      return m_documentUID;
   }

   public void setDocumentUID(PropertyBag value)
   {
      m_documentUID = value;
   }

   private PropertyBag m_documentUID;
}
