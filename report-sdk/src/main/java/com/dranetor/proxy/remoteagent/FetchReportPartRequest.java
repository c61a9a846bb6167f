/*
 * Carries the parameters of a request for a report part: object names, a data context and a
 * bookmark data context, page size and number, a search direction and x/y offsets. Each getter
 * returns exactly what its setter stored, with no checks, so any int, including a negative one, is
 * kept as given.
 */
package com.dranetor.proxy.remoteagent;

/**
 * A request for a page of a report part, or a drill-down on it.
 */
public class FetchReportPartRequest
{
   public String getObjectNames()
   {
      return m_objectNames;
   }

   public void setObjectNames(String value)
   {
      m_objectNames = value;
   }

   public String getDataContext()
   {
      return m_dataContext;
   }

   public void setDataContext(String value)
   {
      m_dataContext = value;
   }

   public String getBookmarkDataContext()
   {
      return m_bookmarkDataContext;
   }

   public void setBookmarkDataContext(String value)
   {
      m_bookmarkDataContext = value;
   }

   public int getPageSize()
   {
      return m_pageSize;
   }

   public void setPageSize(int value)
   {
      m_pageSize = value;
   }

   public boolean getIsSearchForward()
   {
      return m_isSearchForward;
   }

   public void setIsSearchForward(boolean value)
   {
      m_isSearchForward = value;
   }

   public int getPageNumber()
   {
      return m_pageNumber;
   }

   public void setPageNumber(int value)
   {
      m_pageNumber = value;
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

   private String m_objectNames;
   private String m_dataContext;
   /**
    * The only field with a non-null start value: an unset bookmark data context reads as "", while
    * unset object names and data context read as null.
    */
   private String m_bookmarkDataContext = "";
   /**
    * Numbers and the search flag keep Java's defaults, 0 and false, until set.
    */
   private int m_pageSize;
   private boolean m_isSearchForward;
   private int m_pageNumber;
   private int m_xOffset;
   private int m_yOffset;
}
