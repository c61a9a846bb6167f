// Stand-in for the report engine, which is not rebuilt here: the group context a report is viewed in; if_ is
// the whole report.
package com.dranetor.reports.dataengine;

import com.dranetor.reports.common.ad;

public class a0 {
  public static final a0 if_ = new a0(new ad(new int[0]));

  private final ad path;

  public a0(ad path) {
    this.path = path;
  }

  public ad path() {
    return path;
  }

  /** True for a context inside a group, false for the whole report. */
  public boolean if_() {
    return path.a().length > 0;
  }

  public boolean equals(Object other) {
    return other instanceof a0 && path.equals(((a0) other).path);
  }

  public int hashCode() {
    return path.hashCode();
  }

  public String toString() {
    return path.toString();
  }
}
