/*
 * A list of report values whose getValue casts each element to IValue.
 */
package com.dranetor.sdk.occa.report.data;

import com.dranetor.sdk.occa.report.lib.ReportSDKVector;

/**
 * A list of IValue.
 */
public class Values
  extends ReportSDKVector
{
  public IValue getValue(int index)
  {
    return (IValue) get(index);
  }
}
