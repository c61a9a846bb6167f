package com.dranetor.sdk.occa.report.lib;

/**
 * A report needs parameter values before it can go on.
 */
public class ReportSDKParameterFieldException extends ReportSDKException
{
   public ReportSDKParameterFieldException(int errorCode, String message)
   {
      super(errorCode, message);
   }

   public static void throwReportSDKParameterFieldException(int errorCode, String message) throws ReportSDKParameterFieldException
   {
      throw new ReportSDKParameterFieldException(errorCode, message);
   }
}
