// Stand-in for the report engine, which is not rebuilt here: where a report part is: page if_, place a on the
// page, and do_ the group a chart there drills down to (null for other objects).
package com.dranetor.reports.formatter.formatter;

import com.dranetor.reports.totaller.d;

public class f {
  public d do_;
  public int if_;
  public int a;
}
