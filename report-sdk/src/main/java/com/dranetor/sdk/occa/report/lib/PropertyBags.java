package com.dranetor.sdk.occa.report.lib;

/**
 * A list of PropertyBag.
 */
public class PropertyBags extends ReportSDKVector
{
}
