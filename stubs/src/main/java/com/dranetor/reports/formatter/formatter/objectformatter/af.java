// Stand-in for the report engine, which is not rebuilt here: an object on a formatted page.
package com.dranetor.reports.formatter.formatter.objectformatter;

import com.dranetor.reports.dataengine.h;

public class af {
  public final String name;
  public final int page;

  public af(String name, int page) {
    this.name = name;
    this.page = page;
  }

  /** The place this object calls a subreport from. */
  public h char_(boolean create) {
    return new h();
  }
}
