// Stand-in for the report engine, which is not rebuilt here: a time of day value.
package com.dranetor.reports.common.value;

import java.util.Calendar;

public class TimeValue extends DateTimeValue {
  private TimeValue(Calendar calendar) {
    super(calendar);
  }

  public static TimeValue fromHMSN(int hour, int minute, int second, int nanoseconds) {
    Calendar calendar = Calendar.getInstance();
    calendar.clear();
    calendar.set(1970, 0, 1, hour, minute, second);
    calendar.set(Calendar.MILLISECOND, nanoseconds / 1000000);
    return new TimeValue(calendar);
  }

  String pattern() {
    return "HH:mm:ss";
  }
}
