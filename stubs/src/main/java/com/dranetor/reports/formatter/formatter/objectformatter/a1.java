// Stand-in for the report engine, which is not rebuilt here: a chart on a page, showing one group of the report.
package com.dranetor.reports.formatter.formatter.objectformatter;

import com.dranetor.reports.common.ad;
import com.dranetor.reports.totaller.d;

public class a1 extends af {
  private final String group;
  private final int groupIndex;

  public a1(String name, int page, String group, int groupIndex) {
    super(name, page);
    this.group = group;
    this.groupIndex = groupIndex;
  }

  /** Selects the point of the chart that was clicked; the stand-in's chart is one group. */
  public void a(b2 selected) {
  }

  /** Drills down from the chart of the parent group into the group this chart shows. */
  public d a(int x, int y, d parent) {
    int[] parentPath = parent.if_().a();
    int[] path = new int[parentPath.length + 1];
    System.arraycopy(parentPath, 0, path, 0, parentPath.length);
    path[parentPath.length] = groupIndex;
    String namePath = parent.case_().isEmpty() ? group : parent.case_() + "/" + group;
    return new d(new ad(path), group, namePath);
  }
}
