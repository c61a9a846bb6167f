// Stand-in for the report engine, which is not rebuilt here: creates connection properties.
package com.dranetor.reports.reportdefinition.datainterface;

import com.dranetor.reports.common.l;
import com.dranetor.reports.queryengine.ab;
import com.dranetor.reports.reportdefinition.bg;

public class f {
  /** The edit that sets the attribute to the value in the property collection. */
  public static l case_(bg document, final ab collection, e attribute, final Object value) {
    final String name = attribute.name();
    return new l() {
      public void try_() {
        collection.put(name, value);
      }
    };
  }
}
