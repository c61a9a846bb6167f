// Stand-in for the report engine, which is not rebuilt here: a report document. It holds a report read from a
// small properties file of its own (see README), and B(path) writes the same format:
//   name=Sales                      savedData=false (true: no logon needed to view)
//   page.1=text of page 1 ...       groups=North:1,South:2 (group name:first page)
//   object.<name>=chart:<group>:<page> | subreport:<subreport>:<page> | text::<page>
//   tables=Orders                   table.Orders.name / .qualifiedName / .description
//   table.Orders.driver / .server / .database / .user / .password / .connectionString
//   parameters=Region               parameter.Region.type (String, Number, ...)
//   parameter.Region.values=North|South (current values; a range is [start..end])
//   subreports=Detail               subreport.Detail.onDemand=false, and the subreport's own
//                                   keys under the prefix subreport.Detail.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.bs;
import com.dranetor.reports.common.l;
import com.dranetor.reports.dataengine.av;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;
import java.util.Properties;

public class bg {
  private final Locale locale;
  private final boolean main;
  private String name;
  private boolean savedData;
  private final fa report;
  private final h7 parameterValues;

  bg(Properties file, String prefix, boolean main, Locale locale) {
    this.locale = locale;
    this.main = main;
    name = file.getProperty(prefix + "name", "");
    savedData = Boolean.parseBoolean(file.getProperty(prefix + "savedData", "false"));
    report = new fa(this);
    parameterValues = new h7(report);
    report.read(file, prefix);
  }

  /** A new, empty report. */
  public static bg y(av engine, Locale locale) {
    return new bg(new Properties(), "", true, locale);
  }

  /** The report in the file at path. */
  public static bg open(String path, Locale locale) throws bs {
    Properties file = new Properties();
    try (InputStream in = new FileInputStream(path)) {
      file.load(in);
    } catch (IOException ex) {
      throw new bs("Cannot open report " + path + ": " + ex.getMessage(), ex);
    }
    return new bg(file, "", true, locale);
  }

  /** Saves the report, subreports included, to the file at path. */
  public void B(String path) throws bs {
    Properties file = new Properties();
    write(file, "");
    try (OutputStream out = new FileOutputStream(path)) {
      file.store(out, "report");
    } catch (IOException ex) {
      throw new bs("Cannot save report " + path + ": " + ex.getMessage(), ex);
    }
  }

  void write(Properties file, String prefix) {
    file.setProperty(prefix + "name", name);
    file.setProperty(prefix + "savedData", Boolean.toString(savedData));
    report.write(file, prefix);
  }

  public Locale I() {
    return locale;
  }

  /** The report's name; a subreport's name in its main report. */
  public String am() {
    return name;
  }

  /** True for a main report, false for a subreport. */
  public boolean int_() {
    return main;
  }

  public fa ah() {
    return report;
  }

  /** The state of the report's data: its parameter values, and whether it has saved data. */
  public bg H() {
    return this;
  }

  public h7 do_() {
    return parameterValues;
  }

  /** True when the report has saved data, so viewing it needs no database logon. */
  public boolean for_() {
    return savedData;
  }

  public int al() {
    return report.nZ();
  }

  public bg A(int index) {
    return report.bA(index).gL();
  }

  /** Carries out an edit of the report; other objects (driver definitions) need no action. */
  public void a(Object edit) {
    if (edit instanceof l) {
      ((l) edit).try_();
    }
  }

  /** Export options stored with the report: the stand-in stores none. */
  public Properties y(String formatTag, String formatType) {
    return null;
  }
}
