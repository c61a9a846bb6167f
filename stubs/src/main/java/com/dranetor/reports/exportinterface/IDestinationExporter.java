// Stand-in for the report engine, which is not rebuilt here: receives an exported file and hands it back.
package com.dranetor.reports.exportinterface;

import java.io.IOException;
import java.io.InputStream;

public interface IDestinationExporter {
  void write(String extension, byte[] content) throws IOException;

  InputStream[] getExportedFileStreams() throws IOException;
}
