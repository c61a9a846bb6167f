// Stand-in for the report engine, which is not rebuilt here: a single (not range) value.
package com.dranetor.reports.common.value;

public abstract class FormulaValue extends c {
}
