// Stand-in for the report engine, which is not rebuilt here: a point on a page.
package com.dranetor.reports.common;

public class a2 {
  public final int a;
  public final int do_;

  public a2(int x, int y) {
    a = x;
    do_ = y;
  }
}
