/*
 * Test helpers that copy the example report into a given folder and fetch it by path through
 * DataDocumentAdapter with an English locale. They also build connection, logon and property bags;
 * open simply chains copy and fetch.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.proxy.remoteagent.FetchDataDocumentRequest;
import com.dranetor.proxy.remoteagent.SQLLogonInfoRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.lib.PropertyBag;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Locale;

/** Opens a fresh copy of the example report through DataDocumentAdapter.fetchReport. */
class Reports {
    static File copy(File folder) throws IOException {
        File file = new File(folder, "sales.report");
        // The source path is resolved against the working directory, so tests must run where
        // example/sales.report exists. REPLACE_EXISTING lets a second open in the same folder
        // overwrite the first copy.
        Files.copy(new File("example/sales.report").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    static bg fetch(String path) throws Exception {
        FetchDataDocumentRequest request = new FetchDataDocumentRequest();
        PropertyBag uid = new PropertyBag();
        // The document is named only by its file path, under the key path.
        uid.put("path", path);
        request.setDocumentUID(uid);
        return DataDocumentAdapter.fetchReport(request, Locale.ENGLISH);
    }

    static bg open(File folder) throws Exception {
        return fetch(copy(folder).getPath());
    }

    /** A connection to the example report's database, with a user and password. */
    static ConnectionInfo connection(String driver, String server) {
        ConnectionInfo info = new ConnectionInfo();
        info.setAttributes(bag("Database DLL", driver, "Server Name", server, "Database Name", "sales"));
        info.setUserName("ann");
        info.setPassword("secret");
        return info;
    }

    /** Logon information for the table alias, or for all tables when it is empty. */
    static SQLLogonInfoRequest logon(String alias, String server) {
        SQLLogonInfoRequest request = new SQLLogonInfoRequest();
        request.setTableAlias(alias);
        request.setConnectionInfo(connection("crdb_jdbc.dll", server));
        return request;
    }

    static PropertyBag bag(Object... entries) {
        PropertyBag bag = new PropertyBag();
        // Arguments are read as key, value pairs, so bag("ObjectName", "DetailLink",
        // "DataContext", "") puts two entries. An odd count throws ArrayIndexOutOfBoundsException
        // at the last key.
        for (int i = 0; i < entries.length; i += 2) {
            bag.put(entries[i], entries[i + 1]);
        }
        return bag;
    }
}
