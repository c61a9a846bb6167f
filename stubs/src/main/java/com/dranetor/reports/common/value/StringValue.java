// Stand-in for the report engine, which is not rebuilt here: a text value.
package com.dranetor.reports.common.value;

public class StringValue extends FormulaValue {
  public static final StringValue empty = new StringValue("");

  private final String value;

  private StringValue(String value) {
    this.value = value;
  }

  public static StringValue fromString(String value) {
    return new StringValue(value);
  }

  public Object getValue() {
    return value;
  }
}
