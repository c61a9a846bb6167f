/*
 * Adds no members of its own. The static create factory passes the bg to BaseAdapter, which
 * reports a null bg and sets the locale.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class SummaryAdapter extends BaseAdapter {
    public static SummaryAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new SummaryAdapter(reportDocument);
    }

    private SummaryAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }
}
