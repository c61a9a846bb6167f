package com.dranetor.client.helper;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * The SDK's localized strings, from the SDKResources bundle beside this class.
 */
public class SDKResourceManager
{
   /**
    * The string for the key in the locale (the default locale when null), with {0}, {1}, ...
    * filled from the arguments.
    */
   public static String getStringWithParams(String key, Locale locale, Object[] args)
   {
      Locale used = locale == null ? Locale.getDefault() : locale;
      ResourceBundle bundle = ResourceBundle.getBundle(BUNDLE, used);
      return new MessageFormat(bundle.getString(key), used).format(args);
   }

   private static final String BUNDLE = "com.dranetor.client.helper.SDKResources";
}
