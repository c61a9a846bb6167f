package com.dranetor.sdk.occa.report.data;

/**
 * A stored procedure used as a table, with its parameters.
 */
public class Procedure
  extends Table
{
  public Fields getParameters()
  {
    return parameters;
  }

  public void setParameters(Fields parameters)
  {
    this.parameters = parameters;
  }

  private Fields parameters = new Fields();
}
