package com.dranetor.sdk.prompting;

/**
 * A prompt value: discrete (IDiscreteValue) or a range (IRangeValue).
 */
public interface IValue
{
}
