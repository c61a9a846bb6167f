// Stand-in for the report engine, which is not rebuilt here: a currency value.
package com.dranetor.reports.common.value;

public class CurrencyValue extends NumberValue {
  private CurrencyValue(double value) {
    super(value);
  }

  public static CurrencyValue fromDouble(double value) {
    return new CurrencyValue(value);
  }
}
