package com.dranetor.proxy.remoteagent;

/**
 * A request to change an object of a report.
 */
public class ModifyObjectRequest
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
