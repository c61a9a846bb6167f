// Stand-in for the report engine, which is not rebuilt here: the properties of a connection, by attribute name.
package com.dranetor.reports.queryengine;

import com.dranetor.reports.common.value.c;

import java.util.LinkedHashMap;
import java.util.Map;

public class ab {
  private final Map<String, cl> properties = new LinkedHashMap<String, cl>();

  /** The property collection itself. */
  public ab ac() {
    return this;
  }

  /** The property of this name, or null. */
  public Object a(String name) {
    return properties.get(name);
  }

  public void put(String name, Object value) {
    cl property = properties.get(name);
    if (property == null) {
      properties.put(name, new cl(value));
    } else {
      property.set(value);
    }
  }

  /** The attribute's value as text, "" when it is not set. */
  public String text(String name) {
    cl property = properties.get(name);
    Object value = property == null ? null : property.value();
    if (value instanceof c) {
      value = ((c) value).getValue();
    }
    return value == null ? "" : value.toString();
  }

  public Map<String, cl> properties() {
    return properties;
  }

  public String ae() {
    return text("Connection String");
  }

  /**
   * True when the other connection is to the same place: the same driver, server and database,
   * compared ignoring case; an attribute the other leaves empty matches any.
   */
  public boolean do_(ab other, int shareLogicalConnection) throws al {
    for (String attribute : new String[] { "Database DLL", "Server Name", "Database Name" }) {
      String theirs = other.text(attribute);
      if (!theirs.isEmpty() && !theirs.equalsIgnoreCase(text(attribute))) {
        return false;
      }
    }
    return true;
  }
}
