package com.dranetor.sdk.prompting;

/**
 * An answered prompting unit: its prompt group holds the values chosen.
 */
public interface IPromptingResolveUnit
{
   public IPromptGroup getPromptGroup();
}
