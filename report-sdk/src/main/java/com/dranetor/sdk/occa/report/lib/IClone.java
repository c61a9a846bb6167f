package com.dranetor.sdk.occa.report.lib;

/**
 * An object that can copy itself, into a new object or an existing one, and compare its content
 * with another.
 */
public interface IClone
{
   public Object clone(boolean deep);

   public void copyTo(Object target, boolean deep);

   public boolean hasContent(Object other);
}
