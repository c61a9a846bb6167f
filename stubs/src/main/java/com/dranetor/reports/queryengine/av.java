// Stand-in for the report engine, which is not rebuilt here: a logical connection of a report.
package com.dranetor.reports.queryengine;

public class av extends ab {
}
