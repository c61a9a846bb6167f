/*
 * A vector of prompting units with a user-data string carried alongside the list.
 */
package com.dranetor.sdk.prompting;

import com.dranetor.client.helper.CloneUtil;
import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

/**
 * A list of prompting units, with user data that travels with them.
 */
public class PromptingUnits extends ReportSDKVector implements IPromptingUnits
{
   public IPromptingUnit find(String name, String promptGroupRef)
   {
      for (int i = 0; i < size(); i++)
      {
         IPromptingUnit unit = (IPromptingUnit) get(i);
         // A null argument matches any unit, so find(null, "r1") over units A and B, both with
         // reference r1, returns A; find(null, null) returns the first unit.
         if ((name == null || CloneUtil.equalStrings(name, unit.getName()))
            && (promptGroupRef == null || CloneUtil.equalStrings(promptGroupRef, unit.getPromptGroupRef())))
         {
            return unit;
         }
      }
      return null;
   }

   public String getUserData()
   {
      return m_userData;
   }

   public void setUserData(String value)
   {
      m_userData = value;
   }

   private String m_userData;
}
