package com.dranetor.sdk.prompting.report;

import com.dranetor.sdk.prompting.IPromptGroupConstraint;
import com.dranetor.sdk.prompting.IValues;
import com.dranetor.sdk.prompting.ParameterValueType;

/**
 *  For a parameter, this interface describes all the members. There is nothing more than the getter/setter pair
 * for each member. 
 *
 */
public interface IParameter
{
   public String getName();
   public void setName(String value);

   public String getDescription();
   public void setDescription(String value);

   public ParameterValueType getValueType();
   public void setValueType(ParameterValueType value);

   /**
    * Parameter saves this value by casting it to IXMLSerializable, so implementations used there
    * must implement that too.
    */
   public IValues getDefaultValues();
   public void setDefaultValues(IValues value);

   /**
    * The reference string and the constraint object are set separately; nothing keeps them
    * consistent.
    */
   public String getPromptGroupReference();
   public void setPromptGroupReference(String value);

   public IPromptGroupConstraint getPromptGroupConstraint();
   public void setPromptGroupConstraint(IPromptGroupConstraint value);
}
