// Stand-in for the report engine, which is not rebuilt here: the current values of a report's parameter fields.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.value.c;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class h7 {
  private final fa report;
  private final Map<String, List<c>> values = new HashMap<String, List<c>>();

  h7(fa report) {
    this.report = report;
  }

  /** Sets the parameter's current values; hf when the report has no such parameter. */
  public void a(String name, List newValues) throws hf {
    if (report.od().if_(name) == null) {
      throw new hf("No parameter field named " + name);
    }
    values.put(name, new ArrayList<c>(newValues));
  }

  /** True when the parameter has a value. */
  public boolean a(String name) {
    return values.containsKey(name) && !values.get(name).isEmpty();
  }

  /** The parameter's current values, empty when it has none. */
  public List<c> get(String name) {
    return values.containsKey(name) ? values.get(name) : new ArrayList<c>();
  }
}
