package com.dranetor.proxy.remoteagent;

/**
 * A request to read a report's data again.
 */
public class RefreshDataRequest
{
}
