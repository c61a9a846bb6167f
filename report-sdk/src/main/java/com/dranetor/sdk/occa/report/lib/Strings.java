package com.dranetor.sdk.occa.report.lib;

/**
 * A list of strings.
 */
public class Strings extends ReportSDKVector
{
}
