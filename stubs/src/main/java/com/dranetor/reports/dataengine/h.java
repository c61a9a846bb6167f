// Stand-in for the report engine, which is not rebuilt here: the place a subreport is called from.
package com.dranetor.reports.dataengine;

public class h {
}
