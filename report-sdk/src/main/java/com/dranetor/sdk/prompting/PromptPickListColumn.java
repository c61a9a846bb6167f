/*
 * Plain holder for one pick-list column, each setter replacing a field as given; a new column is
 * visible and typed string, with its name and field ID null until set.
 */
package com.dranetor.sdk.prompting;

/**
 * A column of a pick list.
 */
public class PromptPickListColumn implements IPromptPickListColumn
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

   public void setValueType(ParameterValueType value)
   {
      m_valueType = value;
   }

   public void setVisible(boolean value)
   {
      m_visible = value;
   }

   private String m_name;
   private String m_fieldID;
   private ParameterValueType m_valueType = ParameterValueType.string;
   private boolean m_visible = true;
}
