/*
 * Constraints of a prompting unit: per-prompt constraints plus the starting and finishing levels
 * it covers, all readable and settable.
 */
package com.dranetor.sdk.prompting;

public interface IPromptingUnitConstraint
{
   public IPromptingUnitPromptConstraints getPromptConstraints();
   public void setPromptConstraints(IPromptingUnitPromptConstraints value);

   public int getStartingLevel();
   public void setStartingLevel(int value);

   public int getFinishingLevel();
   public void setFinishingLevel(int value);
}
