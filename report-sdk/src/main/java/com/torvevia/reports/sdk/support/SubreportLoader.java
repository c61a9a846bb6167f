/*
 * Wraps a subreport document so it can be handed out as an IReportDocument. getReportDocument
 * builds a new anonymous wrapper on each call, and that wrapper's getName reads the name from the
 * subreport every time it is asked.
 */
package com.torvevia.reports.sdk.support;

import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.document.IReportDocument;

/**
 * Opens a subreport of a report as a document of its own.
 */
public class SubreportLoader {
    private final bg subreport;

    private SubreportLoader(bg subreport) {
        this.subreport = subreport;
    }

    public static SubreportLoader create(bg subreport, int options) {
        return new SubreportLoader(subreport);
    }

    public IReportDocument getReportDocument() {
        return new IReportDocument() {
            public String getName() {
                return subreport.am();
            }
        };
    }
}
