/*
 * Construction goes only through the static create factory, which hands the bg to BaseAdapter for
 * its null check and locale.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class SummaryInfoAdapter extends BaseAdapter {
    public static SummaryInfoAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new SummaryInfoAdapter(reportDocument);
    }

    private SummaryInfoAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }
}
