// Stand-in for the report engine, which is not rebuilt here: makes page formatters.
package com.dranetor.reports.formatter.formatter.e;

import com.dranetor.reports.dataengine.a0;
import com.dranetor.reports.formatter.formatter.c;
import com.dranetor.reports.reportdefinition.dx;
import com.dranetor.reports.reportdefinition.fa;

public class p {
  /**
   * The page formatter of the report in the context. A report cannot be formatted while a
   * parameter has no value: that is c, caused by a dataengine.l.
   */
  public static j a(fa report, a0 context) throws c {
    for (int i = 0; i < report.od().int_(); i++) {
      dx parameter = report.od().int_(i);
      if (!report.of().do_().a(parameter.aZ())) {
        throw new c("The report cannot be formatted",
            new com.dranetor.reports.dataengine.l("The parameter " + parameter.aZ() + " has no value"));
      }
    }
    return new j(report, context);
  }
}
