/*
 * A closed set of connection kinds: the private constructor leaves SQL as the only instance, so
 * kinds compare by identity.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * The kinds of connection.
 */
public final class ConnectionInfoKind
{
  private ConnectionInfoKind()
  {
  }

  public static final ConnectionInfoKind SQL = new ConnectionInfoKind();
}
