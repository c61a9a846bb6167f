package com.dranetor.sdk.prompting;

public interface IPromptingResolveUnits
{
   /**
    * The first unit matching every argument that is not null.
    */
   public IPromptingResolveUnit find(String name, String promptGroupRef);

   public String getUserData();
}
