/*
 * Maps each engine value type constant to its SDK FieldValueType by identity comparison with eight
 * known constants.
 */
package com.torvevia.reports.sdk.support;

import com.dranetor.reports.common.value.g;
import com.dranetor.sdk.occa.report.data.FieldValueType;

/**
 * Turns the engine's value types into the SDK's.
 */
public class ParameterFieldPrinter {
    public static FieldValueType toFieldValueType(g valueType) {
        if (valueType == g.s) {
            return FieldValueType.int32sField;
        } else if (valueType == g.aw) {
            return FieldValueType.numberField;
        } else if (valueType == g.case_) {
            return FieldValueType.currencyField;
        } else if (valueType == g.F) {
            return FieldValueType.booleanField;
        } else if (valueType == g.e) {
            return FieldValueType.dateField;
        } else if (valueType == g.I) {
            return FieldValueType.timeField;
        } else if (valueType == g.u) {
            return FieldValueType.stringField;
        } else if (valueType == g.char_) {
            return FieldValueType.dateTimeField;
        }
        // Any type not matched above falls through to unknownField rather than failing, so new
        // engine types come out as unknown.
        return FieldValueType.unknownField;
    }
}
