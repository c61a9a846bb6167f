package com.dranetor.sdk.prompting;

/**
 * Supplies what prompting needs beyond the report: named objects and the lists of values that are
 * missing.
 */
public interface IPromptingInfoProvider
{
   public Object getObject(String name, String progID);

   public IPromptGroups getLOVMissingInfo(IPromptGroups previousLOVMissingInfo);

   public void setLOVMissingInfo(IPromptGroups missingValues);
}
