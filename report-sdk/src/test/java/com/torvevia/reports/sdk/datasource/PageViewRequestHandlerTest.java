/*
 * Exercises the page viewing handler on the example sales report. Before every test, openAndLogOn
 * copies the report into a fresh temporary folder, opens it, logs on, and rebuilds the shared
 * document and viewer fields. Helpers build viewing requests for a page number or a named report
 * part and decode the handler's byte replies as UTF-8 text, so most checks compare rendered
 * strings. The tests cover pages, subreports, the group tree, search, refresh, drill-downs, export
 * and the logon error.
 */
package com.torvevia.reports.sdk.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranetor.proxy.remoteagent.FetchReportPartRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.RefreshDataRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.exportoptions.ICharacterSeparatedValuesExportFormatOptions;
import com.dranetor.sdk.occa.report.exportoptions.IPageBasedExportFormatOptions;
import com.dranetor.sdk.occa.report.exportoptions.ReportExportFormat;
import com.dranetor.sdk.occa.report.lib.ByteArray;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKLogonException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;
import com.sun.management.UnixOperatingSystemMXBean;

import java.lang.management.ManagementFactory;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PageViewRequestHandlerTest {
    /**
     * A JUnit rule that gives each test its own folder and deletes it afterwards, so every test
     * starts from an untouched copy of the report.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private bg document;
    private PageViewRequestHandler viewer;

    @Before
    public void openAndLogOn() throws Exception {
        document = Reports.open(folder.getRoot());
        // The empty table alias sets the logon for every table. Without this step getPage fails
        // with a logon error, as aTableWithoutLogonNamesTheTable shows.
        LogonInfoHandler.create(document).setLogonInfo("", Reports.logon("", "dbhost"));
        viewer = PageViewRequestHandler.create(document);
    }

    private static String text(ByteArray bytes) {
        return new String(bytes.getBytes(), StandardCharsets.UTF_8);
    }

    private static IGroupPath path(String text) {
        IGroupPath path = new GroupPath();
        path.fromString(text);
        return path;
    }

    private static FetchReportViewingRequest page(int number) {
        FetchReportViewingRequest request = new FetchReportViewingRequest();
        request.setPageN(number);
        return request;
    }

    private static FetchReportPartRequest part(String objectName) {
        FetchReportPartRequest request = new FetchReportPartRequest();
        request.setObjectNames(objectName);
        request.setDataContext("");
        return request;
    }

    /**
     * Always asks for page 1; the format code and the options, which may be null, decide what
     * comes back.
     */
    private String export(int format, Object options) throws ReportSDKException {
        FetchReportViewingRequest request = page(1);
        request.setExportFormat(format);
        request.setExportFormatOptions(options);
        return text(viewer.exportReport(request));
    }

    @Test
    public void pagesOfTheReportAndOfASubreport() throws Exception {
        assertEquals("Sales by region: North 120 South 80", text(viewer.getPage(page(1))));
        assertEquals("North details: Oslo 70 Bergen 50", text(viewer.getPage(page(2))));
        // The report has three pages, and the count comes back as the text 3, not as a number.
        assertEquals("3", text(viewer.getPageCount(page(1))));

        FetchReportViewingRequest subreport = page(2);
        // Page 2 of the Detail subreport as placed on page 2 of the main report; its text differs
        // from the main report's own page 2 asserted above.
        subreport.setSubreportName("Detail");
        subreport.setContainingPageN(2);
        subreport.setContainingGroupPath(path(""));
        assertEquals("Detail page two", text(viewer.getPage(subreport)));
    }

    @Test
    public void groupTreeAndMovingToAGroup() throws Exception {
        // Each line holds the group index, its name and its first page. South, group 1, starts on
        // page 3, the same page moveToGroup gives for path 1.
        assertEquals("0:North:2\n1:South:3\n", text(viewer.getGroupTree(page(1))));
        FetchReportViewingRequest move = page(1);
        move.setSearchPath(path("1"));
        assertEquals("3", text(viewer.moveToGroup(move)));
    }

    @Test
    public void searchTextFindsThePageOfAWord() throws Exception {
        FetchReportViewingRequest search = page(1);
        search.setSearchString("Rome");
        // Search is case sensitive: Rome appears only on page 3, and the lower-case word is not
        // found, which the handler reports as the text 0.
        assertEquals("3", text(viewer.searchText(search)));
        search.setSearchString("rome");
        assertEquals("0", text(viewer.searchText(search)));
    }

    @Test
    public void refreshDataDropsTheCachedFormatter() throws Exception {
        viewer.getPage(page(1));
        // The report is changed through the engine's own calls after page 1 has been formatted.
        // Page 2 still renders; only after refreshData does getPage rebuild and fail on the
        // parameter.
        document.H().do_().a("Region", new ArrayList());
        viewer.getPage(page(2));
        viewer.refreshData(new RefreshDataRequest());
        try {
            viewer.getPage(page(1));
            fail("formatted a report whose parameter has no value");
        } catch (ReportSDKParameterFieldException e) {
            assertEquals(-2147217394, e.errorCode());
        }
    }

    @Test
    public void chartAndReportPartDrillDownsGiveTheGroup() throws Exception {
        PropertyBag chart = viewer.drillDownChart(page(1));
        assertEquals("South", chart.get("GroupName"));
        assertEquals("South", chart.get("GroupNamePath"));
        // The group path's first index is 1, the same index South has in the group tree.
        assertEquals(1, ((IGroupPath) chart.get("GroupPath")).toIntArray()[0]);

        PropertyBag part = viewer.drillDownReportPart(part("RegionChart"));
        assertEquals("South", part.get("GroupName"));
        assertEquals("Sales by region: North 120 South 80", text(viewer.getReportPartPage(part("RegionChart"))));

        PropertyBag route = viewer.navigateToReportPart(Reports.bag("ObjectName", "DetailLink", "DataContext", ""));
        // Integer.valueOf is needed because assertEquals compares with equals, so a page number
        // held as a Long would not match.
        assertEquals(Integer.valueOf(2), route.get("PageNumber"));
        assertEquals(Integer.valueOf(1), route.get("SectionNumber"));
        assertEquals("South", viewer.navigateToReportPart(Reports.bag("ObjectName", "RegionChart", "DataContext", ""))
                .get("GroupName"));
    }

    @Test
    public void exportsEachFormatItHandles() throws Exception {
        // Format codes are plain ints: 0 and 5 give headed text exports, while 1, 3 and 10 give
        // RTF, with 1 and 3 producing identical output.
        assertTrue(export(0, null).startsWith("xcr.0 export of Sales\n--- Page 1 ---\nSales by region"));
        assertTrue(export(1, null).startsWith("{\\rtf1\\ansi\nSales by region: North 120 South 80\\page\n"));
        assertEquals(export(1, null), export(3, null));
        assertTrue(export(5, null).startsWith("xpdf.0 export of Sales\n"));
        assertTrue(export(10, null).startsWith("{\\rtf1"));

        ICharacterSeparatedValuesExportFormatOptions csv = new ICharacterSeparatedValuesExportFormatOptions() {
            public String getSeparator() {
                return ";";
            }

            public String getDelimiter() {
                return "'";
            }

            public ExportMode getExportMode() {
                return ExportMode.legacyMode;
            }

            public ExportSectionsOption getReportSectionsOption() {
                return ExportSectionsOption.export;
            }

            public ExportSectionsOption getGroupSectionsOption() {
                return ExportSectionsOption.doNotExport;
            }

            public boolean getPreserveDateFormatting() {
                return true;
            }

            public boolean getPreserveNumberFormatting() {
                return false;
            }
        };
        // Each page becomes one row of page number and text, joined by the separator and wrapped
        // in the delimiter, with no header row.
        assertEquals("'1';'Sales by region: North 120 South 80'\n'2';'North details: Oslo 70 Bergen 50'\n"
                + "'3';'South details: Rome 80'\n", export(8, csv));
        // Null options fall back to commas, double quotes and a Page,Text header row.
        assertTrue(export(8, null).startsWith("\"Page\",\"Text\"\n\"1\","));

        // The cast works only where the platform bean is the Unix one; elsewhere it throws
        // ClassCastException and the test fails.
        UnixOperatingSystemMXBean system = (UnixOperatingSystemMXBean) ManagementFactory.getOperatingSystemMXBean();
        long openFiles = system.getOpenFileDescriptorCount();
        for (int i = 0; i < 20; i++) {
            export(0, null);
        }
        // Twenty exports may add fewer than ten descriptors in all, so each export has to close
        // the files it opens rather than leave one behind per call.
        assertTrue("exported files left open", system.getOpenFileDescriptorCount() < openFiles + 10);
    }

    @Test
    public void exportHonoursThePageRangeAndRefusesAnUnknownFormat() throws Exception {
        // With start 0 and end 2, the expected export holds pages 1 and 2 under its header and
        // leaves out page 3.
        IPageBasedExportFormatOptions range = new IPageBasedExportFormatOptions() {
            public int getStartPageNumber() {
                return 0;
            }

            public int getEndPageNumber() {
                return 2;
            }
        };
        assertEquals("xcr.0 export of Sales\n--- Page 1 ---\nSales by region: North 120 South 80\n"
                + "--- Page 2 ---\nNorth details: Oslo 70 Bergen 50\n", export(0, range));
        try {
            // Code 7 is refused with a fixed message, even though neighbouring codes such as 5 and
            // 8 export.
            export(7, null);
            fail("exported an unknown format");
        } catch (ReportSDKException e) {
            assertEquals("The export format is not supported.", e.getMessage());
        }
    }

    @Test
    public void exportFormatsListTheFiveFormats() {
        Map formats = (Map) viewer.getExportFormats().get("ExportFormats");
        assertEquals(5, formats.size());
        assertTrue(formats.containsKey(ReportExportFormat.editableRTF));
        assertTrue(formats.containsKey(ReportExportFormat.characterSeparatedValues));
    }

    @Test
    public void aTableWithoutLogonNamesTheTable() throws Exception {
        // A second copy of the report in a new subfolder, viewed with no logon at all, so the
        // error names the table, Orders, that lacks one.
        PageViewRequestHandler fresh = PageViewRequestHandler.create(Reports.open(folder.newFolder()));
        try {
            fresh.getPage(page(1));
            fail("viewed a report without logon");
        } catch (ReportSDKLogonException e) {
            assertEquals("Logon failed for the table 'Orders'.", e.getMessage());
        }
    }
}
