package com.dranetor.sdk.prompting;

/**
 * A named group of prompts answered together, with the list of values they draw from.
 */
public class PromptGroup implements IPromptGroup
{
   public void setName(String value)
   {
      m_name = value;
   }

   /**
    * Starts as an empty list, so prompts can be added at once.
    */
   public Prompts getPrompts()
   {
      return m_prompts;
   }

   public void setPrompts(Prompts value)
   {
      m_prompts = value;
   }

   public void setLOVInfo(String value)
   {
      m_lovInfo = value;
   }

   private String m_name;
   private Prompts m_prompts = new Prompts();
   private String m_lovInfo;
}
