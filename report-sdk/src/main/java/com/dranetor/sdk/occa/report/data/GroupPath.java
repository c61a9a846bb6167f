/*
 * Parses a dash-separated path such as "0-2-1" into the group index at each level, and hands out
 * copies of it.
 */
package com.dranetor.sdk.occa.report.data;

/**
 * A group path; the empty path is the report itself.
 */
public class GroupPath
  implements IGroupPath
{
  public void fromString(String path)
  {
    if (path == null || path.length() == 0)
    {
      indices = new int[0];
      return;
    }
    String[] parts = path.split("-");
    indices = new int[parts.length];
    for (int i = 0; i < parts.length; i++)
    {
      indices[i] = Integer.parseInt(parts[i].trim());
    }
  }

  public int[] toIntArray()
  {
    // Returns a copy, so callers can't change the stored path.
    return indices.clone();
  }

  private int[] indices = new int[0];
}
