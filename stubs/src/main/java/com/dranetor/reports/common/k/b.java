// Stand-in for the report engine, which is not rebuilt here: the engine's debug assertions, which are off in
// a release build, so they check nothing.
package com.dranetor.reports.common.k;

public class b {
  public static void a(boolean condition) {
  }

  public static void a(boolean condition, String message) {
  }
}
