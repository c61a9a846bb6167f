// Stand-in for the report engine, which is not rebuilt here: a table needs logon information; do_() names the table.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.reportdefinition.datainterface.h;

public class bl extends h {
  private final String table;

  public bl(String table) {
    super("Logon required for table " + table);
    this.table = table;
  }

  public Object do_() {
    return table;
  }
}
