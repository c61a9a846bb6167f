/*
 * Offers one shared registry whose openDocument passes a path and locale to bg.open and, when that
 * throws bs, raises a ReportSDKException built from e.a with the same locale.
 */
package com.torvevia.reports.sdk;

import com.dranetor.reports.common.bs;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.Locale;

/**
 * Opens report documents by path.
 */
public class DocumentRegistry {
    private static final DocumentRegistry instance = new DocumentRegistry();

    public static DocumentRegistry getInstance() {
        return instance;
    }

    public bg openDocument(String path, Locale locale) throws ReportSDKException {
        try {
            return bg.open(path, locale);
        } catch (bs e) {
            ReportSDKException.throwReportSDKException(-2147467259, e.a(locale));
            // Reached only if throwReportSDKException returns without throwing; callers then get
            // null.
            return null;
        }
    }
}
