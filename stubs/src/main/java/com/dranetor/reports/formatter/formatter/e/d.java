// Stand-in for the report engine, which is not rebuilt here: finds report parts, the named objects of a report,
// and their pages.
package com.dranetor.reports.formatter.formatter.e;

import com.dranetor.reports.common.ad;
import com.dranetor.reports.dataengine.a0;
import com.dranetor.reports.dataengine.bk;
import com.dranetor.reports.formatter.formatter.c;
import com.dranetor.reports.formatter.formatter.objectformatter.a1;
import com.dranetor.reports.formatter.formatter.objectformatter.af;
import com.dranetor.reports.formatter.formatter.objectformatter.bu;
import com.dranetor.reports.reportdefinition.fa;

import java.util.ArrayList;

public class d extends l {
  private ad partPath;

  d(fa report, a0 context) {
    super(report, context);
    partPath = context.path();
  }

  /** The page the part's object is on; c when the report has no such object. */
  public f a(bu part, e request) throws c {
    af object = object(part.if_);
    if (object == null) {
      throw new c("No report part " + part.if_);
    }
    return new f(this, object.page);
  }

  /** The part's object, or null; its group path is then ay(). */
  public bk if_(bu part) {
    af object = object(part.if_);
    if (object == null) {
      return null;
    }
    String[] spec = report.objects().get(part.if_);
    int group = new ArrayList<String>(report.groups().keySet()).indexOf(spec[1]);
    partPath = object instanceof a1 && group >= 0 ? new ad(new int[] { group }) : new ad(new int[0]);
    return new bk(part.if_);
  }

  /** The group path of the part found last, else of the context. */
  public ad ay() {
    return partPath;
  }
}
