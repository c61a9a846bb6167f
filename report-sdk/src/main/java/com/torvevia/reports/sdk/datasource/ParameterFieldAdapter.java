/*
 * Moves parameter fields between SDK objects and the bg's own parameter model.
 * modifyParameterField writes current values into the held bg or a named child, addParameterField
 * creates a parameter from a ParameterField, and getParameterInfos gathers the fields of the held
 * bg and its children into property bags. Values pass through convertParameterValue, which splits
 * discrete and range IValues, and toFormulaValue, which converts one Java value according to its
 * FieldValueType code.
 */
package com.torvevia.reports.sdk.datasource;

import com.torvevia.reports.sdk.ErrorMessage;
import com.torvevia.reports.sdk.MessageCatalog;
import com.torvevia.reports.sdk.support.ParameterFieldCollector;
import com.torvevia.reports.sdk.support.ParameterFieldPrinter;
import com.dranetor.proxy.remoteagent.AddObjectRequest;
import com.dranetor.proxy.remoteagent.ModifyObjectRequest;
import com.dranetor.proxy.remoteagent.RemoveObjectRequest;
import com.dranetor.reports.common.bj;
import com.dranetor.reports.common.value.BooleanValue;
import com.dranetor.reports.common.value.CurrencyValue;
import com.dranetor.reports.common.value.DateTimeValue;
import com.dranetor.reports.common.value.DateValue;
import com.dranetor.reports.common.value.FormulaValue;
import com.dranetor.reports.common.value.NumberValue;
import com.dranetor.reports.common.value.RangeValue;
import com.dranetor.reports.common.value.StringValue;
import com.dranetor.reports.common.value.TimeValue;
import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.co;
import com.dranetor.reports.reportdefinition.dx;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.reports.reportdefinition.hf;
import com.dranetor.reports.reportdefinition.jk;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldValue;
import com.dranetor.sdk.occa.report.data.IValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterSortOrder;
import com.dranetor.sdk.prompting.RangeValueBoundType;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.PropertyBags;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class ParameterFieldAdapter extends BaseAdapter {
    public static ParameterFieldAdapter create(bg reportDocument)
            throws ReportSDKException {
        return new ParameterFieldAdapter(reportDocument);
    }

    private ParameterFieldAdapter(bg reportDocument) throws ReportSDKException {
        super(reportDocument);
    }

    /**
     * The request object must be a ParameterField with a non-null report name. The field's own
     * type is used unless it is null or unknownField; in that case the type is read, through
     * ParameterFieldPrinter, from the bg's parameter of the same name.
     */
    public void modifyParameterField(ModifyObjectRequest modifyRequest)
            throws ReportSDKException {
        ParameterField modifiedParameter = (ParameterField) modifyRequest
                .getReqObject();
        Values newValues = modifiedParameter.getCurrentValues();
        bg reportDocument = this.reportDocument;
        String reportName = modifiedParameter.getReportName();
        // An empty name keeps the held bg. Any other name switches to the child that findSubreport
        // returns, so Orders also matches a child named ORDERS.
        if (reportName.length() > 0) {
            reportDocument = findSubreport(reportName);
            if (reportDocument == null) {
                String[] parms = { reportName };
                ReportSDKException.throwReportSDKException(-2147213275,
                        new ErrorMessage(MessageCatalog.getInstance(), "SubreportNotFound",
                                parms).getMessage(this.locale));
            }
        }
        FieldValueType fieldValueType = modifiedParameter.getType();
        // The lookup by name runs before any conversion, and pf must be non-null whenever the type
        // has to be taken from it below.
        dx pf = reportDocument.ah().od()
                .if_(modifiedParameter.getName());
        com.dranetor.reports.common.k.b.a(pf != null);
        if ((fieldValueType == null)
                || (fieldValueType == FieldValueType.unknownField)) {
            fieldValueType = ParameterFieldPrinter.toFieldValueType(pf.a7());
        }
        // Converted values keep their order. A null discrete value becomes a null entry, because
        // toFormulaValue returns null for null input.
        ArrayList value = new ArrayList();
        for (int i = 0; i < newValues.size(); i++) {
            IValue v = newValues.getValue(i);
            com.dranetor.reports.common.value.c formulaValue = convertParameterValue(
                    fieldValueType, v);
            value.add(formulaValue);
        }
        // The list reaches a only after every value has been converted. An hf from a is reported
        // as a ReportSDKException with hf's message for the adapter's locale.
        try {
            reportDocument.H().do_()
                    .a(modifiedParameter.getName(), value);
        } catch (hf e) {
            ReportSDKException.throwReportSDKException(-2147217382, e
                    .a(this.locale));
        }
    }

    /**
     * ParameterInfos lists the held bg's fields first, under ReportName "" and IsOnDemandSubreport
     * false, and adds this entry even when it has no fields. It then adds one entry per child of
     * ah() that has at least one field. With IncludeOndemandSubreport false, children whose fR()
     * is true are skipped. For example, children A with two fields, B with none and on-demand C
     * with one give main and A when the flag is false, or main, A and C when it is true.
     */
    public PropertyBag getParameterInfos(PropertyBag queryOptions)
            throws ReportSDKException {
        queryOptions.getBooleanValue("All");

        boolean includeOnDemand = queryOptions
                .getBooleanValue("IncludeOndemandSubreport");

        queryOptions.getStringValue("ReportName");

        PropertyBags parameterInfo = new PropertyBags();

        // Each collector is created with true and set to include values, here for the held bg and
        // below for every child, so all entries are gathered the same way.
        ParameterFieldCollector nsParameterFieldCollector = ParameterFieldCollector
                .create(this.reportDocument, true);
        nsParameterFieldCollector.setIncludeValues(true);
        Fields pfs = nsParameterFieldCollector.getFields();
        PropertyBag currentParameterInfo = new PropertyBag();
        currentParameterInfo.put("ParameterFields", pfs);
        currentParameterInfo.put("ReportName", "");
        currentParameterInfo.put("IsOnDemandSubreport", Boolean.FALSE);
        parameterInfo.add(currentParameterInfo);

        // Children come from ah() through nZ() and bA(i), not from the al()/A(i) walk that
        // findSubreport uses.
        fa reportOptions = this.reportDocument.ah();
        int numSubreports = reportOptions.nZ();
        for (int i = 0; i < numSubreports; i++) {
            am subreport = reportOptions.bA(i);
            if ((!includeOnDemand) && (subreport.fR())) {
                continue;
            }
            ParameterFieldCollector parameterFieldCollector = ParameterFieldCollector
                    .create(subreport.gL(), true);
            parameterFieldCollector.setIncludeValues(true);
            pfs = parameterFieldCollector.getFields();
            if (pfs.size() <= 0) {
                continue;
            }
            currentParameterInfo = new PropertyBag();
            currentParameterInfo.put("ParameterFields", pfs);
            currentParameterInfo.put("ReportName", subreport
                    .gH());
            currentParameterInfo.put("IsOnDemandSubreport", subreport.fR() ? Boolean.TRUE
                            : Boolean.FALSE);
            parameterInfo.add(currentParameterInfo);
        }
        PropertyBag returnBag = new PropertyBag();
        returnBag.put("ParameterInfos", parameterInfo);
        return returnBag;
    }

    /**
     * A discrete value converts its single value. A range converts begin and end separately, casts
     * both to FormulaValue, and builds a RangeValue in which a bound is inclusive only when it is
     * typed inclusive. For example, begin 1, end 10, lower inclusive and upper exclusive give
     * fromStartAndEndValues(1, 10, true, false). An IllegalArgumentException from RangeValue is
     * reported with its localized message.
     */
    private com.dranetor.reports.common.value.c convertParameterValue(
            FieldValueType fieldValueType, IValue v)
            throws ReportSDKException {
        com.dranetor.reports.common.value.c formulaValue;
        if ((v instanceof IParameterFieldDiscreteValue)) {
            formulaValue = toFormulaValue(fieldValueType,
                    ((IParameterFieldDiscreteValue) v).getValue());
        } else if ((v instanceof IParameterFieldRangeValue)) {
            IParameterFieldRangeValue prv = (IParameterFieldRangeValue) v;
            com.dranetor.reports.common.value.c startValue = toFormulaValue(
                    fieldValueType, prv.getBeginValue());
            com.dranetor.reports.common.value.c endValue = toFormulaValue(
                    fieldValueType, prv.getEndValue());
            try {
                formulaValue = RangeValue
                        .fromStartAndEndValues((FormulaValue) startValue,
                                (FormulaValue) endValue,
                                prv.getLowerBoundType() == RangeValueBoundType.inclusive,
                                prv.getUpperBoundType() == RangeValueBoundType.inclusive);
            } catch (IllegalArgumentException iae) {
                ReportSDKException.throwReportSDKException(-2147467259,
                        iae.getLocalizedMessage());
                return null;
            }
        } else {
            // An IValue that is neither discrete nor range gives null after k.b.a(false).
            com.dranetor.reports.common.k.b.a(false);
            formulaValue = null;
        }
        return formulaValue;
    }

    /**
     * Converts the same way as convertParameterValue but is static and takes its arguments in the
     * opposite order. A range rejected by RangeValue gives null rather than being reported, and an
     * IValue of neither kind also gives null.
     */
    public static com.dranetor.reports.common.value.c convertValue(
            IValue v, FieldValueType fieldValueType)
            throws ReportSDKException {
        com.dranetor.reports.common.value.c formulaValue;
        if ((v instanceof IParameterFieldDiscreteValue)) {
            formulaValue = toFormulaValue(fieldValueType,
                    ((IParameterFieldDiscreteValue) v).getValue());
        } else if ((v instanceof IParameterFieldRangeValue)) {
            IParameterFieldRangeValue prv = (IParameterFieldRangeValue) v;
            com.dranetor.reports.common.value.c startValue = toFormulaValue(
                    fieldValueType, prv.getBeginValue());
            com.dranetor.reports.common.value.c endValue = toFormulaValue(
                    fieldValueType, prv.getEndValue());
            try {
                formulaValue = RangeValue
                        .fromStartAndEndValues((FormulaValue) startValue,
                                (FormulaValue) endValue,
                                prv.getLowerBoundType() == RangeValueBoundType.inclusive,
                                prv.getUpperBoundType() == RangeValueBoundType.inclusive);
            } catch (IllegalArgumentException iae) {
                return null;
            }
        } else {
            formulaValue = null;
        }
        return formulaValue;
    }

    /**
     * Defaults are converted, with their descriptions, before the type is checked. A non-null
     * default whose code toFormulaValue cannot convert is therefore reported as
     * UnknownEROMFieldValueType even when the type would be refused afterwards. Every default must
     * implement IParameterFieldValue, or the cast for its description throws ClassCastException. A
     * null type throws NullPointerException in toFormulaValue or in toValueType.
     */
    public void addParameterField(AddObjectRequest addRequest)
            throws ReportSDKException {
        ParameterField newParameterField = (ParameterField) addRequest
                .getReqObject();
        com.dranetor.reports.reportdefinition.k parameterValues = new com.dranetor.reports.reportdefinition.k();

        Values defaultValues = newParameterField.getDefaultValues();
        for (int i = 0; i < defaultValues.size(); i++) {
            IValue currentValue = defaultValues.getValue(i);
            parameterValues.a(
                    convertParameterValue(newParameterField.getType(),
                            currentValue), ((IParameterFieldValue) currentValue)
                            .getDescription());
        }

        com.dranetor.reports.common.value.g parameterValueType = toValueType(newParameterField
                .getType());

        // An empty name is passed on when the field has no browse field.
        String clientDocumentName = "";
        if (newParameterField.getBrowseField() != null) {
            clientDocumentName = newParameterField.getBrowseField().getName();
        }
        String editMask = newParameterField.getEditMask() == null ? ""
                : newParameterField.getEditMask();
        // Only string-typed parameters are created here; other types are refused
        if (parameterValueType == com.dranetor.reports.common.value.g.u) {
            // The name, description, multi-value flag, browse field name and converted defaults
            // come from the request. The remaining arguments are fixed, among them jk.void_, the
            // constant that toSortOrder returns for code 0.
            com.dranetor.reports.common.l aThis = co.case_(this.reportDocument,
                    newParameterField.getName(), newParameterField
                            .getDescription(), false,
                    newParameterField.getAllowMultiValue(), true, true, false,
                    clientDocumentName, parameterValues, 0.0D, 0.0D,
                    jk.void_, false);
            // Both calls share one try block, so when byte_ throws bj, try_ is not called.
            try {
                aThis.byte_();
                aThis.try_();
            } catch (bj softModifyError) {
            }
        } else {
            String[] parms = { newParameterField.getName() };
            ReportSDKException.throwReportSDKException(-2147467259,
                    new ErrorMessage(MessageCatalog.getInstance(),
                            "UnsupportedParameterFieldType", parms)
                            .getMessage(this.locale));
        }
    }

    public void removeParameterField(RemoveObjectRequest removeRequest)
            throws ReportSDKException {
    }

    public void modifyParameterFieldNoop(ModifyObjectRequest modifyRequest)
            throws ReportSDKException {
    }

    /**
     * Null input gives null for any code. Codes 11, 6, 7, 9, 10, 15 and 8 cast value to String,
     * Number, Number, Date, Date, Date and Boolean in that order, so a value of another Java type
     * throws ClassCastException. Every other code leaves the switch and is reported as
     * UnknownEROMFieldValueType, with the message from getLocalizedMessage rather than the
     * adapter's locale.
     */
    private static com.dranetor.reports.common.value.c toFormulaValue(
            FieldValueType fieldValueType, Object value)
            throws ReportSDKException {
        if (value == null) {
            return null;
        }
        switch (fieldValueType.value()) {
        case 11:
            return StringValue.fromString((String) value);
        case 6:
            return NumberValue.fromDouble(((Number) value).doubleValue());
        case 7:
            return CurrencyValue.fromDouble(((Number) value).doubleValue());
        case 9:
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. MONTH counts from zero,
            // so a Date in March gives 2 here and 3 to fromYMD. The JVM's default time zone
            // decides which day is taken.
            Date d = (Date) value;
            Calendar realDate = Calendar.getInstance();
            realDate.setTime(d);
            return DateValue.fromYMD(realDate.get(1),
                    realDate.get(2) + 1, realDate.get(5));
        case 10:
            Date t = (Date) value;
            Calendar realTime = Calendar.getInstance();
            realTime.setTime(t);
            // Fields 11 to 14 are HOUR_OF_DAY, MINUTE, SECOND and MILLISECOND. Milliseconds are
            // scaled to nanoseconds, so 250 ms gives 250000000, and the date part of t is dropped.
            return TimeValue.fromHMSN(realTime.get(11),
                    realTime.get(12), realTime.get(13),
                    realTime.get(14) * 1000000);
        case 15:
            Date dt = (Date) value;
            Calendar realDateTime = Calendar.getInstance();
            realDateTime.setTime(dt);
            // One Calendar supplies both halves, each built exactly as for codes 9 and 10, so the
            // date and the time come from the same instant.
            return DateTimeValue.fromDateAndTimeValues(DateValue.fromYMD(
                    realDateTime.get(1), realDateTime.get(2) + 1,
                    realDateTime.get(5)), TimeValue.fromHMSN(
                    realDateTime.get(11), realDateTime.get(12),
                    realDateTime.get(13), realDateTime.get(14) * 1000000));
        case 8:
            return BooleanValue.fromBoolean((Boolean) value);
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
        case 5:
        case 12:
        case 14:
        case 255:
        }
        com.dranetor.reports.common.k.b.a(false);

        ReportSDKException.throwReportSDKException(-2147213290,
                new ErrorMessage(MessageCatalog.getInstance(), "UnknownEROMFieldValueType")
                        .getLocalizedMessage());

        return null;
    }

    /**
     * Maps ParameterSortOrder codes 0 to 6 one-to-one onto jk constants. Any other code calls
     * k.b.a with a message and falls back to jk.void_, the result for code 0.
     */
    private jk toSortOrder(
            ParameterSortOrder parameterSortOrder) {
        switch (parameterSortOrder.value()) {
        case 0:
            return jk.void_;
        case 1:
            return jk.c;
        case 2:
            return jk.do_;
        case 3:
            return jk.if_;
        case 4:
            return jk.case_;
        case 5:
            return jk.try_;
        case 6:
            return jk.long_;
        }
        com.dranetor.reports.common.k.b.a(false, "Cannot map unknown ParameterSortOrder type");
        return jk.void_;
    }
}
