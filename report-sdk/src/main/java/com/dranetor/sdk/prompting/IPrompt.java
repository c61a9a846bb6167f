/*
 * Describes a prompt: its name, field ID, description, value type, pick list, which kinds of value
 * it allows, whether one is required, and its values; six of its ten properties have setters only.
 */
package com.dranetor.sdk.prompting;

public interface IPrompt
{
   public String getName();
   public void setName(String value);

   public void setFieldID(String value);

   public void setDescription(String value);

   public void setValueType(ParameterValueType value);

   public IPromptPickList getPickList();
   public void setPickList(IPromptPickList value);

   public boolean getAllowMultipleValues();
   public void setAllowMultipleValues(boolean value);

   public void setAllowCustomValue(boolean value);

   public void setAllowRangeValue(boolean value);

   public void setValueRequired(boolean value);

   public IValues getValues();
   public void setValues(IValues value);
}
