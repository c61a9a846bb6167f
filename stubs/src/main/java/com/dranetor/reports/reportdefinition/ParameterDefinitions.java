// Stand-in for the report engine, which is not rebuilt here: the parameter fields a report defines.
package com.dranetor.reports.reportdefinition;

import java.util.ArrayList;
import java.util.List;

public class ParameterDefinitions {
  final List<dx> fields = new ArrayList<dx>();

  public int int_() {
    return fields.size();
  }

  public dx int_(int index) {
    return fields.get(index);
  }

  /** The parameter with this name, or null. */
  public dx if_(String name) {
    for (dx field : fields) {
      if (field.aZ().equals(name)) {
        return field;
      }
    }
    return null;
  }
}
