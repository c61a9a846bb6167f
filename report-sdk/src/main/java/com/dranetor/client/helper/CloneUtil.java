package com.dranetor.client.helper;

import com.dranetor.sdk.occa.report.lib.IClone;

/**
 * Content comparisons shared by the SDK's IClone implementations.
 */
public class CloneUtil
{
   /**
    * True when both strings are null or both are equal.
    */
   public static boolean equalStrings(String first, String second)
   {
      return first == null ? second == null : first.equals(second);
   }

   /**
    * True when both are null, or the first has the content of the second: compared by hasContent
    * when it implements IClone, by equals otherwise.
    */
   public static boolean hasContent(Object first, Object second)
   {
      if (first == null || second == null)
      {
         return first == second;
      }
      if (first instanceof IClone)
      {
         return ((IClone) first).hasContent(second);
      }
      return first.equals(second);
   }
}
