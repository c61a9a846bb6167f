// Stand-in for the report engine, which is not rebuilt here: how a text search runs.
package com.dranetor.reports.reportdefinition;

public class kr {
  public final boolean backwards;
  public final boolean matchCase;

  public kr(boolean backwards, boolean conducted2000Search, boolean matchCase) {
    this.backwards = backwards;
    this.matchCase = matchCase;
  }
}
