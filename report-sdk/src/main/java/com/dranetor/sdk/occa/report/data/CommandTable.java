package com.dranetor.sdk.occa.report.data;

/**
 * A table defined by a command text, with its parameters.
 */
public class CommandTable
  extends Table
{
  public String getCommandText()
  {
    return commandText;
  }

  public void setCommandText(String commandText)
  {
    this.commandText = commandText;
  }

  public Fields getParameters()
  {
    return parameters;
  }

  public void setParameters(Fields parameters)
  {
    this.parameters = parameters;
  }

  private String commandText;
  private Fields parameters;
}
