// Stand-in for the report engine, which is not rebuilt here: the object selected at a point of a page.
package com.dranetor.reports.formatter.formatter.objectformatter;

import com.dranetor.reports.common.a2;

public class b2 {
  public final af if_;
  public final a2 a;

  public b2(af object, a2 point) {
    if_ = object;
    a = point;
  }
}
