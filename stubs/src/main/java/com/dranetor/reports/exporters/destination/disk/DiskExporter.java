// Stand-in for the report engine, which is not rebuilt here: exports to files in a folder, named by the
// properties export.destination.outputdir and export.destination.basefilename.
package com.dranetor.reports.exporters.destination.disk;

import com.dranetor.reports.exportinterface.IDestinationExporter;
import com.dranetor.reports.exportinterface.IDestinationExporterFactory;
import com.dranetor.reports.exportinterface.IExportDestination;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class DiskExporter implements IExportDestination {
  public IDestinationExporterFactory getDestinationFactory(int index) {
    return new IDestinationExporterFactory() {
      public IDestinationExporter createExporter(Properties properties) {
        return new DiskDestination(properties.getProperty("export.destination.outputdir"),
            properties.getProperty("export.destination.basefilename"));
      }
    };
  }

  static class DiskDestination implements IDestinationExporter {
    private final String folder;
    private final String baseName;
    private final List<File> files = new ArrayList<File>();

    DiskDestination(String folder, String baseName) {
      this.folder = folder;
      this.baseName = baseName;
    }

    public void write(String extension, byte[] content) throws IOException {
      File file = new File(folder, baseName + "." + extension);
      Files.write(file.toPath(), content);
      files.add(file);
    }

    public InputStream[] getExportedFileStreams() throws IOException {
      InputStream[] streams = new InputStream[files.size()];
      for (int i = 0; i < streams.length; i++) {
        streams[i] = new FileInputStream(files.get(i));
      }
      return streams;
    }
  }
}
