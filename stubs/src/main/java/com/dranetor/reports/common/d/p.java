// Stand-in for the report engine, which is not rebuilt here: writes a page or a group tree to a stream, as
// UTF-8 text.
package com.dranetor.reports.common.d;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class p {
  private final OutputStream out;

  public p(OutputStream out, int pageSize) {
    this.out = out;
  }

  public void write(String text) {
    try {
      out.write(text.getBytes(StandardCharsets.UTF_8));
    } catch (IOException ex) {
      throw new ab(ex.getMessage(), ex);
    }
  }

  public void a() throws IOException {
    out.flush();
  }
}
