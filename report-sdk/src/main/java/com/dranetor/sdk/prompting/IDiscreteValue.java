/*
 * A prompt value held as one string, with a getter and setter.
 */
package com.dranetor.sdk.prompting;

public interface IDiscreteValue extends IValue
{
   public String getValue();
   public void setValue(String value);
}
