package com.dranetor.xml.serialization;

/**
 * How objects are written. Null objects are written as empty elements unless excluded.
 */
public class SaveOption
{
   public boolean getExcludeNullObjects()
   {
      return m_excludeNullObjects;
   }

   public void setExcludeNullObjects(boolean value)
   {
      m_excludeNullObjects = value;
   }

   public void setSkipWritingIdenticalObject(boolean value)
   {
      m_skipWritingIdenticalObject = value;
   }

   private boolean m_excludeNullObjects = false;
   private boolean m_skipWritingIdenticalObject = false;
}
