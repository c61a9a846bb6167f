/*
 * Builds an adapter over a bg only through the static create factory. BaseAdapter's constructor
 * rejects a null bg and reads the locale.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class ReportAdapter extends BaseAdapter {
    public static ReportAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new ReportAdapter(reportDocument);
    }

    private ReportAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }
}
