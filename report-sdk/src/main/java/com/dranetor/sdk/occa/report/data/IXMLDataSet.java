package com.dranetor.sdk.occa.report.data;

/**
 * An XML data set handed to a report as its data source.
 */
public interface IXMLDataSet
{
}
