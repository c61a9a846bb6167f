// Stand-in for the report engine, which is not rebuilt here: a request for a page of a report part.
package com.dranetor.reports.formatter.formatter.e;

public class e {
  /** The stand-in's report parts are one page each, so the request needs nothing more. */
  public e(int pageSize, boolean forward, String dataContext, int pageNumber) {
  }
}
