// Stand-in for the report engine, which is not rebuilt here: names a report part: its object and data context.
package com.dranetor.reports.formatter.formatter.objectformatter;

public class bu {
  public final String if_;

  public bu(String objectName, String dataContext) {
    if_ = objectName;
  }
}
