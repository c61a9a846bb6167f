// Stand-in for the report engine, which is not rebuilt here: a number value.
package com.dranetor.reports.common.value;

public class NumberValue extends FormulaValue {
  private final double value;

  NumberValue(double value) {
    this.value = value;
  }

  public static NumberValue fromDouble(double value) {
    return new NumberValue(value);
  }

  public Object getValue() {
    return Double.valueOf(value);
  }
}
