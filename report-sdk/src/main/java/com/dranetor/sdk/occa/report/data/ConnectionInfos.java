package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

/**
 * A list of IConnectionInfo.
 */
public class ConnectionInfos
  extends ReportSDKVector
{
}
