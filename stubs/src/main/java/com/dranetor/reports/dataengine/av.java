// Stand-in for the report engine, which is not rebuilt here: the data engine a new report is made with.
package com.dranetor.reports.dataengine;

public class av {
  public static av a() {
    return new av();
  }
}
