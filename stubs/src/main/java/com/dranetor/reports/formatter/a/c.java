// Stand-in for the report engine, which is not rebuilt here: loads exporters and runs exports. The formats
// (xcr.0, xrtf.0, xrtf.1, xpdf.0, xsepv.3) are plain-text renditions of the report's pages: the
// stand-in has no renderer.
package com.dranetor.reports.formatter.a;

import com.dranetor.reports.dataengine.a0;
import com.dranetor.reports.dataengine.h;
import com.dranetor.reports.exportinterface.ExportPageFormatProperty;
import com.dranetor.reports.exportinterface.IDestinationExporter;
import com.dranetor.reports.exportinterface.IExportFormat;
import com.dranetor.reports.exportinterface.IFormatExporter;
import com.dranetor.reports.exportinterface.IFormatExporterFactory;
import com.dranetor.reports.exportinterface.exceptions.ExportException;
import com.dranetor.reports.exportinterface.exceptions.UnknownExportFormatException;
import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.fa;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class c {
  private static final List<String> IDENTIFIERS = Arrays.asList("xcr.0", "xrtf.0", "xrtf.1", "xpdf.0", "xsepv.3");

  /** A new instance of the named exporter class, or null when it cannot be loaded. */
  public Object a(String className) {
    try {
      return Class.forName(className).getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException | LinkageError ex) {
      return null;
    }
  }

  /** The export format with this tag, or null. */
  public Object if_(final String tag) {
    for (String identifier : IDENTIFIERS) {
      if (identifier.startsWith(tag + ".")) {
        return new IExportFormat() {
          public Object getFormatterFactory(int index) {
            if (!IDENTIFIERS.contains(tag + "." + index)) {
              throw new UnknownExportFormatException("Unknown export format " + tag + "." + index);
            }
            return new Factory(tag, index);
          }
        };
      }
    }
    return null;
  }

  /** The factories of every format variant. */
  public List for_() {
    List<IFormatExporterFactory> factories = new ArrayList<IFormatExporterFactory>();
    for (String identifier : IDENTIFIERS) {
      String[] parts = identifier.split("\\.");
      factories.add(new Factory(parts[0], Integer.parseInt(parts[1])));
    }
    return factories;
  }

  /** Exports the report. */
  public void a(IFormatExporter format, IDestinationExporter destination, bg document, a0 context) {
    export(format, destination, document.ah());
  }

  /** Exports the subreport called at the place. */
  public void a(IFormatExporter format, IDestinationExporter destination, bg document, a0 context, am subreport,
      h caller, a0 parentContext) {
    export(format, destination, subreport.gJ());
  }

  private static void export(IFormatExporter format, IDestinationExporter destination, fa report) {
    try {
      destination.write(format.extension(), format.format(report.of().am(), report.pages()));
    } catch (IOException ex) {
      throw new ExportException("Export failed: " + ex.getMessage(), ex);
    }
  }

  static class Factory implements IFormatExporterFactory {
    private final String tag;
    private final int type;

    Factory(String tag, int type) {
      this.tag = tag;
      this.type = type;
    }

    public String getFormatIdentifier() {
      return tag + "." + type;
    }

    public String getFormatTag() {
      return tag;
    }

    public String getFormatType() {
      return Integer.toString(type);
    }

    public Properties getDefaultProperties() {
      return new Properties();
    }

    public IFormatExporter createExporter(Properties options) {
      return new Exporter(getFormatIdentifier(), options);
    }
  }

  static class Exporter implements IFormatExporter {
    private final String identifier;
    private final Properties options;

    Exporter(String identifier, Properties options) {
      this.identifier = identifier;
      this.options = options;
    }

    public String extension() {
      String tag = identifier.substring(0, identifier.indexOf('.'));
      return tag.equals("xsepv") ? "csv" : tag.equals("xcr") ? "rpt" : tag.substring(1);
    }

    public byte[] format(String reportName, List<String> pages) {
      int first = 1;
      int last = pages.size();
      String range = options.getProperty(ExportPageFormatProperty.PAGE_RANGE);
      if (range != null) {
        String[] bounds = range.split("-");
        first = Integer.parseInt(bounds[0].trim());
        last = Math.min(last, Integer.parseInt(bounds[bounds.length - 1].trim()));
      }
      StringBuilder out = new StringBuilder();
      if (identifier.startsWith("xsepv")) {
        String separator = options.getProperty("FieldSeparator", ",");
        String delimiter = options.getProperty("FieldDelimiter", "\"");
        if (!"LegacyMode".equals(options.getProperty("Mode"))) {
          out.append(delimiter).append("Page").append(delimiter).append(separator)
              .append(delimiter).append("Text").append(delimiter).append('\n');
        }
        for (int page = first; page <= last; page++) {
          out.append(delimiter).append(page).append(delimiter).append(separator)
              .append(delimiter).append(pages.get(page - 1)).append(delimiter).append('\n');
        }
      } else if (identifier.startsWith("xrtf")) {
        String pageBreak = identifier.equals("xrtf.1") && "false".equals(options.getProperty("ExportPageBreaks"))
            ? "\\par\n" : "\\page\n";
        out.append("{\\rtf1\\ansi\n");
        for (int page = first; page <= last; page++) {
          out.append(pages.get(page - 1).replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}"));
          out.append(page < last ? pageBreak : "\n");
        }
        out.append("}\n");
      } else {
        out.append(identifier).append(" export of ").append(reportName).append('\n');
        for (int page = first; page <= last; page++) {
          out.append("--- Page ").append(page).append(" ---\n").append(pages.get(page - 1)).append('\n');
        }
      }
      return out.toString().getBytes(StandardCharsets.UTF_8);
    }
  }
}
