/*
 * Builds an adapter over a bg only through the static create factory. The factory hands the bg to
 * BaseAdapter, so a null bg is reported and the locale is read from it before addObject, refresh
 * or close can be called.
 */
package com.torvevia.reports.sdk.datasource;

import com.dranetor.proxy.remoteagent.AddObjectRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

public class ObjectAdapter extends BaseAdapter {
    public static ObjectAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new ObjectAdapter(reportDocument);
    }

    private ObjectAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }

    public void addObject(AddObjectRequest addRequest) throws ReportSDKException {
    }

    public void refresh() throws ReportSDKException {
    }

    public void close() throws ReportSDKException {
    }
}
