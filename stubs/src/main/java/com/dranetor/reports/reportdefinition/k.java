// Stand-in for the report engine, which is not rebuilt here: a list of parameter values, each with a description.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.value.c;

import java.util.ArrayList;
import java.util.List;

public class k {
  final List<c> values = new ArrayList<c>();
  final List<String> descriptions = new ArrayList<String>();

  public void a(c value, String description) {
    values.add(value);
    descriptions.add(description);
  }
}
