/*
 * Adds nothing to BaseAdapter. The static create factory is the only way to build one, and its
 * constructor reports a null bg.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class ChartAdapter extends BaseAdapter {
    public static ChartAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new ChartAdapter(reportDocument);
    }

    private ChartAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }
}
