// Stand-in for the report engine, which is not rebuilt here: a database driver definition, with the property
// collection of its connection.
package com.dranetor.reports.reportdefinition.datainterface;

import com.dranetor.reports.queryengine.ab;
import com.dranetor.reports.queryengine.av;
import com.dranetor.reports.reportdefinition.bg;

public class a {
  private final ab connection = new av();

  public static a case_(bg document) {
    return new a();
  }

  public ab else_() {
    return connection;
  }
}
