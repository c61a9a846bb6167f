/*
 * Named prompt group with replaceable prompts and list-of-values information.
 */
package com.dranetor.sdk.prompting;

public interface IPromptGroup
{
   public void setName(String value);

   public Prompts getPrompts();
   public void setPrompts(Prompts value);

   public void setLOVInfo(String value);
}
