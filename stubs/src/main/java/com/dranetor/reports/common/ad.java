// Stand-in for the report engine, which is not rebuilt here: a group path, the index of the group at each level.
package com.dranetor.reports.common;

import java.util.Arrays;

public class ad {
  private final int[] indices;

  public ad(int[] indices) {
    this.indices = indices.clone();
  }

  public int[] a() {
    return indices.clone();
  }

  public boolean equals(Object other) {
    return other instanceof ad && Arrays.equals(indices, ((ad) other).indices);
  }

  public int hashCode() {
    return Arrays.hashCode(indices);
  }

  public String toString() {
    return Arrays.toString(indices);
  }
}
