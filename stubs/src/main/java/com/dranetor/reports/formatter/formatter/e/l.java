// Stand-in for the report engine, which is not rebuilt here: a formatter of a report in a group context.
package com.dranetor.reports.formatter.formatter.e;

import com.dranetor.reports.common.ad;
import com.dranetor.reports.dataengine.a0;
import com.dranetor.reports.formatter.formatter.c;
import com.dranetor.reports.formatter.formatter.objectformatter.a1;
import com.dranetor.reports.formatter.formatter.objectformatter.a6;
import com.dranetor.reports.formatter.formatter.objectformatter.af;
import com.dranetor.reports.formatter.formatter.objectformatter.cf;
import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.reports.totaller.d;

import java.util.ArrayList;
import java.util.List;

public abstract class l {
  final fa report;
  final a0 context;

  l(fa report, a0 context) {
    this.report = report;
    this.context = context;
  }

  /** The group path of this formatter's context. */
  public ad ay() {
    return context.path();
  }

  /** The group at the path, for drilling down: the report itself for the empty path. */
  public d if_(ad path) {
    int[] indices = path.a();
    if (indices.length == 0) {
      return new d(path, report.of().am(), "");
    }
    String group = groupName(indices[0]);
    return new d(path, group, group);
  }

  String groupName(int index) {
    List<String> names = new ArrayList<String>(report.groups().keySet());
    if (index < 0 || index >= names.size()) {
      throw new c("No group at " + index);
    }
    return names.get(index);
  }

  /** The named object of the report, or null. */
  af object(String name) {
    String[] spec = report.objects().get(name);
    if (spec == null) {
      return null;
    }
    int page = Integer.parseInt(spec[2]);
    if (spec[0].equals("chart")) {
      return new a1(name, page, spec[1], new ArrayList<String>(report.groups().keySet()).indexOf(spec[1]));
    }
    if (spec[0].equals("subreport")) {
      am link = report.subreport(spec[1]);
      return link.fR() ? new a6(name, page, link) : new cf(name, page, link);
    }
    return new af(name, page);
  }

  /** The objects on the page, in the order the report names them. */
  List<af> objects(int page) {
    List<af> found = new ArrayList<af>();
    for (String name : report.objects().keySet()) {
      af object = object(name);
      if (object.page == page) {
        found.add(object);
      }
    }
    return found;
  }
}
