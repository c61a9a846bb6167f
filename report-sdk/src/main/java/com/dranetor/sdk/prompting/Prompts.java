package com.dranetor.sdk.prompting;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

/**
 * A list of IPrompt.
 */
public class Prompts extends ReportSDKVector
{
}
