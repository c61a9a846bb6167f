package com.dranetor.sdk.occa.report.data;

/**
 * The path to a group: the index of the group at each level, written as "0-2-1".
 */
public interface IGroupPath
{
  public void fromString(String path);

  public int[] toIntArray();
}
