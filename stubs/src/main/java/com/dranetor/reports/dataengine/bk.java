// Stand-in for the report engine, which is not rebuilt here: a report part found in a report: the name of its
// object.
package com.dranetor.reports.dataengine;

public class bk {
  public final String objectName;

  public bk(String objectName) {
    this.objectName = objectName;
  }
}
