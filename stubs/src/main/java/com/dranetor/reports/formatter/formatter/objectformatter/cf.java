// Stand-in for the report engine, which is not rebuilt here: a subreport shown on a page.
package com.dranetor.reports.formatter.formatter.objectformatter;

import com.dranetor.reports.reportdefinition.am;

public class cf extends af {
  private final am link;

  public cf(String name, int page, am link) {
    super(name, page);
    this.link = link;
  }

  public Object aL() {
    return link;
  }
}
