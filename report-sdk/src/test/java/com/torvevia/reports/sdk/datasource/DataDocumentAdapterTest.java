package com.torvevia.reports.sdk.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranetor.proxy.remoteagent.SaveAsDataDocumentRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.io.File;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DataDocumentAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fetchReportOpensTheFileWithOrWithoutTheResourcePrefix() throws Exception {
        File file = Reports.copy(folder.getRoot());
        assertEquals("Sales", Reports.fetch(file.getPath()).am());
        // The prefixed form must open the same file as the bare path; the copied report has two
        // subreports.
        assertEquals(2, Reports.fetch("rassdk://" + file.getPath()).al());
    }

    @Test
    public void saveAsWritesTheReportAndRefusesToOverwriteUnlessAsked() throws Exception {
        DataDocumentAdapter adapter = DataDocumentAdapter.create(Reports.open(folder.getRoot()));
        SaveAsDataDocumentRequest request = new SaveAsDataDocumentRequest();
        request.setDisplayName("copy.report");
        request.setParentFolderUID(Reports.bag("path", folder.getRoot().getPath()));

        // Writes copy.report into the folder given by the path entry of the parent UID bag.
        adapter.saveAs(request);
        bg saved = Reports.fetch(new File(folder.getRoot(), "copy.report").getPath());
        // The saved copy keeps its subreports in stored order, Detail then Archive, and the second
        // page text of the first one.
        assertEquals(Arrays.asList("Detail", "Archive"), DataDocumentAdapter.create(saved).getReportNames());
        assertEquals("Detail page two", saved.A(0).ah().pages().get(1));

        try {
            // A second save to the same name without overwrite must throw, with a message that
            // names the file.
            adapter.saveAs(request);
            fail("overwrote the report");
        } catch (ReportSDKException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("copy.report"));
        }
        request.setOverwrite(true);
        // With overwrite set, the same request now succeeds.
        adapter.saveAs(request);

        request.setParentFolderUID(Reports.bag("path", folder.newFolder("reports").getPath()));
        // A display name starting with .. would land one level above the reports folder. The save
        // must fail and leave no file in the temporary root.
        request.setDisplayName("../outside.report");
        try {
            adapter.saveAs(request);
            fail("saved the report outside its folder");
        } catch (ReportSDKException e) {
            assertFalse(new File(folder.getRoot(), "outside.report").exists());
        }
    }

    @Test
    public void openSubreportGivesTheSubreportDocumentAndRefusesAnUnknownName() throws Exception {
        DataDocumentAdapter adapter = DataDocumentAdapter.create(Reports.open(folder.getRoot()));

        // The lower-case name detail still finds Detail, so the name match ignores case.
        // QueryNames true adds the Names list to the result.
        PropertyBag opened = adapter.openSubreport(Reports.bag("ReportName", "detail", "QueryNames", Boolean.TRUE));
        assertEquals("Detail", ((IReportDocument) opened.get("Document")).getName());
        assertEquals(Arrays.asList("Detail", "Archive"), opened.get("Names"));

        try {
            adapter.openSubreport(Reports.bag("ReportName", "Missing"));
            fail("opened a missing subreport");
        } catch (ReportSDKException e) {
            // An unknown name is refused, and the message quotes that name.
            assertEquals("The subreport 'Missing' was not found.", e.getMessage());
        }
    }

    @Test
    public void createEmptyReportHasNoSubreports() throws Exception {
        // Both arguments may be null.
        assertEquals(0, DataDocumentAdapter.createEmptyReport(null, null).al());
    }

    @Test
    public void smallAdaptersAreCreatedOnADocumentAndRefuseNone() throws Exception {
        bg document = Reports.open(folder.getRoot());
        ChartAdapter.create(document);
        CrosstabAdapter.create(document);
        GroupAdapter.create(document);
        ReportAdapter.create(document);
        SummaryAdapter.create(document);
        SummaryInfoAdapter.create(document);
        ObjectAdapter.create(document);
        try {
            // Only ChartAdapter is tried with null, and its message text is matched exactly.
            ChartAdapter.create(null);
            fail("created an adapter on no document");
        } catch (ReportSDKException e) {
            assertEquals("The report document is missing.", e.getMessage());
        }
    }
}
