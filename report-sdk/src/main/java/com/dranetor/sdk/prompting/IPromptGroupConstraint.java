package com.dranetor.sdk.prompting;

/**
 * The levels of a prompt group that a parameter is prompted for; -1 for no bound.
 */
public interface IPromptGroupConstraint
{
   public int getStartingLevel();

   public int getFinishingLevel();
}
