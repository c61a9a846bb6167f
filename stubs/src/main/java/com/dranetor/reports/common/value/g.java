// Stand-in for the report engine, which is not rebuilt here: the value types of parameters and fields, each
// with the label a report file gives it.
package com.dranetor.reports.common.value;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public final class g {
  private final String label;

  private g(String label) {
    this.label = label;
  }

  public static final g aj = new g("Int8s");
  public static final g ah = new g("Int8u");
  public static final g al = new g("Int16s");
  public static final g ak = new g("Int16u");
  public static final g s = new g("Int32s");
  public static final g q = new g("Int32u");
  public static final g aw = new g("Number");
  public static final g case_ = new g("Currency");
  public static final g F = new g("Boolean");
  public static final g e = new g("Date");
  public static final g I = new g("Time");
  public static final g u = new g("String");
  public static final g y = new g("Memo");
  public static final g T = new g("Blob");
  public static final g char_ = new g("DateTime");
  public static final g X = new g("Unknown");
  private static final g[] all = { aj, ah, al, ak, s, q, aw, case_, F, e, I, u, y, T, char_, X };

  /** The type with this label; unknown labels give X. */
  public static g fromLabel(String label) {
    for (g type : all) {
      if (type.label.equalsIgnoreCase(label)) {
        return type;
      }
    }
    return X;
  }

  /** A value of this type read from report-file text; a range is written [start..end]. */
  public c parse(String text) {
    if (text.length() > 1 && (text.startsWith("[") || text.startsWith("(")) && text.contains("..")) {
      String body = text.substring(1, text.length() - 1);
      String start = body.substring(0, body.indexOf(".."));
      String end = body.substring(body.indexOf("..") + 2);
      return RangeValue.fromStartAndEndValues(start.isEmpty() ? null : (FormulaValue) parse(start),
          end.isEmpty() ? null : (FormulaValue) parse(end), text.startsWith("["), text.endsWith("]"));
    }
    try {
      if (this == aw || this == s || this == q || this == aj || this == ah || this == al || this == ak) {
        return NumberValue.fromDouble(Double.parseDouble(text));
      } else if (this == case_) {
        return CurrencyValue.fromDouble(Double.parseDouble(text));
      } else if (this == F) {
        return BooleanValue.fromBoolean(Boolean.valueOf(text));
      } else if (this == e || this == I || this == char_) {
        Calendar calendar = Calendar.getInstance();
        if (this == I) {
          calendar.setTime(new SimpleDateFormat("HH:mm:ss").parse(text));
          return TimeValue.fromHMSN(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
              calendar.get(Calendar.SECOND), 0);
        }
        calendar.setTime(new SimpleDateFormat(this == e ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss").parse(text));
        DateValue date = DateValue.fromYMD(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH));
        return this == e ? date : DateTimeValue.fromDateAndTimeValues(date, TimeValue.fromHMSN(
            calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), 0));
      }
    } catch (ParseException ex) {
      throw new IllegalArgumentException(text, ex);
    }
    return StringValue.fromString(text);
  }

  public String toString() {
    return label;
  }
}
