/*
 * Holds one prompt's settings as plain fields; every accessor reads or replaces a field without
 * checks, so callers keep the settings consistent with each other.
 */
package com.dranetor.sdk.prompting;

/**
 * One prompt of a prompt group: what the user is asked for, its pick list and the values chosen.
 */
public class Prompt implements IPrompt
{
   public String getName()
   {
      return m_name;
   }

   public void setName(String value)
   {
      m_name = value;
   }

   public void setFieldID(String value)
   {
      m_fieldID = value;
   }

   public void setDescription(String value)
   {
      m_description = value;
   }

   public void setValueType(ParameterValueType value)
   {
      m_valueType = value;
   }

   public IPromptPickList getPickList()
   {
      return m_pickList;
   }

   public void setPickList(IPromptPickList value)
   {
      m_pickList = value;
   }

   public boolean getAllowMultipleValues()
   {
      return m_allowMultipleValues;
   }

   public void setAllowMultipleValues(boolean value)
   {
      m_allowMultipleValues = value;
   }

   public void setAllowCustomValue(boolean value)
   {
      m_allowCustomValue = value;
   }

   public void setAllowRangeValue(boolean value)
   {
      m_allowRangeValue = value;
   }

   public void setValueRequired(boolean value)
   {
      m_valueRequired = value;
   }

   /**
    * Starts as an empty list, so values can be chosen at once.
    */
   public IValues getValues()
   {
      // Returns the live list rather than a copy, so values added to it belong to the prompt;
      // after setValues(null) this returns null.
      return m_values;
   }

   public void setValues(IValues value)
   {
      m_values = value;
   }

   private String m_name;
   private String m_fieldID;
   private String m_description;
   /**
    * Until set, a prompt is a single, non-range, optional string prompt that accepts custom
    * values.
    */
   private ParameterValueType m_valueType = ParameterValueType.string;
   /**
    * Null until setPickList, so readers of getPickList must allow for a prompt with no offered
    * values.
    */
   private IPromptPickList m_pickList;
   private boolean m_allowMultipleValues = false;
   private boolean m_allowCustomValue = true;
   private boolean m_allowRangeValue = false;
   private boolean m_valueRequired = false;
   private IValues m_values = new Values();
}
