/*
 * List of prompting units whose find narrows its result to IPromptingUnit.
 */
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptingUnits extends IPromptingResolveUnits, List
{
   public IPromptingUnit find(String name, String promptGroupRef);
}
