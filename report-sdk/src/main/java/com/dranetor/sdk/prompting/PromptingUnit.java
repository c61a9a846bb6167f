package com.dranetor.sdk.prompting;

/**
 * What the user is prompted for at once: a prompt group, or a reference to one, with the
 * constraints of the parameters it serves.
 */
public class PromptingUnit implements IPromptingUnit
{
   public String getName()
   {
      return m_name;
   }

   public void setName(String value)
   {
      m_name = value;
   }

   public String getPromptGroupRef()
   {
      return m_promptGroupRef;
   }

   public void setPromptGroupRef(String value)
   {
      m_promptGroupRef = value;
   }

   public IPromptGroup getPromptGroup()
   {
      return m_promptGroup;
   }

   public void setPromptGroup(IPromptGroup value)
   {
      m_promptGroup = value;
   }

   public IPromptingUnitConstraint getConstraint()
   {
      return m_constraint;
   }

   public void setConstraint(IPromptingUnitConstraint value)
   {
      m_constraint = value;
   }

   private String m_name;
   private String m_promptGroupRef;
   private IPromptGroup m_promptGroup;
   private IPromptingUnitConstraint m_constraint;
}
