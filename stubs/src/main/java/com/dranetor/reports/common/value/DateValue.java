// Stand-in for the report engine, which is not rebuilt here: a date value.
package com.dranetor.reports.common.value;

import java.util.Calendar;

public class DateValue extends DateTimeValue {
  private DateValue(Calendar calendar) {
    super(calendar);
  }

  public static DateValue fromYMD(int year, int month, int day) {
    Calendar calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(year, month - 1, day);
    return new DateValue(calendar);
  }

  String pattern() {
    return "yyyy-MM-dd";
  }
}
