/*
 * Carries an error code alongside the message; the static helper throws a new instance, so callers
 * can raise one in a single statement.
 */
package com.dranetor.sdk.occa.report.lib;

/**
 * The SDK's checked exception, with an error code.
 */
public class ReportSDKException extends Exception
{
   public ReportSDKException(int errorCode, String message)
   {
      super(message);
      m_errorCode = errorCode;
   }

   public int errorCode()
   {
      return m_errorCode;
   }

   public static void throwReportSDKException(int errorCode, String message) throws ReportSDKException
   {
      throw new ReportSDKException(errorCode, message);
   }

   private final int m_errorCode;
}
