/*
 * Looks up an engine table by alias through the report document and copies its alias, names,
 * description and connection into a newly built SDK Table. The connection's properties go into a
 * SQL-kind ConnectionInfo. The user ID and password are taken out of the attribute bag and put
 * into the dedicated user name and password fields.
 */
package com.torvevia.reports.sdk.converter;

import com.dranetor.reports.queryengine.ab;
import com.dranetor.reports.queryengine.cf;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfoKind;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.Table;
import com.dranetor.sdk.occa.report.lib.PropertyBag;

import java.util.Iterator;

/**
 * Turns a table of a report into an SDK table.
 */
public class TableConverter {
    /**
     * The table with this alias in the main report, or null.
     */
    public static ITable getTable(bg reportDocument, String alias) {
        cf engineTable = reportDocument.ah().oy().for_(alias);
        // An unknown alias ends the lookup here with null, before any SDK objects are built.
        if (engineTable == null) {
            return null;
        }
        ab connection = engineTable.aV();
        PropertyBag attributes = new PropertyBag();
        // The iterator is raw and each key is cast to String.
        for (Iterator names = connection.properties().keySet().iterator(); names.hasNext();) {
            String name = (String) names.next();
            // Credentials are skipped here, so they appear only in the user name and password set
            // below and not also among the attributes.
            if (!name.equals("User ID") && !name.equals("Password")) {
                attributes.put(name, connection.text(name));
            }
        }
        ConnectionInfo connectionInfo = new ConnectionInfo();
        // The kind is always SQL, whatever the engine connection holds.
        connectionInfo.setKind(ConnectionInfoKind.SQL);
        connectionInfo.setAttributes(attributes);
        connectionInfo.setUserName(connection.text("User ID"));
        connectionInfo.setPassword(connection.text("Password"));
        Table table = new Table();
        table.setAlias(engineTable.aK());
        table.setName(engineTable.aS());
        table.setQualifiedName(engineTable.qualifiedName());
        table.setDescription(engineTable.description());
        table.setConnectionInfo(connectionInfo);
        return table;
    }
}
