// Stand-in for the report engine, which is not rebuilt here: the content of a report: its tables, parameter
// fields, subreports, pages, groups and objects, read from and written to its report file.
package com.dranetor.reports.reportdefinition;

import com.dranetor.reports.common.value.c;
import com.dranetor.reports.common.value.g;
import com.dranetor.reports.reportdefinition.datainterface.j;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class fa {
  private final bg document;
  private final j tables = new j(this);
  private final ParameterDefinitions parameters = new ParameterDefinitions();
  private final List<am> subreports = new ArrayList<am>();
  private final List<String> pages = new ArrayList<String>();
  private final Map<String, Integer> groups = new LinkedHashMap<String, Integer>();
  private final Map<String, String[]> objects = new LinkedHashMap<String, String[]>();

  fa(bg document) {
    this.document = document;
  }

  void read(Properties file, String prefix) {
    for (int page = 1; file.getProperty(prefix + "page." + page) != null; page++) {
      pages.add(file.getProperty(prefix + "page." + page));
    }
    for (String group : list(file, prefix + "groups")) {
      groups.put(group.substring(0, group.lastIndexOf(':')),
          Integer.valueOf(group.substring(group.lastIndexOf(':') + 1)));
    }
    for (String key : file.stringPropertyNames()) {
      if (key.startsWith(prefix + "object.") && key.indexOf('.', prefix.length() + 7) < 0) {
        objects.put(key.substring(prefix.length() + 7), file.getProperty(key).split(":", 3));
      }
    }
    tables.read(file, prefix, list(file, prefix + "tables"));
    for (String name : list(file, prefix + "parameters")) {
      String key = prefix + "parameter." + name + ".";
      g type = g.fromLabel(file.getProperty(key + "type", "String"));
      k defaults = new k();
      for (String value : list(file, key + "defaults", "\\|")) {
        defaults.a(type.parse(value), "");
      }
      parameters.fields.add(new dx(name, type, file.getProperty(key + "description", ""), defaults));
      List<c> values = new ArrayList<c>();
      for (String value : list(file, key + "values", "\\|")) {
        values.add(type.parse(value));
      }
      if (!values.isEmpty()) {
        document.do_().a(name, values);
      }
    }
    for (String name : list(file, prefix + "subreports")) {
      String key = prefix + "subreport." + name + ".";
      if (file.getProperty(key + "name") == null) {
        file.setProperty(key + "name", name);
      }
      subreports.add(new am(new bg(file, key, false, document.I()),
          Boolean.parseBoolean(file.getProperty(key + "onDemand", "false"))));
    }
  }

  void write(Properties file, String prefix) {
    for (int page = 0; page < pages.size(); page++) {
      file.setProperty(prefix + "page." + (page + 1), pages.get(page));
    }
    List<String> groupList = new ArrayList<String>();
    for (Map.Entry<String, Integer> group : groups.entrySet()) {
      groupList.add(group.getKey() + ":" + group.getValue());
    }
    file.setProperty(prefix + "groups", String.join(",", groupList));
    for (Map.Entry<String, String[]> object : objects.entrySet()) {
      file.setProperty(prefix + "object." + object.getKey(), String.join(":", object.getValue()));
    }
    tables.write(file, prefix);
    List<String> names = new ArrayList<String>();
    for (dx parameter : parameters.fields) {
      String key = prefix + "parameter." + parameter.aZ() + ".";
      names.add(parameter.aZ());
      file.setProperty(key + "type", parameter.a7().toString());
      file.setProperty(key + "description", parameter.description);
      file.setProperty(key + "defaults", join(parameter.defaultValues.values));
      file.setProperty(key + "values", join(document.do_().get(parameter.aZ())));
    }
    file.setProperty(prefix + "parameters", String.join(",", names));
    names = new ArrayList<String>();
    for (am subreport : subreports) {
      String key = prefix + "subreport." + subreport.gH() + ".";
      names.add(subreport.gH());
      file.setProperty(key + "onDemand", Boolean.toString(subreport.fR()));
      subreport.gL().write(file, key);
    }
    file.setProperty(prefix + "subreports", String.join(",", names));
  }

  private static List<String> list(Properties file, String key) {
    return list(file, key, ",");
  }

  private static List<String> list(Properties file, String key, String separator) {
    List<String> items = new ArrayList<String>();
    for (String item : file.getProperty(key, "").split(separator)) {
      if (!item.trim().isEmpty()) {
        items.add(item.trim());
      }
    }
    return items;
  }

  private static String join(List<c> values) {
    List<String> texts = new ArrayList<String>();
    for (c value : values) {
      texts.add(value.toString());
    }
    return String.join("|", texts);
  }

  /** The document this report belongs to. */
  public bg of() {
    return document;
  }

  public j oy() {
    return tables;
  }

  public ParameterDefinitions od() {
    return parameters;
  }

  public int nZ() {
    return subreports.size();
  }

  public am bA(int index) {
    return subreports.get(index);
  }

  /** The text of each page, the first page first. */
  public List<String> pages() {
    return pages;
  }

  /** The top-level groups, in order, with the page each starts on. */
  public Map<String, Integer> groups() {
    return groups;
  }

  /** The named objects on the pages: kind (chart, subreport, text), target and page. */
  public Map<String, String[]> objects() {
    return objects;
  }

  /** The subreport link with this name, ignoring case, or null. */
  public am subreport(String name) {
    for (am subreport : subreports) {
      if (subreport.gH().equalsIgnoreCase(name)) {
        return subreport;
      }
    }
    return null;
  }
}
