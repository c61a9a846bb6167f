/*
 * Pick list built by appending columns and value rows, each read back as lists.
 */
package com.dranetor.sdk.prompting;

import java.util.List;

public interface IPromptPickList
{
   public void addColumn(IPromptPickListColumn column);

   public int getColumnCount();

   public List getColumns();

   public void addRow(IValues row);

   public List getRows();
}
