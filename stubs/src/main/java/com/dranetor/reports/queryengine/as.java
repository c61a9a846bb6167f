// Stand-in for the report engine, which is not rebuilt here: the list a new table definition goes into.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.reportdefinition.datainterface.j;

public class as {
  final j tables;

  public as(j tables) {
    this.tables = tables;
  }
}
