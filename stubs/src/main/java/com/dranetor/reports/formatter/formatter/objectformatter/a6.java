// Stand-in for the report engine, which is not rebuilt here: an on-demand subreport shown on a page as a link.
package com.dranetor.reports.formatter.formatter.objectformatter;

import com.dranetor.reports.reportdefinition.am;

public class a6 extends af {
  private final am link;

  public a6(String name, int page, am link) {
    super(name, page);
    this.link = link;
  }

  public Object aL() {
    return link;
  }
}
