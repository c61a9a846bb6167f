// Stand-in for the report engine, which is not rebuilt here: an edit of a report, carried out by try_() or
// by handing it to the report document (bg.a).
package com.dranetor.reports.common;

public abstract class l {
  /** Checks the edit before it is carried out; the stand-in's edits need no check. */
  public void byte_() {
  }

  public abstract void try_();
}
