package com.dranetor.client.helper;

import java.util.Properties;

/**
 * Attributes written on the root element of a saved object.
 */
public class XMLSerializationHelper
{
   /**
    * The attributes that name the saved object's class, so that it can be created again on load.
    */
   public static Properties getHeaderAttributes(String xmlClassName)
   {
      Properties attributes = new Properties();
      attributes.setProperty(CLASS_ATTRIBUTE, xmlClassName);
      attributes.setProperty(VERSION_ATTRIBUTE, "2");
      return attributes;
   }

   public static final String CLASS_ATTRIBUTE = "class";
   public static final String VERSION_ATTRIBUTE = "version";
}
