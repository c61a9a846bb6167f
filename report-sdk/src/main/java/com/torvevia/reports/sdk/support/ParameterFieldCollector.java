/*
 * Builds SDK ParameterField objects from the parameter definitions reached through the report
 * document. Each field gets a name, a description, a report name and a type mapped by
 * ParameterFieldPrinter. When values are switched on, each field also gets current values looked
 * up by the parameter's name. setIncludeValues must be called before getFields for values to be
 * copied. toValues, toValue and boundType turn each engine value into a discrete or range SDK
 * value.
 */
package com.torvevia.reports.sdk.support;

import com.dranetor.reports.common.value.RangeValue;
import com.dranetor.reports.common.value.c;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.dx;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IValue;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.prompting.RangeValueBoundType;

import java.util.List;

/**
 * Collects the parameter fields of a report as SDK parameter fields.
 */
public class ParameterFieldCollector {
    private final bg reportDocument;
    /**
     * Off by default, so fields come back without current values until setIncludeValues(true) is
     * called.
     */
    private boolean includeValues = false;

    private ParameterFieldCollector(bg reportDocument) {
        this.reportDocument = reportDocument;
    }

    public static ParameterFieldCollector create(bg reportDocument, boolean options) {
        return new ParameterFieldCollector(reportDocument);
    }

    /**
     * Whether the fields carry their current values.
     */
    public void setIncludeValues(boolean includeValues) {
        this.includeValues = includeValues;
    }

    /**
     * The report's parameter fields; a subreport's carry its name as report name.
     */
    public Fields getFields() {
        Fields fields = new Fields();
        fa report = reportDocument.ah();
        // The count and each item come through the same int_ accessor, without and with an index.
        // The count is read again on every pass.
        for (int i = 0; i < report.od().int_(); i++) {
            dx definition = report.od().int_(i);
            ParameterField field = new ParameterField();
            field.setName(definition.aZ());
            field.setDescription(definition.getDescription());
            field.setReportName(reportDocument.int_() ? "" : reportDocument.am());
            field.setType(ParameterFieldPrinter.toFieldValueType(definition.a7()));
            if (includeValues) {
                // The values are looked up by the definition's name, the same key that
                // isParameterApplied tests.
                field.setCurrentValues(toValues(reportDocument.H().do_().get(definition.aZ())));
            }
            fields.add(field);
        }
        return fields;
    }

    /**
     * True when the main report gives the parameter a value.
     */
    public static boolean isParameterApplied(fa report, dx parameter) {
        return report.of().H().do_().a(parameter.aZ());
    }

    /**
     * Keeps the engine list's order. An empty list gives an empty Values.
     */
    private static Values toValues(List<c> engineValues) {
        Values values = new Values();
        for (c engineValue : engineValues) {
            values.add(toValue(engineValue));
        }
        return values;
    }

    /**
     * RangeValue is checked first. Any other engine value is treated as discrete, and its getValue
     * is copied as is.
     */
    private static IValue toValue(c engineValue) {
        if (engineValue instanceof RangeValue) {
            RangeValue range = (RangeValue) engineValue;
            ParameterFieldRangeValue value = new ParameterFieldRangeValue();
            // A missing start or end leaves that side's value null and, through boundType, marks
            // it noBound. For example, a range with only an inclusive end gives begin null, lower
            // noBound and upper inclusive.
            value.setBeginValue(range.getStart() == null ? null : range.getStart().getValue());
            value.setEndValue(range.getEnd() == null ? null : range.getEnd().getValue());
            value.setLowerBoundType(boundType(range.getStart() != null, range.includesStart()));
            value.setUpperBoundType(boundType(range.getEnd() != null, range.includesEnd()));
            return value;
        }
        ParameterFieldDiscreteValue value = new ParameterFieldDiscreteValue();
        value.setValue(engineValue.getValue());
        return value;
    }

    /**
     * Boundedness is checked before inclusiveness, so an unbounded side is noBound whatever
     * inclusive says.
     */
    private static RangeValueBoundType boundType(boolean bounded, boolean inclusive) {
        if (!bounded) {
            return RangeValueBoundType.noBound;
        }
        return inclusive ? RangeValueBoundType.inclusive : RangeValueBoundType.exclusive;
    }
}
