// Stand-in for the report engine, which is not rebuilt here: a stream that collects what a page writer writes.
package com.dranetor.reports.common.j;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class m extends ByteArrayOutputStream {
  public InputStream a() {
    return new ByteArrayInputStream(toByteArray());
  }
}
