package com.dranetor.xml.serialization;

import com.dranetor.client.helper.XMLSerializationHelper;

import org.xml.sax.Attributes;

/**
 * Creates the object that an element's class attribute names.
 */
public class ClassFactory
{
   /**
    * A new instance of the named class, made with its public no-argument constructor, or null
    * when the element names no class.
    */
   public static Object createObject(Attributes attrList, XMLSerializationContext context, boolean[] externalRefHandled)
   {
      String className = attrList == null ? null : attrList.getValue(XMLSerializationHelper.CLASS_ATTRIBUTE);
      if (className == null)
      {
         return null;
      }
      try
      {
         return Class.forName(className).getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
         throw new IllegalArgumentException("cannot create " + className, e);
      }
   }
}
