// Stand-in for the report engine, which is not rebuilt here: a formatted page of a report.
package com.dranetor.reports.formatter.formatter.e;

import com.dranetor.reports.common.a2;
import com.dranetor.reports.formatter.formatter.objectformatter.af;
import com.dranetor.reports.formatter.formatter.objectformatter.b2;

import java.util.List;

public class f {
  private final l formatter;
  public final int page;

  f(l formatter, int page) {
    this.formatter = formatter;
    this.page = page;
  }

  /** The page's text. */
  public String text() {
    List<String> pages = formatter.report.pages();
    return page >= 1 && page <= pages.size() ? pages.get(page - 1) : "";
  }

  /** The object at the point: the stand-in lays out one object a page, so the page's first. */
  public b2 a(a2 point) {
    List<af> objects = formatter.objects(page);
    return new b2(objects.isEmpty() ? new af("", page) : objects.get(0), point);
  }

  /** The named object, or null. */
  public af do_(String name) {
    return formatter.object(name);
  }
}
