// Stand-in for the report engine, which is not rebuilt here: where a search found its text: the page is pushed
// on a.
package com.dranetor.reports.formatter.formatter;

import java.util.Stack;

public class i {
  public Stack a = new Stack();
}
