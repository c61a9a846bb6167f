/*
 * Prompting unit that adds its own name, a prompt group reference, a settable prompt group, and
 * constraints on its parameters.
 */
package com.dranetor.sdk.prompting;

public interface IPromptingUnit extends IPromptingResolveUnit
{
   public String getName();
   public void setName(String value);

   public String getPromptGroupRef();
   public void setPromptGroupRef(String value);

   public void setPromptGroup(IPromptGroup value);

   public IPromptingUnitConstraint getConstraint();
   public void setConstraint(IPromptingUnitConstraint value);
}
