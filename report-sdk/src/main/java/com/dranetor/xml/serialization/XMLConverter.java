package com.dranetor.xml.serialization;

/**
 * Conversions between XML text and values.
 */
public class XMLConverter
{
   public static boolean getBoolean(String text)
   {
      return Boolean.parseBoolean(text == null ? null : text.trim());
   }

   public static boolean getBooleanValue(String text)
   {
      return getBoolean(text);
   }

   public static int getInt(String text)
   {
      return Integer.parseInt(text.trim());
   }

   /**
    * The name under which a class is recorded in XML: its full name, as ClassFactory loads it.
    */
   public static String getXMLFromClassName(String className)
   {
      return className;
   }
}
