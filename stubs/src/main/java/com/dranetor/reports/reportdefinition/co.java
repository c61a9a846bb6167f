// Stand-in for the report engine, which is not rebuilt here: creates parameter fields.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.l;
import com.dranetor.reports.common.value.g;

public class co {
  /** The edit that adds a string parameter field with these default values to the report. */
  public static l case_(final bg document, final String name, final String description, boolean a,
      boolean allowMultipleValues, boolean b, boolean c, boolean d, String browseField, final k defaultValues,
      double min, double max, jk sortOrder, boolean e) {
    return new l() {
      public void try_() {
        document.ah().od().fields.add(new dx(name, g.u, description, defaultValues));
      }
    };
  }
}
