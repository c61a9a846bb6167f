package com.dranetor.sdk.prompting;

import java.util.List;

/**
 * A list of IPromptGroup.
 */
public interface IPromptGroups extends List
{
}
