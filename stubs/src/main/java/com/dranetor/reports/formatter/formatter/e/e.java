// Stand-in for the report engine, which is not rebuilt here: a request for a page of a report part.
package com.dranetor.reports.formatter.formatter.e;

public class e {
  public final int pageSize;
  public final boolean forward;
  public final String dataContext;
  public final int pageNumber;

  public e(int pageSize, boolean forward, String dataContext, int pageNumber) {
    this.pageSize = pageSize;
    this.forward = forward;
    this.dataContext = dataContext;
    this.pageNumber = pageNumber;
  }
}
