/*
 * The static create factory is the only way to build this adapter. It passes the bg to
 * BaseAdapter, which rejects null and sets the locale.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class GroupAdapter extends BaseAdapter {
    public static GroupAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new GroupAdapter(reportDocument);
    }

    private GroupAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }
}
