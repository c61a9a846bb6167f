package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptingUnitPromptConstraints extends List
{
   /**
    * The constraint of the named prompt, or null.
    */
   public IPromptingUnitPromptConstraint find(String promptName);
}
