/*
 * Command-line walkthrough of the SDK. It fetches a report through a document UID bag holding its
 * path, then sets logon info on it. Next it asks a page-view handler for page 1, the page count
 * and an export. Each byte result is printed as UTF-8 text. Logon is set before the viewer is
 * created and before any page is requested, and the same request object is reused for all three
 * calls.
 */
package example;

import com.dranetor.proxy.remoteagent.FetchDataDocumentRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.SQLLogonInfoRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.lib.ByteArray;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.torvevia.reports.sdk.datasource.DataDocumentAdapter;
import com.torvevia.reports.sdk.datasource.LogonInfoHandler;
import com.torvevia.reports.sdk.datasource.PageViewRequestHandler;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Opens a report file, gives its tables logon information, reads its first page and page count,
 * exports it as character-separated values, and prints what came back.
 * Arguments: the report file (report-sdk/example/sales.report), then server, database, user, password.
 */
public class ReportExample {
    public static void main(String[] args) throws Exception {
        // Arguments are read by position. With no arguments, the default file, server, database,
        // user and password are all used. With two arguments, only the path and the server come
        // from the command line.
        String path = args.length > 0 ? args[0] : "report-sdk/example/sales.report";

        FetchDataDocumentRequest fetch = new FetchDataDocumentRequest();
        PropertyBag uid = new PropertyBag();
        uid.put("path", path);
        fetch.setDocumentUID(uid);
        // The locale is fixed to English, independent of the machine's default locale.
        bg report = DataDocumentAdapter.fetchReport(fetch, Locale.ENGLISH);

        ConnectionInfo connection = new ConnectionInfo();
        connection.getAttributes().put("Server Name", args.length > 1 ? args[1] : "dbhost");
        connection.getAttributes().put("Database Name", args.length > 2 ? args[2] : "sales");
        connection.setUserName(args.length > 3 ? args[3] : "report");
        connection.setPassword(args.length > 4 ? args[4] : "report");
        SQLLogonInfoRequest logon = new SQLLogonInfoRequest();
        logon.setTableAlias("");
        logon.setConnectionInfo(connection);
        LogonInfoHandler.create(report).setLogonInfo("", logon);

        PageViewRequestHandler viewer = PageViewRequestHandler.create(report);
        FetchReportViewingRequest request = new FetchReportViewingRequest();
        request.setPageN(1);
        System.out.println("Page 1: " + text(viewer.getPage(request)));
        System.out.println("Page count: " + text(viewer.getPageCount(request)));
        // The request still carries page 1 from above when the export format is added.
        request.setExportFormat(8);
        System.out.println("Export:");
        System.out.print(text(viewer.exportReport(request)));
    }

    /**
     * Decodes as UTF-8 whatever the bytes hold, so output in another encoding would print with
     * replacement characters.
     */
    private static String text(ByteArray bytes) {
        return new String(bytes.getBytes(), StandardCharsets.UTF_8);
    }
}
