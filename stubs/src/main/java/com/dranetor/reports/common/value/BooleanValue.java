// Stand-in for the report engine, which is not rebuilt here: a boolean value.
package com.dranetor.reports.common.value;

public class BooleanValue extends FormulaValue {
  public static final BooleanValue TRUE = new BooleanValue(true);
  public static final BooleanValue FALSE = new BooleanValue(false);

  private final boolean value;

  private BooleanValue(boolean value) {
    this.value = value;
  }

  public static BooleanValue fromBoolean(Boolean value) {
    return value.booleanValue() ? TRUE : FALSE;
  }

  public Object getValue() {
    return Boolean.valueOf(value);
  }
}
