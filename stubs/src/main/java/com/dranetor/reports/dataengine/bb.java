// Stand-in for the report engine, which is not rebuilt here: defines the table a report reads under an alias.
package com.dranetor.reports.dataengine;

import com.dranetor.reports.queryengine.ab;
import com.dranetor.reports.queryengine.cf;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.datainterface.m;

import java.util.List;
import java.util.Map;

public class bb {
  /** The edit that makes the table under this alias read tableName over the connection. */
  public static m case_(bg document, String alias, String tableName, Map parameters, String command,
      List commandParameters, ab connection) {
    return new m(document.ah().oy(), new cf(alias, tableName, tableName, "", connection));
  }
}
