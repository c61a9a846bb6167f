// Stand-in for the report engine, which is not rebuilt here: the definition of a parameter field.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.value.g;

public class dx {
  private final String name;
  private final g type;
  final String description;
  final k defaultValues;

  dx(String name, g type, String description, k defaultValues) {
    this.name = name;
    this.type = type;
    this.description = description;
    this.defaultValues = defaultValues;
  }

  public String aZ() {
    return name;
  }

  public g a7() {
    return type;
  }

  public String getDescription() {
    return description;
  }
}
