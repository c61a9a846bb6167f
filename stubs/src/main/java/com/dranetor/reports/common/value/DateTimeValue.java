// Stand-in for the report engine, which is not rebuilt here: a date and time value; DateValue and TimeValue are its date-only and time-only forms.
package com.dranetor.reports.common.value;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateTimeValue extends FormulaValue {
  private final Date value;

  DateTimeValue(Calendar calendar) {
    value = calendar.getTime();
  }

  public static DateTimeValue fromDateAndTimeValues(DateValue date, TimeValue time) {
    Calendar calendar = Calendar.getInstance();
    calendar.setTime((Date) date.getValue());
    Calendar clock = Calendar.getInstance();
    clock.setTime((Date) time.getValue());
    for (int field : new int[] { Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND, Calendar.MILLISECOND }) {
      calendar.set(field, clock.get(field));
    }
    return new DateTimeValue(calendar);
  }

  public Object getValue() {
    return value;
  }

  String pattern() {
    return "yyyy-MM-dd HH:mm:ss";
  }

  public String toString() {
    return new SimpleDateFormat(pattern()).format(value);
  }
}
