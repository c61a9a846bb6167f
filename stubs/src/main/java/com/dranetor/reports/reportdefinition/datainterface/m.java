// Stand-in for the report engine, which is not rebuilt here: the edit that adds a table to a report, or
// replaces the table with the same alias.
package com.dranetor.reports.reportdefinition.datainterface;

import com.dranetor.reports.common.l;
import com.dranetor.reports.queryengine.ba;
import com.dranetor.reports.queryengine.cf;
import com.dranetor.reports.reportdefinition.bg;

public class m extends l {
  private final j tables;
  private final cf table;

  public m(j tables, cf table) {
    this.tables = tables;
    this.table = table;
  }

  public static m case_(bg document, ba definition) {
    return definition.build();
  }

  public void try_() {
    tables.put(table);
  }
}
