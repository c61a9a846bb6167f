/*
 * Only the static create factory builds this adapter. The bg goes to BaseAdapter, which reports a
 * null one and reads the locale from it.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class CrosstabAdapter extends BaseAdapter {
    public static CrosstabAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new CrosstabAdapter(reportDocument);
    }

    private CrosstabAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }
}
