package com.dranetor.proxy.remoteagent;

/**
 * A request to add an object to a report.
 */
public class AddObjectRequest
{
   public Object getReqObject()
   {
      return m_reqObject;
   }

   public void setReqObject(Object value)
   {
      m_reqObject = value;
   }

   private Object m_reqObject;
}
