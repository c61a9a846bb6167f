/*
 * Base list of the SDK's collections, adding cloning, copying into another list, and content
 * comparison element by element.
 */
package com.dranetor.sdk.occa.report.lib;

import com.dranetor.client.helper.CloneUtil;

import java.util.ArrayList;

/**
 * The list the SDK's collections extend. A deep clone clones each element that implements IClone;
 * a shallow one shares the elements.
 */
public class ReportSDKVector extends ArrayList implements IClone
{
   public Object clone(boolean deep)
   {
      try
      {
         // Builds the copy through the runtime class's no-argument constructor, so a subclass
         // keeps its type; a subclass lacking one this class can call makes this throw
         // IllegalStateException.
         ReportSDKVector copy = getClass().getDeclaredConstructor().newInstance();
         copyTo(copy, deep);
         return copy;
      }
      catch (ReflectiveOperationException e)
      {
         throw new IllegalStateException(e);
      }
   }

   public void copyTo(Object target, boolean deep)
   {
      if (target == null)
      {
         throw new NullPointerException();
      }
      ReportSDKVector copy = (ReportSDKVector) target;
      // The target is cleared first, so its old elements are replaced, not kept.
      copy.clear();
      for (int i = 0; i < size(); i++)
      {
         Object element = get(i);
         copy.add(deep && element instanceof IClone ? ((IClone) element).clone(true) : element);
      }
   }

   public boolean hasContent(Object other)
   {
      // Lists of different sizes differ at once; equal sizes are then compared pair by pair
      // through CloneUtil.hasContent.
      if (!(other instanceof ReportSDKVector) || ((ReportSDKVector) other).size() != size())
      {
         return false;
      }
      for (int i = 0; i < size(); i++)
      {
         if (!CloneUtil.hasContent(get(i), ((ReportSDKVector) other).get(i)))
         {
            return false;
         }
      }
      return true;
   }
}
