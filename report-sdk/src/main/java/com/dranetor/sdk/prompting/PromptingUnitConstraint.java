/*
 * Stores the unit's per-prompt constraints and level bounds exactly as set, with no checks between
 * them.
 */
package com.dranetor.sdk.prompting;

/**
 * The constraints of a prompting unit: per-prompt constraints and the levels prompted for, -1
 * while unset.
 */
public class PromptingUnitConstraint implements IPromptingUnitConstraint
{
   public IPromptingUnitPromptConstraints getPromptConstraints()
   {
      return m_promptConstraints;
   }

   public void setPromptConstraints(IPromptingUnitPromptConstraints value)
   {
      m_promptConstraints = value;
   }

   public int getStartingLevel()
   {
      return m_startingLevel;
   }

   public void setStartingLevel(int value)
   {
      m_startingLevel = value;
   }

   public int getFinishingLevel()
   {
      return m_finishingLevel;
   }

   public void setFinishingLevel(int value)
   {
      m_finishingLevel = value;
   }

   /**
    * Null until setPromptConstraints, so a lookup through getPromptConstraints().find needs a null
    * check first.
    */
   private IPromptingUnitPromptConstraints m_promptConstraints;
   /**
    * The two levels are never compared, so a starting level above the finishing level is stored as
    * given.
    */
   private int m_startingLevel = -1;
   private int m_finishingLevel = -1;
}
