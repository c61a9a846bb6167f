// Stand-in for the report engine, which is not rebuilt here: the link from a report to one of its subreports.
package com.dranetor.reports.reportdefinition;

public class am {
  private final bg subreport;
  private final boolean onDemand;

  am(bg subreport, boolean onDemand) {
    this.subreport = subreport;
    this.onDemand = onDemand;
  }

  /** True when the subreport is shown only on demand. */
  public boolean fR() {
    return onDemand;
  }

  public bg gL() {
    return subreport;
  }

  public fa gJ() {
    return subreport.ah();
  }

  public String gH() {
    return subreport.am();
  }
}
