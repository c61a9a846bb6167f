/*
 * Holds what a save-as needs: a display name, the parent folder UID and summary info as
 * PropertyBags, and an overwrite flag. Getters return the stored references unchanged, and no
 * field is checked when set.
 */
package com.dranetor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.lib.PropertyBag;

/**
 * A request to save a report document under a name in a folder.
 */
public class SaveAsDataDocumentRequest
{
   public String getDisplayName()
   {
      return m_displayName;
   }

   public void setDisplayName(String value)
   {
      m_displayName = value;
   }

   public PropertyBag getParentFolderUID()
   {
      return m_parentFolderUID;
   }

   public void setParentFolderUID(PropertyBag value)
   {
      m_parentFolderUID = value;
   }

   public PropertyBag getSummaryInfo()
   {
      return m_summaryInfo;
   }

   public void setSummaryInfo(PropertyBag value)
   {
      m_summaryInfo = value;
   }

   public boolean getOverwrite()
   {
      return m_overwrite;
   }

   public void setOverwrite(boolean value)
   {
      m_overwrite = value;
   }

   private String m_displayName;
   private PropertyBag m_parentFolderUID;
   private PropertyBag m_summaryInfo;
   /**
    * Starts false, so a request whose caller never calls setOverwrite has overwrite off; the other
    * fields start null.
    */
   private boolean m_overwrite;
}
