package com.dranetor.sdk.occa.report.exportoptions;

/**
 * Options of the character-separated values export format.
 */
public interface ICharacterSeparatedValuesExportFormatOptions
{
  public String getSeparator();

  public String getDelimiter();

  public ExportMode getExportMode();

  public ExportSectionsOption getReportSectionsOption();

  public ExportSectionsOption getGroupSectionsOption();

  public boolean getPreserveDateFormatting();

  public boolean getPreserveNumberFormatting();

  /**
   * How the values are laid out.
   */
  public static final class ExportMode
  {
    private ExportMode()
    {
    }

    public static final ExportMode standardMode = new ExportMode();
    public static final ExportMode legacyMode = new ExportMode();
  }

  /**
   * Whether report or group sections are exported, and how.
   */
  public static final class ExportSectionsOption
  {
    private ExportSectionsOption()
    {
    }

    public static final ExportSectionsOption export = new ExportSectionsOption();
    public static final ExportSectionsOption exportIsolated = new ExportSectionsOption();
    public static final ExportSectionsOption doNotExport = new ExportSectionsOption();
  }
}
