package com.dranetor.sdk.occa.report.lib;

/**
 * A report needs database logon information before it can go on.
 */
public class ReportSDKLogonException extends ReportSDKException
{
   public ReportSDKLogonException(int errorCode, String message)
   {
      super(errorCode, message);
   }

   public static void throwReportSDKLogonException(int errorCode, String message) throws ReportSDKLogonException
   {
      throw new ReportSDKLogonException(errorCode, message);
   }
}
