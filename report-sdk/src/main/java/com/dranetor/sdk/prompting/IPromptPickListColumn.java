/*
 * Pick-list column with a readable name, plus its field, value type and visibility.
 */
package com.dranetor.sdk.prompting;

public interface IPromptPickListColumn
{
   public String getName();
   public void setName(String value);

   public void setFieldID(String value);

   public void setValueType(ParameterValueType value);

   public void setVisible(boolean value);
}
