// Stand-in for the report engine, which is not rebuilt here: writes a formatted page: its text.
package com.dranetor.reports.formatter.formatter.d;

import com.dranetor.reports.common.d.p;
import com.dranetor.reports.formatter.formatter.e.f;
import com.dranetor.reports.reportdefinition.fa;

public class g {
  private final p writer;
  private final f page;

  public g(fa report, p writer, f page) {
    this.writer = writer;
    this.page = page;
  }

  public void g() {
    writer.write(page.text());
  }
}
