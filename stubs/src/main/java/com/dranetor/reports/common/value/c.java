// Stand-in for the report engine, which is not rebuilt here: a value held by a report.
package com.dranetor.reports.common.value;

public abstract class c {
  /** The plain Java value: String, Double, Boolean, java.util.Date, or for a range its text. */
  public abstract Object getValue();

  /** The value as written in a report file. */
  public String toString() {
    return String.valueOf(getValue());
  }
}
