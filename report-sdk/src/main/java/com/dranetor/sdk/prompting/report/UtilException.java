package com.dranetor.sdk.prompting.report;

/**
 * A failure to save or load the objects that prompting works on.
 */
public class UtilException extends Exception
{
   public UtilException(String message, Throwable cause)
   {
      super(message, cause);
   }
}
