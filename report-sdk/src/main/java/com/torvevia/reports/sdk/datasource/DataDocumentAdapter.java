/*
 * Opens, creates and saves bg documents for data-document requests, and lists or opens the held
 * bg's indexed children. The static fetchReport and createEmptyReport need no adapter, while
 * saveAs, getReportNames and openSubreport act on the bg given to create. saveAs joins the
 * request's folder path and display name into one file path, checks it for .. segments and for an
 * existing file, then calls B on the bg.
 */
package com.torvevia.reports.sdk.datasource;

import com.torvevia.reports.sdk.DocumentRegistry;
import com.torvevia.reports.sdk.ErrorMessage;
import com.torvevia.reports.sdk.MessageCatalog;
import com.torvevia.reports.sdk.support.SubreportLoader;
import com.dranetor.proxy.remoteagent.FetchDataDocumentRequest;
import com.dranetor.proxy.remoteagent.SaveAsDataDocumentRequest;
import com.dranetor.reports.common.bs;
import com.dranetor.reports.dataengine.av;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.document.IReportDocument;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.Strings;

import java.io.File;
import java.util.Arrays;
import java.util.Locale;

public class DataDocumentAdapter extends BaseAdapter {
    private static DocumentRegistry documentManager = DocumentRegistry.getInstance();

    public static DataDocumentAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new DataDocumentAdapter(reportDocument);
    }

    private DataDocumentAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }

    public static bg createEmptyReport(
            FetchDataDocumentRequest fetchDocumentRequest, Locale locale) {
        return bg.y(av.a(), locale);
    }

    public static bg fetchReport(
            FetchDataDocumentRequest fetchDocumentRequest, Locale locale)
            throws ReportSDKException {
        String docName = fetchDocumentRequest.getDocumentUID()
                .getStringValue("path");
        // Strip the resource scheme prefix before lookup
        String resPrefix = "rassdk://";
        if (docName.startsWith(resPrefix)) {
            docName = docName.substring(resPrefix.length());
        }
        return documentManager.openDocument(docName, locale);
    }

    public void updateSummaryInfo(SaveAsDataDocumentRequest saveRequest)
            throws ReportSDKException {
        saveRequest.getSummaryInfo();
    }

    public void saveAs(SaveAsDataDocumentRequest saveRequest)
            throws ReportSDKException {
        String documentName = saveRequest.getDisplayName();
        String parentFolderUID = saveRequest.getParentFolderUID()
                .getStringValue("path");
        saveRequest.getSummaryInfo();

        // The path is folder + "/" + display name, with no normalisation; folder reports and name
        // q1.rpt give reports/q1.rpt. This one string is used by both checks and by the save.
        StringBuffer fileNameBuffer = new StringBuffer();
        fileNameBuffer.append(parentFolderUID);
        fileNameBuffer.append("/");
        fileNameBuffer.append(documentName);

        // A ".." segment would take the report file out of its parent folder.
        if (Arrays.asList(fileNameBuffer.toString().split("[/\\\\]")).contains("..")) {
            // Both slash and backslash split the path, so ../q1.rpt or a\..\b is reported as
            // InvalidReportFilePath. A name that only contains dots, such as q1..rpt, passes.
            String[] parms = { fileNameBuffer.toString() };
            ReportSDKException.throwReportSDKException(-2147467259,
                    new ErrorMessage(MessageCatalog.getInstance(),
                            "InvalidReportFilePath", parms)
                            .getMessage(this.locale));
        }

        boolean allowOverwrite = saveRequest.getOverwrite();
        // When overwrite is disallowed, an existing file at the path is reported before B is
        // called. When overwrite is allowed, the existence check is skipped.
        if ((!allowOverwrite)
                && (new File(fileNameBuffer.toString()).exists())) {
            String[] parms = { fileNameBuffer.toString() };
            ReportSDKException.throwReportSDKException(-2147217392,
                    new ErrorMessage(MessageCatalog.getInstance(),
                            "CannotOverwiteReportFile", parms)
                            .getMessage(this.locale));
        }
        // A bs from B is reported as a ReportSDKException that carries bs's message for the
        // adapter's locale.
        try {
            this.reportDocument.B(fileNameBuffer.toString());
        } catch (bs bsdke) {
            ReportSDKException.throwReportSDKException(-2147215355, bsdke
                    .a(this.locale));
        }
    }

    /**
     * Returns one name per indexed child, in index order, and an empty result when al() is zero.
     */
    public Strings getReportNames() {
        Strings reportNames = new Strings();
        int numSubreports = this.reportDocument.al();
        for (int i = 0; i < numSubreports; i++) {
            bg subreportRd = this.reportDocument.A(i);
            reportNames.add(subreportRd.am());
        }
        return reportNames;
    }

    /**
     * ReportName is required; QueryNames is optional and defaults to false. The result holds the
     * child's Document, and holds Names for every child only when QueryNames is true.
     */
    public PropertyBag openSubreport(PropertyBag queryOptions)
            throws ReportSDKException {
        String reportName = (String) queryOptions.get("ReportName");

        boolean retrieveNames = false;
        if (queryOptions.containsKey("QueryNames")) {
            retrieveNames = queryOptions.getBooleanValue("QueryNames");
        }

        // Matching ignores case, so Sales and SALES find the same child. A name with no match is
        // reported as SubreportNotFound, with the name as its parameter.
        bg subreportRd = findSubreport(reportName);
        if (subreportRd == null) {
            String[] parms = { reportName };
            ReportSDKException.throwReportSDKException(-2147213275,
                    new ErrorMessage(MessageCatalog.getInstance(), "SubreportNotFound",
                            parms).getMessage(this.locale));
        }
        SubreportLoader subreportLoader = SubreportLoader.create(subreportRd,
                0);
        IReportDocument subreport = subreportLoader.getReportDocument();
        PropertyBag retInfo = new PropertyBag();
        retInfo.put("Document", subreport);
        if (retrieveNames) {
            retInfo.put("Names", getReportNames());
        }
        return retInfo;
    }
}
