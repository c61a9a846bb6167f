package com.dranetor.sdk.occa.report.data;

/**
 * A value of a report field or parameter.
 */
public interface IValue
{
}
