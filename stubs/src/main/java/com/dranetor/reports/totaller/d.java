// Stand-in for the report engine, which is not rebuilt here: the group a chart drills down to.
package com.dranetor.reports.totaller;

import com.dranetor.reports.common.ad;

public class d {
  private final ad path;
  private final String name;
  private final String namePath;

  public d(ad path, String name, String namePath) {
    this.path = path;
    this.name = name;
    this.namePath = namePath;
  }

  public ad if_() {
    return path;
  }

  /** The group's name; h when it has none. */
  public String char_() throws h {
    if (name == null || name.isEmpty()) {
      throw new h("The group has no name");
    }
    return name;
  }

  /** The names of the groups on the path, joined by "/". */
  public String case_() {
    return namePath;
  }
}
