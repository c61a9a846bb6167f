package com.torvevia.reports.sdk.datasource;

import com.dranetor.proxy.remoteagent.FetchDataDocumentRequest;
import com.dranetor.reports.reportdefinition.bg;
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
        Files.copy(new File("example/sales.report").toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }

    static bg fetch(String path) throws Exception {
        FetchDataDocumentRequest request = new FetchDataDocumentRequest();
        PropertyBag uid = new PropertyBag();
        uid.put("path", path);
        request.setDocumentUID(uid);
        return DataDocumentAdapter.fetchReport(request, Locale.ENGLISH);
    }

    static bg open(File folder) throws Exception {
        return fetch(copy(folder).getPath());
    }

    static PropertyBag bag(Object... entries) {
        PropertyBag bag = new PropertyBag();
        for (int i = 0; i < entries.length; i += 2) {
            bag.put(entries[i], entries[i + 1]);
        }
        return bag;
    }
}
