// Stand-in for the report engine, which is not rebuilt here: searches the pages of a report for text.
package com.dranetor.reports.formatter.formatter;

import com.dranetor.reports.formatter.formatter.e.j;
import com.dranetor.reports.reportdefinition.kr;

import java.util.List;
import java.util.Locale;
import java.util.Stack;

public class b {
  private final j formatter;

  public b(j formatter) {
    this.formatter = formatter;
  }

  /** Searches from the page on top of position; on a match pushes its page on target.a. */
  public boolean a(Stack position, kr options, String text, i target) {
    List<String> pages = formatter.mX().pages();
    int start = Math.max(1, ((Integer) position.peek()).intValue());
    String wanted = options.matchCase ? text : text.toLowerCase(Locale.ROOT);
    int step = options.backwards ? -1 : 1;
    for (int page = Math.min(start, pages.size()); page >= 1 && page <= pages.size(); page += step) {
      String pageText = options.matchCase ? pages.get(page - 1) : pages.get(page - 1).toLowerCase(Locale.ROOT);
      if (pageText.contains(wanted)) {
        target.a.push(Integer.valueOf(page));
        return true;
      }
    }
    return false;
  }
}
