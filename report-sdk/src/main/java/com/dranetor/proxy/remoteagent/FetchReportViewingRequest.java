/*
 * Carries the parameters of a report viewing request as getter/setter pairs with no checks or side
 * effects. The fields form a page position (page number, group path, x/y offsets) and a second
 * position under the containing prefix, with its own page, group path and offsets. The rest are a
 * subreport name, group-tree navigation values (start child number, levels past root, totaller
 * branch), a search path and string, and export settings: a format code, an options object and a
 * default-options flag. A caller fills only what its request needs, and the other fields keep
 * their start values.
 */
package com.dranetor.proxy.remoteagent;

import com.dranetor.sdk.occa.report.data.IGroupPath;

/**
 * A request to view, search, navigate or export a report, or a subreport shown on one of its pages.
 */
public class FetchReportViewingRequest
{
   public int getPageN()
   {
      return m_pageN;
   }

   public void setPageN(int value)
   {
      m_pageN = value;
   }

   public int getContainingPageN()
   {
      return m_containingPageN;
   }

   public void setContainingPageN(int value)
   {
      m_containingPageN = value;
   }

   public IGroupPath getGroupPath()
   {
      return m_groupPath;
   }

   public void setGroupPath(IGroupPath value)
   {
      m_groupPath = value;
   }

   public String getSubreportName()
   {
      return m_subreportName;
   }

   public void setSubreportName(String value)
   {
      m_subreportName = value;
   }

   public IGroupPath getContainingGroupPath()
   {
      return m_containingGroupPath;
   }

   public void setContainingGroupPath(IGroupPath value)
   {
      m_containingGroupPath = value;
   }

   public int getContainingXOffset()
   {
      return m_containingXOffset;
   }

   public void setContainingXOffset(int value)
   {
      m_containingXOffset = value;
   }

   public int getContainingYOffset()
   {
      return m_containingYOffset;
   }

   public void setContainingYOffset(int value)
   {
      m_containingYOffset = value;
   }

   public int getStartChildNumber()
   {
      return m_startChildNumber;
   }

   public void setStartChildNumber(int value)
   {
      m_startChildNumber = value;
   }

   public int getNumberOfLevelPastRoot()
   {
      return m_numberOfLevelPastRoot;
   }

   public void setNumberOfLevelPastRoot(int value)
   {
      m_numberOfLevelPastRoot = value;
   }

   public IGroupPath getTotallerBranch()
   {
      return m_totallerBranch;
   }

   public void setTotallerBranch(IGroupPath value)
   {
      m_totallerBranch = value;
   }

   public IGroupPath getSearchPath()
   {
      return m_searchPath;
   }

   public void setSearchPath(IGroupPath value)
   {
      m_searchPath = value;
   }

   public String getSearchString()
   {
      return m_searchString;
   }

   public void setSearchString(String value)
   {
      m_searchString = value;
   }

   public int getXOffset()
   {
      return m_xOffset;
   }

   public void setXOffset(int value)
   {
      m_xOffset = value;
   }

   public int getYOffset()
   {
      return m_yOffset;
   }

   public void setYOffset(int value)
   {
      m_yOffset = value;
   }

   public int getExportFormat()
   {
      return m_exportFormat;
   }

   public void setExportFormat(int value)
   {
      m_exportFormat = value;
   }

   public Object getExportFormatOptions()
   {
      return m_exportFormatOptions;
   }

   public void setExportFormatOptions(Object value)
   {
      m_exportFormatOptions = value;
   }

   public boolean getUseDefaultExportOptions()
   {
      return m_useDefaultExportOptions;
   }

   public void setUseDefaultExportOptions(boolean value)
   {
      m_useDefaultExportOptions = value;
   }

   private int m_pageN;
   private int m_containingPageN;
   /**
    * Every IGroupPath field starts null and stores the caller's reference as given, so later
    * changes to that object show through this request.
    */
   private IGroupPath m_groupPath;
   /**
    * Starts as "", not null, so an unset subreport name reads as empty while the unset search
    * string reads as null.
    */
   private String m_subreportName = "";
   private IGroupPath m_containingGroupPath;
   private int m_containingXOffset;
   private int m_containingYOffset;
   /**
    * Like every int here, starts at 0, and negative values are not rejected.
    */
   private int m_startChildNumber;
   private int m_numberOfLevelPastRoot;
   private IGroupPath m_totallerBranch;
   private IGroupPath m_searchPath;
   private String m_searchString;
   private int m_xOffset;
   private int m_yOffset;
   /**
    * A plain int code; this class does not check it against any set of formats.
    */
   private int m_exportFormat;
   /**
    * Typed Object, so any options object is accepted, and the default-options flag below is stored
    * separately without being checked against it.
    */
   private Object m_exportFormatOptions;
   private boolean m_useDefaultExportOptions;
}
