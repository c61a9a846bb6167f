package com.dranetor.sdk.prompting;

import java.util.ArrayList;
import java.util.List;

/**
 * The values a prompt offers: columns, and rows holding one value per column.
 */
public class PromptPickList implements IPromptPickList
{
   public void addColumn(IPromptPickListColumn column)
   {
      m_columns.add(column);
   }

   public int getColumnCount()
   {
      return m_columns.size();
   }

   public List getColumns()
   {
      return m_columns;
   }

   public void addRow(IValues row)
   {
      m_rows.add(row);
   }

   public List getRows()
   {
      return m_rows;
   }

   private final List m_columns = new ArrayList();
   private final List m_rows = new ArrayList();
}
