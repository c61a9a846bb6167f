/*
 * Wraps a single object of any type, stored and returned by reference with no checks.
 */
package com.dranetor.proxy.remoteagent;

/**
 * A request carrying one object.
 */
public class GenericRequest
{
   public Object getObject()
   {
      return m_object;
   }

   public void setObject(Object value)
   {
      m_object = value;
   }

   private Object m_object;
}
