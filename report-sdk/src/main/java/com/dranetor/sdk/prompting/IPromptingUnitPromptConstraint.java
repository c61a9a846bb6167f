/*
 * Pairs a prompt's name with the values currently chosen for it.
 */
package com.dranetor.sdk.prompting;

public interface IPromptingUnitPromptConstraint
{
   public String getPromptName();
   public void setPromptName(String value);

   public IValues getCurrentValues();
   public void setCurrentValues(IValues value);
}
