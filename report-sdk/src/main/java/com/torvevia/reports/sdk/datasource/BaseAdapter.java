/*
 * Holds the bg and locale that its subclasses work on, and gives them a case-insensitive name
 * lookup among the bg's indexed children and a mapping from FieldValueType codes to g constants.
 * The constructor never completes with a null bg: it either reports the null or fails when it
 * reads I() from it. Subclass methods can therefore read reportDocument and locale without
 * checking them first.
 */
package com.torvevia.reports.sdk.datasource;

import com.torvevia.reports.sdk.ErrorMessage;
import com.torvevia.reports.sdk.MessageCatalog;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.Locale;

import org.apache.log4j.Logger;

abstract class BaseAdapter {
    protected bg reportDocument;
    protected Locale locale;

    /**
     * The category is a fixed name, not the class name, so every instance of every subclass logs
     * through the same log4j logger.
     */
    protected Logger logger = Logger
            .getLogger("com.torvevia.reports.sdk.JRCCommunicationAdapter");

    /**
     * Both fields are cleared first, so the NullReportDocument message is built with a null
     * locale. For a non-null bg, locale is then taken from its I().
     */
    BaseAdapter(bg reportDocument) throws ReportSDKException {
        this.reportDocument = null;
        this.locale = null;
        if (reportDocument == null) {
            ReportSDKException.throwReportSDKException(-2147215347,
                    new ErrorMessage(MessageCatalog.getInstance(), "NullReportDocument")
                            .getMessage(this.locale));
        }
        this.reportDocument = reportDocument;
        this.locale = reportDocument.I();
    }

    /**
     * Checks indices 0 to al()-1 in order and returns the first A(i) whose am() equals reportName
     * ignoring case. It returns null when nothing matches or when al() is zero.
     */
    protected bg findSubreport(String reportName) {
        int numSubreports = this.reportDocument.al();
        for (int i = 0; i < numSubreports; i++) {
            bg subreportRd = this.reportDocument.A(i);
            if (reportName.equalsIgnoreCase(subreportRd.am())) {
                return subreportRd;
            }
        }
        return null;
    }

    /**
     * Code 11, which toFormulaValue reads as a String, maps to g.u. Code 12 and any code not
     * listed fall back to g.X, the same result as 255.
     */
    com.dranetor.reports.common.value.g toValueType(
            FieldValueType fieldValueType) {
        switch (fieldValueType.value()) {
        case 0:
            return com.dranetor.reports.common.value.g.aj;
        case 1:
            return com.dranetor.reports.common.value.g.ah;
        case 2:
            return com.dranetor.reports.common.value.g.al;
        case 3:
            return com.dranetor.reports.common.value.g.ak;
        case 4:
            return com.dranetor.reports.common.value.g.s;
        case 5:
            return com.dranetor.reports.common.value.g.q;
        case 6:
            return com.dranetor.reports.common.value.g.aw;
        case 7:
            return com.dranetor.reports.common.value.g.case_;
        case 8:
            return com.dranetor.reports.common.value.g.F;
        case 9:
            return com.dranetor.reports.common.value.g.e;
        case 10:
            return com.dranetor.reports.common.value.g.I;
        case 11:
            return com.dranetor.reports.common.value.g.u;
        case 13:
            return com.dranetor.reports.common.value.g.y;
        case 14:
            return com.dranetor.reports.common.value.g.T;
        case 15:
            return com.dranetor.reports.common.value.g.char_;
        case 255:
            return com.dranetor.reports.common.value.g.X;
        }
        return com.dranetor.reports.common.value.g.X;
    }
}
