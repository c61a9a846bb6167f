package com.dranetor.proxy.remoteagent;

/**
 * A request to remove an object from a report.
 */
public class RemoveObjectRequest
{
}
