/*
 * Tests LogonInfoHandler on a fresh copy of the test report, opened before each test. The tests
 * cover listing connections that need logon, setting logon for all tables or for one alias,
 * verifying data, and replacing, renaming and adding tables. They rely on the copied report having
 * tables Orders and Customers in the main report, a subreport Detail with a table Items, and
 * connections to the server dbhost.
 */
package com.torvevia.reports.sdk.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.dranetor.proxy.remoteagent.AddObjectRequest;
import com.dranetor.proxy.remoteagent.GenericRequest;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.Table;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LogonInfoHandlerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private bg document;
    private LogonInfoHandler handler;

    @Before
    public void open() throws Exception {
        document = Reports.open(folder.getRoot());
        handler = LogonInfoHandler.create(document);
    }

    /**
     * All true lists every connection; false lists only those still needing logon. The list is
     * taken from the ConnInfos entry of the returned bag.
     */
    private ConnectionInfos logonInfo(boolean all) throws Exception {
        return (ConnectionInfos) handler.getLogonInfo(Reports.bag("All", Boolean.valueOf(all))).get("ConnInfos");
    }

    @Test
    public void logonInfoListsEachConnectionThatStillNeedsLogonOnce() throws Exception {
        ConnectionInfos needed = logonInfo(false);
        // Tables sharing one connection are listed as a single entry.
        assertEquals(1, needed.size());
        PropertyBag attributes = ((ConnectionInfo) needed.get(0)).getAttributes();
        assertEquals("dbhost", attributes.get("Server Name"));
        assertEquals("crdb_jdbc.dll", attributes.get("Database DLL"));
        // The entry records the report it was found in, Detail, as a ReportName attribute.
        assertEquals("Detail", attributes.get("ReportName"));

        // After this call, with the report name and alias left empty, no connection still needs
        // logon, while the full list still holds its one connection.
        handler.setLogonInfo("", Reports.logon("", "dbhost"));
        assertEquals(0, logonInfo(false).size());
        assertEquals(1, logonInfo(true).size());
        handler.verifyData();
    }

    @Test
    public void logonByAliasReachesOnlyThatTable() throws Exception {
        // Logon goes to Orders only, so verifyData must then name Customers as still lacking
        // logon.
        handler.setLogonInfo("", Reports.logon("Orders", "dbhost"));
        document.ah().oy().a(0, false);
        try {
            handler.verifyData();
            fail("Customers has no logon yet");
        } catch (ReportSDKException e) {
            assertEquals("Logon required for table Customers", e.getMessage());
        }
        // Naming the report Detail routes the logon to its own table Items.
        handler.setLogonInfo("Detail", Reports.logon("Items", "dbhost"));
        document.A(0).ah().oy().a(0, false);
    }

    @Test
    public void logonForAnUnknownAliasIsRefused() throws Exception {
        try {
            handler.setLogonInfo("", Reports.logon("Nope", "dbhost"));
            fail("gave logon to a missing table");
        } catch (ReportSDKException e) {
            // An unknown alias is refused, and the message quotes that alias.
            assertEquals("The table 'Nope' was not found.", e.getMessage());
        }
    }

    @Test
    public void replaceTableRefusesAnUnsupportedDriverAndReplacesOtherwise() throws Exception {
        Table current = new Table();
        current.setAlias("Orders");
        Table replacement = new Table();
        replacement.setAlias("Orders");
        replacement.setQualifiedName("archive.Orders2020");
        // The replacement keeps alias Orders but changes the qualified name and the server. Its
        // driver name decides whether it is accepted.
        replacement.setConnectionInfo(Reports.connection("crdb_odbc.dll", "other"));
        GenericRequest request = new GenericRequest();
        request.setObject(Reports.bag("CurrentTable", current, "NewTable", replacement));
        try {
            handler.replaceTable(request);
            fail("accepted an unsupported driver");
        } catch (ReportSDKException e) {
            assertEquals("The database driver 'crdb_odbc.dll' is not supported.", e.getMessage());
        }

        // The driver name in upper case is accepted, so the driver check ignores case.
        replacement.setConnectionInfo(Reports.connection("CRDB_JDBC.DLL", "other"));
        ITable replaced = handler.replaceTable(request);
        // The replaced table reports the new qualified name as its name and takes its server from
        // the new connection.
        assertEquals("archive.Orders2020", replaced.getName());
        assertEquals("other", replaced.getConnectionInfo().getAttributes().get("Server Name"));
        assertEquals("ann", replaced.getConnectionInfo().getUserName());
    }

    @Test
    public void changeTableAliasAndAddTableChangeTheReportsTables() throws Exception {
        handler.changeTableAlias(Reports.bag("OldTableAlias", "Customers", "NewTableAlias", "Clients"));
        // After renaming, the table is still looked up by Customers; its name reads Clients and
        // its driver is crdb_javabeans.dll.
        assertEquals("Clients", document.ah().oy().for_("Customers").aS());
        assertEquals("crdb_javabeans.dll", document.ah().oy().for_("Customers").aV().text("Database DLL"));

        Table added = new Table();
        added.setAlias("Returns");
        added.setName("Returns");
        added.setQualifiedName("sales.dbo.Returns");
        added.setConnectionInfo(Reports.connection("crdb_jdbc.dll", "dbhost"));
        AddObjectRequest request = new AddObjectRequest();
        request.setReqObject(added);
        ITable table = handler.addTable(request);

        // Adding Returns brings the main report to three tables, so the new one sits at index 2.
        assertEquals(3, document.ah().oy().n());
        assertEquals("sales.dbo.Returns", table.getQualifiedName());
        document.ah().oy().a(2, false);
    }
}
