package com.dranetor.sdk.prompting;

import java.util.List;

/**
 * A list of IValue.
 */
public interface IValues extends List
{
}
