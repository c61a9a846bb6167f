// Stand-in for the report engine, which is not rebuilt here: the page formatter of a report in a group context:
// it moves between the pages of the report file, writes the group tree and finds groups.
package com.dranetor.reports.formatter.formatter.e;

import com.dranetor.reports.common.ad;
import com.dranetor.reports.common.d.ab;
import com.dranetor.reports.common.d.p;
import com.dranetor.reports.dataengine.a0;
import com.dranetor.reports.dataengine.bk;
import com.dranetor.reports.dataengine.h;
import com.dranetor.reports.formatter.formatter.c;
import com.dranetor.reports.formatter.formatter.objectformatter.a1;
import com.dranetor.reports.formatter.formatter.objectformatter.af;
import com.dranetor.reports.formatter.formatter.objectformatter.bu;
import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.fa;

import java.util.List;
import java.util.Map;

public class j extends l {
  private int page = 1;

  j(fa report, a0 context) {
    super(report, context);
  }

  /** The page formatter itself, whose report is mX() and context mY(). */
  public j y() {
    return this;
  }

  public fa mX() {
    return report;
  }

  public a0 mY() {
    return context;
  }

  /** Moves to the page, or the last page when there are fewer; returns the page moved to. */
  public int null_(int pageNumber) {
    page = Math.max(1, Math.min(pageNumber, report.pages().size()));
    return page;
  }

  /** The current page. */
  public f az() {
    return new f(this, page);
  }

  /** Writes the groups, from the start child on, one "index:name:page" line each. */
  public void if_(p writer, ad branch, int startChild, int levels, int[] indexBuffer) throws ab {
    if (branch != null && branch.a().length > 0) {
      return;
    }
    int index = 0;
    for (Map.Entry<String, Integer> group : report.groups().entrySet()) {
      if (index >= startChild) {
        writer.write(index + ":" + group.getKey() + ":" + group.getValue() + "\n");
      }
      index++;
    }
  }

  /** The first page of the group at the path. */
  public int new__2(ad path) throws c {
    int[] indices = path.a();
    if (indices.length == 0) {
      return 1;
    }
    return report.groups().get(groupName(indices[0])).intValue();
  }

  public d ax() throws c {
    return new d(report, context);
  }

  /** Whether pages use page templates: the stand-in has none. */
  public boolean au() {
    return false;
  }

  /** The page formatter of the subreport called at the place. */
  public j a(am subreport, h caller, boolean a, boolean pageTemplates) throws c {
    return com.dranetor.reports.formatter.formatter.e.p.a(subreport.gJ(), a0.if_);
  }

  /** This report's page formatter in another group context. */
  public j if_(a0 parentContext) {
    return new j(report, parentContext);
  }

  /** Where the report part is: its page, its place on the page, and a chart's group. */
  public com.dranetor.reports.formatter.formatter.f a(bk part, bu id) throws c {
    af object = object(part.objectName);
    if (object == null) {
      throw new c("No report part " + part.objectName);
    }
    com.dranetor.reports.formatter.formatter.f found = new com.dranetor.reports.formatter.formatter.f();
    found.if_ = object.page;
    List<af> onPage = objects(object.page);
    for (int i = 0; i < onPage.size(); i++) {
      if (onPage.get(i).name.equals(object.name)) {
        found.a = i + 1;
      }
    }
    if (object instanceof a1) {
      found.do_ = ((a1) object).a(0, 0, if_(new ad(new int[0])));
    }
    return found;
  }
}
