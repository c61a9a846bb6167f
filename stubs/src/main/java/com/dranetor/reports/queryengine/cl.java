// Stand-in for the report engine, which is not rebuilt here: one property of a connection.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.common.value.c;

public class cl {
  private Object value;

  cl(Object value) {
    this.value = value;
  }

  public void int_(c newValue) {
    value = newValue;
  }

  void set(Object newValue) {
    value = newValue;
  }

  public Object value() {
    return value;
  }
}
