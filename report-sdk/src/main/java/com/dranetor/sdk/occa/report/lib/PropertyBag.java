package com.dranetor.sdk.occa.report.lib;

import java.util.HashMap;

/**
 * A map of named properties.
 */
public class PropertyBag extends HashMap
{
   /**
    * The named Boolean property; false when it is missing.
    */
   public boolean getBooleanValue(String name)
   {
      return Boolean.TRUE.equals(get(name));
   }

   /**
    * The named String property, or null.
    */
   public String getStringValue(String name)
   {
      return (String) get(name);
   }

   public void putStringValue(String name, String value)
   {
      put(name, value);
   }
}
