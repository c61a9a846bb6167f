// Stand-in for the report engine, which is not rebuilt here: a range between two values; a null end is unbounded.
package com.dranetor.reports.common.value;

public class RangeValue extends c {
  private final FormulaValue start;
  private final FormulaValue end;
  private final boolean includeStart;
  private final boolean includeEnd;

  private RangeValue(FormulaValue start, FormulaValue end, boolean includeStart, boolean includeEnd) {
    this.start = start;
    this.end = end;
    this.includeStart = includeStart;
    this.includeEnd = includeEnd;
  }

  public static RangeValue fromStartAndEndValues(FormulaValue start, FormulaValue end, boolean includeStart,
      boolean includeEnd) {
    if (start == null && end == null) {
      throw new IllegalArgumentException("A range needs a start or an end");
    }
    return new RangeValue(start, end, includeStart, includeEnd);
  }

  public FormulaValue getStart() {
    return start;
  }

  public FormulaValue getEnd() {
    return end;
  }

  public boolean includesStart() {
    return includeStart;
  }

  public boolean includesEnd() {
    return includeEnd;
  }

  /** Written as [start..end], with ( or ) for an excluded end. */
  public Object getValue() {
    return (includeStart ? "[" : "(") + (start == null ? "" : start.toString()) + ".."
        + (end == null ? "" : end.toString()) + (includeEnd ? "]" : ")");
  }
}
