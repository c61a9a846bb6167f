// Stand-in for the report engine, which is not rebuilt here: reads a report's data again; like z, every table
// must pass its logon check.
package com.dranetor.reports.dataengine;

import com.dranetor.reports.common.bj;
import com.dranetor.reports.reportdefinition.bg;

public class v {
  private final bg document;

  public v(bg document, boolean a) {
    this.document = document;
  }

  public void try_() throws bj {
    new z(document, false, false).try_();
  }
}
