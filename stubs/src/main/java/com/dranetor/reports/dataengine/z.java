// Stand-in for the report engine, which is not rebuilt here: checks that a report's data can be read: every
// table of the report must pass its logon check.
package com.dranetor.reports.dataengine;

import com.dranetor.reports.common.bj;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.datainterface.j;

public class z {
  private final bg document;

  public z(bg document, boolean a, boolean b) {
    this.document = document;
  }

  public void try_() throws bj {
    j tables = document.ah().oy();
    for (int i = 0; i < tables.n(); i++) {
      tables.a(i, false);
    }
  }
}
