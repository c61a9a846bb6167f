/*
 * Reads and changes the database connections of a report document and its subreports through SDK
 * requests. getLogonInfo walks table lists and returns one ConnectionInfo per distinct connection.
 * setLogonInfo pushes server, database, user and password either onto one table named by alias or,
 * through applyLogonInfo, onto every matching table in a document and its nested subreports.
 * replaceTable, changeTableAlias and addTable each build a new connection with createConnection,
 * fill its properties, and register a new table definition in the document. The only state shared
 * between calls is the reportDocument given at construction, which each change mutates, and
 * library exceptions caught here are passed on through ReportSDKException.
 */
package com.torvevia.reports.sdk.datasource;

import com.torvevia.reports.sdk.ErrorMessage;
import com.torvevia.reports.sdk.MessageCatalog;
import com.torvevia.reports.sdk.converter.TableConverter;
import com.dranetor.proxy.remoteagent.AddObjectRequest;
import com.dranetor.proxy.remoteagent.GenericRequest;
import com.dranetor.proxy.remoteagent.SQLLogonInfoRequest;
import com.dranetor.reports.common.bj;
import com.dranetor.reports.common.l;
import com.dranetor.reports.common.value.BooleanValue;
import com.dranetor.reports.common.value.NumberValue;
import com.dranetor.reports.common.value.StringValue;
import com.dranetor.reports.common.value.c;
import com.dranetor.reports.dataengine.bb;
import com.dranetor.reports.dataengine.z;
import com.dranetor.reports.queryengine.ab;
import com.dranetor.reports.queryengine.al;
import com.dranetor.reports.queryengine.as;
import com.dranetor.reports.queryengine.av;
import com.dranetor.reports.queryengine.ba;
import com.dranetor.reports.queryengine.cf;
import com.dranetor.reports.queryengine.cl;
import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.datainterface.a;
import com.dranetor.reports.reportdefinition.datainterface.e;
import com.dranetor.reports.reportdefinition.datainterface.f;
import com.dranetor.reports.reportdefinition.datainterface.j;
import com.dranetor.reports.reportdefinition.datainterface.m;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.reports.reportdefinition.h7;
import com.dranetor.reports.reportdefinition.hf;
import com.dranetor.sdk.occa.report.data.CommandTable;
import com.dranetor.sdk.occa.report.data.ConnectionInfo;
import com.dranetor.sdk.occa.report.data.ConnectionInfoKind;
import com.dranetor.sdk.occa.report.data.ConnectionInfos;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IConnectionInfo;
import com.dranetor.sdk.occa.report.data.ITable;
import com.dranetor.sdk.occa.report.data.IXMLDataSet;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterValueRangeKind;
import com.dranetor.sdk.occa.report.data.Procedure;
import com.dranetor.sdk.occa.report.data.Table;
import com.dranetor.sdk.occa.report.data.Values;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;

import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Adapter bound to one report document for its lifetime; subreport work is redirected through
 * findSubreport, and a null result from it is turned into a SubreportNotFound error before any
 * change is made.
 */
public class LogonInfoHandler extends BaseAdapter
{

    /**
     * Static factory that only calls the package-private constructor, so code outside the package
     * obtains instances through it.
     */
    public static LogonInfoHandler create(bg rptDoc)
        throws ReportSDKException
    {
        return new LogonInfoHandler(rptDoc);
    }
    LogonInfoHandler(bg rptDoc)
        throws ReportSDKException
    {
        super(rptDoc);
    }

    /**
     * Returns a PropertyBag whose "ConnInfos" entry lists connections. "All" is passed on as
     * omitPerformanceInfo, "IncludeOndemandSubreport" widens the section filter, "SubreportOnly"
     * skips the root node's own tables, and a non-empty "ReportName" restricts the walk to that
     * subreport. Example: with all flags false and no name, sections whose fR() is true are
     * skipped and the root node's tables are walked after the sections.
     */
    public PropertyBag getLogonInfo(PropertyBag params)
        throws ReportSDKException
    {
        ConnectionInfos infos = new ConnectionInfos();
        boolean includeOndemand = params.getBooleanValue("All");
        boolean subreportsOnly = params.getBooleanValue("IncludeOndemandSubreport");
        boolean includeSubReports = params.getBooleanValue("SubreportOnly");
        String subReport = params.getStringValue("ReportName");
        // A missing ReportName is treated like an empty one, which selects the main document.
        if(subReport == null)
            subReport = "";
        try
        {
            // Shared by every collectConnectionInfos call below, so a connection met in one
            // section is not reported again from another section or from the root node.
            List logicalConns = new ArrayList();
            if(subReport.length() <= 0)
            {
                fa rootSectionNode = reportDocument.ah();
                int numSections = rootSectionNode.nZ();
                for(int idxSection = 0; idxSection < numSections; idxSection++)
                {
                    am section = rootSectionNode.bA(idxSection);
                    // A section is walked through its gJ() node when fR() is false, or
                    // unconditionally when the "IncludeOndemandSubreport" flag is set.
                    if(!section.fR() || subreportsOnly)
                        collectConnectionInfos(section.gJ(), infos, logicalConns, includeOndemand);
                }

                // Runs after the section loop, so connections already recorded from sections are
                // not repeated here.
                if(!includeSubReports)
                    collectConnectionInfos(rootSectionNode, infos, logicalConns, includeOndemand);
            } else
            {
                bg subReportDoc = findSubreport(subReport);
                // When the name matches nothing, the error carries the requested name as its
                // message token.
                if(subReportDoc == null)
                {
                    String tokens[] = {
                        subReport
                    };
                    ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "SubreportNotFound", tokens).format(locale));
                }
                collectConnectionInfos(subReportDoc.ah(), infos, logicalConns, includeOndemand);
            }
        }
        catch(Throwable t)
        {
            // Every throwable from the block, including the SubreportNotFound error raised above,
            // is logged here and reported again with the generic code and its localized message.
            logger.error("Failed to process database logon info request: " + t.getLocalizedMessage());
            ReportSDKException.throwReportSDKException(-2147467259, t.getLocalizedMessage());
        }
        PropertyBag result = new PropertyBag();
        result.put("ConnInfos", infos);
        return result;
    }

    /**
     * Walks one table list by index and appends a ConnectionInfo for each table whose connection,
     * from table.aV(), is not yet in logicalConns. With omitPerformanceInfo true every table is
     * considered; otherwise only tables for which tableList.a(idx, false) throws datainterface.h.
     * Example: three considered tables sharing one connection add a single entry built from the
     * first table's index, and logicalConns grows by one.
     */
    private void collectConnectionInfos(fa sectionNode, ConnectionInfos connInfos, List logicalConns, boolean omitPerformanceInfo)
        throws ReportSDKException, al
    {
        com.dranetor.reports.reportdefinition.datainterface.j tableList = sectionNode.oy();
        int numTables = tableList.n();
        for(int idxTable = 0; idxTable < numTables; idxTable++)
        {
            boolean ignoreParams = omitPerformanceInfo;
            // when not listing all tables, only those whose logon check fails are reported
            if(!ignoreParams)
                try
                {
                    tableList.a(idxTable, false);
                }
                catch(com.dranetor.reports.reportdefinition.datainterface.h ex)
                {
                    ignoreParams = true;
                }
            if(ignoreParams)
            {
                cf table = tableList.new__2(idxTable);
                // Matching goes through containsMatchingConnection rather than object identity, so
                // distinct nodes that do_ reports as matching count as one.
                if(!containsMatchingConnection(logicalConns, table.aV()))
                {
                    logicalConns.add(table.aV());
                    connInfos.add(buildConnectionInfo(tableList, idxTable));
                }
            }
        }

    }

    /**
     * Builds a z over the whole report document with two false flags and calls try_(). A bj from
     * it becomes a ReportSDKException with the bj's message localized to the adapter's locale;
     * success is signalled only by the absence of an exception.
     */
    public void verifyData()
        throws ReportSDKException
    {
        z dataEngine = new z(reportDocument, false, false);
        try
        {
            dataEngine.try_();
        }
        catch(bj be)
        {
            ReportSDKException.throwReportSDKException(-2147467259, be.a(locale));
        }
    }

    /**
     * An empty subReportName targets the main document; it must not be null, since equals is
     * called on it, and the request's table alias must not be null either because length() is
     * called on it. A non-empty alias updates just that table; an empty alias falls through to
     * applyLogonInfo, which updates every matching table in the chosen document and all its
     * subreports.
     */
    public void setLogonInfo(String subReportName, SQLLogonInfoRequest context)
        throws ReportSDKException
    {
        IConnectionInfo newConnInfo = context.getConnectionInfo();
        String tableAlias = context.getTableAlias();
        bg rptDoc = reportDocument;
        if(!subReportName.equals(""))
            rptDoc = findSubreport(subReportName);
        if(rptDoc == null)
        {
            String tokens[] = {
                subReportName
            };
            ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "SubreportNotFound", tokens).format(locale));
        }
        if(tableAlias.length() > 0)
        {
            // The alias is looked up in the chosen document, which may be a subreport rather than
            // the main one.
            com.dranetor.reports.reportdefinition.datainterface.j tableList = rptDoc.ah().oy();
            cf table = tableList.for_(tableAlias);
            if(table == null)
            {
                String tokens[] = {
                    tableAlias
                };
                ReportSDKException.throwReportSDKException(-2147213290, new ErrorMessage(MessageCatalog.getInstance(), "TableNotFound", tokens).format(locale));
            }
            try
            {
                // The alias lookup yields a table object, but the update call below takes an
                // index, so the table's position in the list is fetched first.
                int idxTable = tableList.int_(table);
                PropertyBag newAttrs = newConnInfo.getAttributes();
                String serverName = (String)newAttrs.get("Server Name");
                String databaseName = (String)newAttrs.get("Database Name");
                String userName = newConnInfo.getUserName();
                String password = newConnInfo.getPassword();
                // Null server, database, user or password values are replaced by empty strings
                // before the update.
                tableList.a(idxTable, serverName != null ? serverName : "", databaseName != null ? databaseName : "", userName != null ? userName : "", password != null ? password : "", true);
            }
            catch(com.dranetor.reports.reportdefinition.datainterface.g ex)
            {
                // A datainterface.g from the update is reported with the generic code and its own
                // localized message.
                ReportSDKException.throwReportSDKException(-2147467259, ex.a(locale));
            }
        } else
        {
            applyLogonInfo(context, rptDoc);
        }
    }

    /**
     * Replaces the table under "CurrentTable" with "NewTable" from the request's PropertyBag,
     * using a fresh connection built from the new table's connection info. Only drivers named
     * crdb_jdbc.dll, crdb_javabeans.dll or crdb_xml.dll, compared ignoring case, are accepted; a
     * null or other driver raises UnsupportedDatabaseDriver. Procedures supply parameter current
     * values, command tables supply text and parameter descriptions, and the returned ITable is
     * read back from the document.
     */
    public ITable replaceTable(GenericRequest context)
        throws ReportSDKException
    {
        PropertyBag values = (PropertyBag)context.getObject();
        bg reportDef = reportDocument;
        String subReportName = values.getStringValue("sdr_name");
        // For a subreport the real arguments sit one level deeper: "sdr_object" holds a
        // GenericRequest whose object is the PropertyBag, unlike changeTableAlias, where it holds
        // the PropertyBag itself.
        if(subReportName != null && !subReportName.equals(""))
        {
            GenericRequest sdrContext = (GenericRequest)values.get("sdr_object");
            values = (PropertyBag)sdrContext.getObject();
            reportDef = findSubreport(subReportName);
            if(reportDef == null)
            {
                String tokens[] = {
                    subReportName
                };
                ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "SubreportNotFound", tokens).format(locale));
            }
        }
        ITable oldTable = (ITable)values.get("CurrentTable");
        ITable newTable = (ITable)values.get("NewTable");
        IConnectionInfo connInfo = newTable.getConnectionInfo();
        // A missing connection info is reported with an empty message before any connection is
        // created.
        if(connInfo == null)
            ReportSDKException.throwReportSDKException(-2147213288, "");
        PropertyBag attrs = connInfo.getAttributes();
        String dbDriver = (String)attrs.get("Database DLL");
        boolean isSupported = false;
        if(dbDriver != null)
        {
            isSupported = dbDriver.compareToIgnoreCase("crdb_jdbc.dll") == 0 || dbDriver.compareToIgnoreCase("crdb_javabeans.dll") == 0 || dbDriver.compareToIgnoreCase("crdb_xml.dll") == 0;
        }
        if(!isSupported)
        {
            String tokens[] = {
                dbDriver
            };
            ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "UnsupportedDatabaseDriver", tokens).format(locale));
        }
        String connName = (String)attrs.get("Server Name");
        if(connName == null)
            connName = "";
        // Each call adds a new connection definition to reportDef even if an identical one exists;
        // the server name falls back to an empty string when none is given.
        ab connNode = createConnection(reportDef, dbDriver, connName, null);
        // User ID and password are added as separate properties after the attributes are copied.
        applyConnectionAttributes(reportDef, connNode, attrs, connInfo.getUserName(), connInfo.getPassword());
        String tableAlias = oldTable.getAlias();
        String tableName = newTable.getQualifiedName();
        // Maps parameter name to its list of converted current values; filled only for procedures
        // and applied to the report's parameter list after the table definition is added.
        Map parameters = new HashMap();
        try
        {
            if(newTable instanceof Procedure)
            {
                Fields paramFields = ((Procedure)newTable).getParameters();
                for(int idxParam = 0; idxParam < paramFields.size(); idxParam++)
                {
                    // Every parameter must be a ParameterField; any other field aborts with
                    // IllegalArgumentException, which the bj handler below does not catch.
                    if(!(paramFields.getField(idxParam) instanceof ParameterField))
                        throw new IllegalArgumentException();
                    ParameterField param = (ParameterField)paramFields.getField(idxParam);
                    Values sdkValues = param.getCurrentValues();
                    List reportValues = new ArrayList();
                    for(int idxValue = 0; idxValue < sdkValues.size(); idxValue++)
                    {
                        com.dranetor.sdk.occa.report.data.IValue value = sdkValues.getValue(idxValue);
                        reportValues.add(ParameterFieldAdapter.convertValue(value, param.getType()));
                    }

                    // A duplicate parameter name replaces the earlier entry, since HashMap.put
                    // keeps only the last value.
                    parameters.put(param.getName(), reportValues);
                }

            }
            // Both stay null unless the table is a CommandTable; a CommandTable without parameters
            // leaves commandParameterInfo null rather than empty.
            String command = null;
            List commandParameterInfo = null;
            if(newTable instanceof CommandTable)
            {
                CommandTable command_table = (CommandTable)newTable;
                command = command_table.getCommandText();
                Fields cmdParamFields = command_table.getParameters();
                if(cmdParamFields != null)
                {
                    commandParameterInfo = new ArrayList();
                    for(int idxParam = 0; idxParam < cmdParamFields.size(); idxParam++)
                    {
                        if(!(cmdParamFields.getField(idxParam) instanceof ParameterField))
                            throw new IllegalArgumentException();
                        ParameterField param = (ParameterField)cmdParamFields.getField(idxParam);
                        c defaultValue = null;
                        Values defaults = param.getDefaultValues();
                        // Only the first default value is used, and with no defaults the parameter
                        // gets a null default. Example: defaults [5, 10] give a default of 5
                        // converted to the parameter's type.
                        if(defaults != null && defaults.size() > 0)
                            defaultValue = ParameterFieldAdapter.convertValue(defaults.getValue(0), param.getType());
                        // The sixth argument is true only when the value range kind is range; any
                        // other kind gives false.
                        j.a paramInfo = new j.a(param.getName(), param.getDescription(), toValueType(param.getType()), param.getAllowNullValue(), param.getAllowMultiValue(), param.getValueRangeKind() == ParameterValueRangeKind.range, defaultValue);
                        commandParameterInfo.add(paramInfo);
                    }

                }
            }
            // Argument order is document, old table alias, new qualified name, procedure
            // parameters, command text, command parameter info and connection; setDataSource
            // passes two aliases in the second and third slots instead.
            m tableInfo = bb.case_(reportDef, tableAlias, tableName, parameters, command, commandParameterInfo, connNode);
            reportDef.a(tableInfo);
            // Parameter values are pushed after the table definition is added; an hf for one name
            // is ignored and the loop moves on to the next name.
            h7 parameterList = reportDef.H().do_();
            for(Iterator itParams = parameters.keySet().iterator(); itParams.hasNext();)
                try
                {
                    String parameterName = (String)itParams.next();
                    parameterList.a(parameterName, (List)parameters.get(parameterName));
                }
                catch(hf hf) { }

            // Looked up by newTable's alias, whereas the replacement above was keyed by oldTable's
            // alias.
            return TableConverter.getTable(reportDef, newTable.getAlias());
        }
        catch(bj be)
        {
            // A bj while building, adding or reading the table is reported with the generic code
            // and its localized message.
            ReportSDKException.throwReportSDKException(-2147467259, be.a(locale));
            return null;
        }
    }

    /**
     * Points tables at the data source object under "DataSourceObj". Both aliases empty rebinds
     * every table in the document, keeping each table's own aliases. An old alias with no new one
     * reuses the found table's aS() value. Both present are passed straight to setDataSource, and
     * only a new alias without an old one is rejected as TableNotFound.
     */
    public void changeTableAlias(PropertyBag values)
        throws ReportSDKException
    {
        boolean setAll = false;
        bg reportDef = reportDocument;
        String subReportName = values.getStringValue("sdr_name");
        if(subReportName != null && !subReportName.equals(""))
        {
            // Here "sdr_object" holds the nested PropertyBag directly.
            Object sdrNestedValues = values.get("sdr_object");
            values = (PropertyBag)sdrNestedValues;
            reportDef = findSubreport(subReportName);
            if(reportDef == null)
            {
                String tokens[] = {
                    subReportName
                };
                ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "SubreportNotFound", tokens).format(locale));
            }
        }
        String oldTableAlias = values.getStringValue("OldTableAlias");
        String newTableAlias = values.getStringValue("NewTableAlias");
        Object dataSource = values.get("DataSourceObj");
        // Missing aliases are treated as empty, so the four cases below depend only on which of
        // the two strings is empty.
        if(oldTableAlias == null)
            oldTableAlias = "";
        if(newTableAlias == null)
            newTableAlias = "";
        if(oldTableAlias.length() == 0)
        {
            if(newTableAlias.length() > 0)
            {
                String tokens[] = {
                    oldTableAlias
                };
                // The error token is the empty old alias, so the message names no table.
                ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "TableNotFound", tokens).format(locale));
            } else
            {
                com.dranetor.reports.common.k.b.a(newTableAlias.length() == 0);
                setAll = true;
            }
        } else
        if(oldTableAlias.length() > 0)
            if(newTableAlias.length() == 0)
            {
                // The table must exist in the chosen document; its aS() value becomes the new
                // alias.
                com.dranetor.reports.reportdefinition.datainterface.j tableList = reportDef.ah().oy();
                cf table = tableList.for_(oldTableAlias);
                if(table == null)
                {
                    com.dranetor.reports.common.k.b.a(false);
                    String tokens[] = {
                        oldTableAlias
                    };
                    ReportSDKException.throwReportSDKException(-2147213275, new ErrorMessage(MessageCatalog.getInstance(), "TableNotFound", tokens).format(locale));
                }
                newTableAlias = table.aS();
            } else
            {
                com.dranetor.reports.common.k.b.a(newTableAlias.length() > 0);
            }
        if(setAll)
        {
            com.dranetor.reports.common.k.b.a(newTableAlias.length() == 0 && oldTableAlias.length() == 0);
            // Each table gets its own setDataSource call and so its own new connection: a document
            // with n tables gains n connection definitions, all holding the same data source
            // object.
            com.dranetor.reports.reportdefinition.datainterface.j tableList = reportDef.ah().oy();
            int numTables = tableList.n();
            for(int idxTable = 0; idxTable < numTables; idxTable++)
            {
                cf table = tableList.new__2(idxTable);
                // The table's aK() and aS() values fill the old-alias and new-alias slots.
                setDataSource(reportDef, dataSource, table.aK(), table.aS());
            }

        } else
        {
            setDataSource(reportDef, dataSource, oldTableAlias, newTableAlias);
        }
    }

    /**
     * Creates a connection carrying newDataSourceObj and swaps in a table definition built from
     * the two aliases with no parameters and no command. The driver defaults to crdb_javabeans.dll
     * and becomes crdb_xml.dll for an IXMLDataSet; createConnection then accepts only a ResultSet
     * or an IXMLDataSet and reports any other object as unsupported.
     */
    private void setDataSource(bg reportDef, Object newDataSourceObj, String oldTableAlias, String newTableAlias)
        throws ReportSDKException
    {
        try
        {
            String dbDriver = "crdb_javabeans.dll";
            if(newDataSourceObj instanceof IXMLDataSet)
                dbDriver = "crdb_xml.dll";
            ab connNode = createConnection(reportDef, dbDriver, "", newDataSourceObj);
            m newTableInfo = bb.case_(reportDef, oldTableAlias, newTableAlias, new HashMap(), null, null, connNode);
            reportDef.a(newTableInfo);
        }
        catch(bj ex)
        {
            // The log uses the raw message, while the reported exception carries the message
            // localized to the adapter's locale.
            logger.error("Set data source failed: " + ex.getMessage());
            ReportSDKException.throwReportSDKException(-2147467259, ex.a(locale));
        }
    }

    /**
     * Adds the table from the request to the main document only, with a new connection built from
     * the table's connection info; unlike replaceTable, the driver name is not checked against a
     * list. The builder is given alias, name, qualified name and description, the resulting
     * definition is added, aJ(), aT() and aU() run only after that, and the new ITable is read
     * back by alias.
     */
    public ITable addTable(AddObjectRequest oAddReq)
        throws ReportSDKException
    {
        bg rptDoc = reportDocument;
        Table userTableInfo = (Table)oAddReq.getReqObject();
        IConnectionInfo userConnInfo = userTableInfo.getConnectionInfo();
        if(userConnInfo == null)
            ReportSDKException.throwReportSDKException(-2147213288, "");
        PropertyBag userConnAttrs = userConnInfo.getAttributes();
        String dbDriverName = (String)userConnAttrs.get("Database DLL");
        String serverName = (String)userConnAttrs.get("Server Name");
        if(serverName == null)
            serverName = "";
        // The returned connection is cast to av because the builder below takes that type.
        av logicalConnNode = (av)createConnection(rptDoc, dbDriverName, serverName, null);
        applyConnectionAttributes(rptDoc, logicalConnNode, userConnAttrs, userConnInfo.getUserName(), userConnInfo.getPassword());
        as tdmLists = (as)reportDocument.ah().oy().i();
        ba tableDefBuilder = new ba(tdmLists, logicalConnNode);
        try
        {
            tableDefBuilder.e(userTableInfo.getAlias());
            tableDefBuilder.i(userTableInfo.getName());
            tableDefBuilder.h(userTableInfo.getQualifiedName());
            tableDefBuilder.g(userTableInfo.getDescription());
            m tableDef = m.case_(reportDocument, tableDefBuilder);
            reportDocument.a(tableDef);
            tableDefBuilder.aJ();
            tableDefBuilder.aT();
            tableDefBuilder.aU();
            return TableConverter.getTable(reportDocument, userTableInfo.getAlias());
        }
        catch(bj be)
        {
            // Any bj from building or adding is reported with the same code used for a missing
            // connection info, and an empty message.
            ReportSDKException.throwReportSDKException(-2147213288, "");
        }
        return null;
    }

    /**
     * Recursive: updates each table in rptDoc whose connection matches the request, then repeats
     * for each rptDoc.A(idx) with idx below rptDoc.al(), stopping where al() is zero. Server and
     * database names are passed as read, possibly null, while a null user or password becomes an
     * empty string. A datainterface.g stops the table loop for that document.
     */
    private void applyLogonInfo(SQLLogonInfoRequest context, bg rptDoc)
        throws ReportSDKException
    {
        com.dranetor.reports.common.k.b.a(rptDoc != null && context != null);
        IConnectionInfo newConnInfo = context.getConnectionInfo();
        PropertyBag newAttrs = newConnInfo.getAttributes();
        com.dranetor.reports.reportdefinition.datainterface.j tableList = rptDoc.ah().oy();
        try
        {
            int numTables = tableList.n();
            // matchesConnection builds a property set from the request's driver, server, database,
            // user and password and compares it with the table's connection node.
            for(int idxTable = 0; idxTable < numTables; idxTable++)
                if(matchesConnection(newConnInfo, tableList.new__2(idxTable).aV()))
                    tableList.a(idxTable, (String)newAttrs.get("Server Name"), (String)newAttrs.get("Database Name"), newConnInfo.getUserName() != null ? newConnInfo.getUserName() : "", newConnInfo.getPassword() != null ? newConnInfo.getPassword() : "", true);

        }
        catch(com.dranetor.reports.reportdefinition.datainterface.g ex)
        {
            ReportSDKException.throwReportSDKException(-2147467259, ex.a(locale));
        }
        // subreports get the same logon info
        int numSubreports = rptDoc.al();
        for(int idxSubreport = 0; idxSubreport < numSubreports; idxSubreport++)
            applyLogonInfo(context, rptDoc.A(idxSubreport));

    }

    /**
     * Reads the stored logon values of the table at idxTable into StringBuffers via tableList.a
     * and copies driver, server, database and connection string into a SQL-kind ConnectionInfo.
     * "ReportName" is empty when sectionDef.of().int_() is true and otherwise holds
     * sectionDef.of().am(). A bj is reported with a code distinct from the generic one, plus its
     * localized message.
     */
    private ConnectionInfo buildConnectionInfo(com.dranetor.reports.reportdefinition.datainterface.j tableList, int idxTable)
        throws ReportSDKException
    {
        ConnectionInfo connInfo = new ConnectionInfo();
        connInfo.setKind(ConnectionInfoKind.SQL);
        StringBuffer databaseDLL = new StringBuffer();
        StringBuffer connName = new StringBuffer();
        StringBuffer databaseName = new StringBuffer();
        StringBuffer userID = new StringBuffer();
        StringBuffer password = new StringBuffer();
        StringBuffer useGUI = new StringBuffer();
        try
        {
            tableList.a(idxTable, databaseDLL, connName, databaseName, userID, password, useGUI);
            // The connection string comes from the table's connection node, not from the buffers
            // filled above.
            String conString = tableList.new__2(idxTable).aV().ae();
            PropertyBag attrs = new PropertyBag();
            attrs.put("Server Name", connName.toString());
            attrs.put("Database Name", databaseName.toString());
            attrs.put("Database DLL", databaseDLL.toString());
            attrs.put("Connection String", conString);
            String subReportName = "";
            fa sectionDef = tableList.b();
            if(!sectionDef.of().int_())
                subReportName = sectionDef.of().am();
            attrs.put("ReportName", subReportName);
            connInfo.setAttributes(attrs);
            return connInfo;
        }
        catch(bj be)
        {
            ReportSDKException.throwReportSDKException(-2147215357, be.a(locale));
            return null;
        }
    }

    /**
     * Linear scan that returns true at the first entry connToMatch.do_ reports as matching with a
     * second argument of 0; an empty list gives false. It runs once per considered table, so n
     * tables and k distinct connections cost at most n times k comparisons.
     */
    private boolean containsMatchingConnection(List connectionList, ab connToMatch)
    {
        boolean result = false;
        int shareLogicalConn = 0;
        for(int idxConnInfo = 0; idxConnInfo < connectionList.size(); idxConnInfo++)
            try
            {
                result = connToMatch.do_((ab)connectionList.get(idxConnInfo), shareLogicalConn);
                if(!result)
                    continue;
                result = true;
                break;
            }
            // a failed comparison counts as no match
            catch(al alEx) { }
        return result;
    }

    /**
     * Builds a throwaway driver definition, holding the user's driver, server, database, user ID
     * and password, and compares it with the table's connection node. The definition and its
     * properties are not added to reportDocument. A bj during setup or comparison yields false.
     */
    private boolean matchesConnection(IConnectionInfo userConnInfo, ab logicalConnNode)
    {
        boolean result = false;
        // Same zero second argument to do_ as in containsMatchingConnection.
        int shareLogicalConn = 0;
        PropertyBag userConnAttrs = userConnInfo.getAttributes();
        String dbDriverName = (String)userConnAttrs.get("Database DLL");
        String serverName = (String)userConnAttrs.get("Server Name");
        String databaseName = (String)userConnAttrs.get("Database Name");
        String userID = userConnInfo.getUserName();
        String password = userConnInfo.getPassword();
        try
        {
            a jdbcDriverDef = a.case_(reportDocument);
            ab propertyCollection = jdbcDriverDef.else_();
            l tempProperty = f.case_(reportDocument, propertyCollection, e.d, StringValue.fromString(dbDriverName));
            // Each property's try_() runs right after it is created and before the next is built,
            // in the order driver, server, database, user, password.
            tempProperty.try_();
            tempProperty = f.case_(reportDocument, propertyCollection, e.char_, StringValue.fromString(serverName));
            tempProperty.try_();
            tempProperty = f.case_(reportDocument, propertyCollection, e.l, StringValue.fromString(databaseName));
            tempProperty.try_();
            tempProperty = f.case_(reportDocument, propertyCollection, e.j, StringValue.fromString(userID));
            tempProperty.try_();
            tempProperty = f.case_(reportDocument, propertyCollection, e.if_, StringValue.fromString(password));
            tempProperty.try_();
            result = logicalConnNode.do_(propertyCollection, shareLogicalConn);
        }
        catch(bj ex)
        {
            result = false;
        }
        return result;
    }

    /**
     * Copies every entry of attrs onto the connection. String, Boolean and Number values are
     * converted; a null value or any other type becomes the empty string. A property already
     * present under the same name is updated in place. Otherwise a new property is created, typed
     * by a case-insensitive match on the attribute name, with e.b for unrecognised names.
     */
    private static void applyConnectionAttributes(bg reportDocument, ab propertyCollection, PropertyBag attrs, String userID, String password)
        throws ReportSDKException
    {
        l tempProperty;
        for(Iterator itAttrs = attrs.keySet().iterator(); itAttrs.hasNext();)
        {
            String attributeName = (String)itAttrs.next();
            Object attribute = attrs.get(attributeName);
            c value = null;
            // Example: Boolean.TRUE becomes BooleanValue.TRUE, Integer 1521 becomes
            // NumberValue.fromDouble(1521.0), and a java.util.Date becomes StringValue.empty.
            if(attribute instanceof String)
            {
                String newName = (String)attribute;
                value = StringValue.fromString(newName);
            } else
            if(attribute instanceof Boolean)
            {
                Boolean newBool = (Boolean)attribute;
                value = newBool.booleanValue() ? BooleanValue.TRUE : BooleanValue.FALSE;
            } else
            if(attribute instanceof Number)
            {
                Number newNum = (Number)attribute;
                value = NumberValue.fromDouble(newNum.doubleValue());
            }
            if(value == null)
            {
                value = StringValue.empty;
            }
            try
            {
                // Lookup uses the exact attribute name in the collection's ac() result; the
                // name-to-type mapping below applies only when nothing is found.
                cl foundProperty = (cl)propertyCollection.ac().a(attributeName);
                if(foundProperty != null)
                {
                    foundProperty.int_(value);
                } else
                {
                    e attributeType = e.b;
                    attributeType.a(attributeName);
                    if(attributeName.compareToIgnoreCase("Database DLL") == 0)
                        attributeType = e.d;
                    else
                    if(attributeName.compareToIgnoreCase("Database Name") == 0)
                        attributeType = e.l;
                    else
                    if(attributeName.compareToIgnoreCase("Server Name") == 0)
                        attributeType = e.char_;
                    else
                    if(attributeName.compareToIgnoreCase("Server Type") == 0)
                        attributeType = e.void_;
                    else
                    if(attributeName.compareToIgnoreCase("URI") == 0)
                        attributeType = e.case_;
                    else
                    if(attributeName.compareToIgnoreCase("Connection String") == 0)
                        attributeType = e.f;
                    l property = f.case_(reportDocument, propertyCollection, attributeType, value);
                    if(property == null)
                        ReportSDKException.throwReportSDKException(-2147217395, "");
                    // New properties are added to reportDocument, while an updated existing
                    // property is not added again.
                    reportDocument.a(property);
                }
            }
            catch(bj be)
            {
                // A bj for one attribute is reported at once, so attributes that iteration has not
                // reached yet are not applied.
                ReportSDKException.throwReportSDKException(-2147467259, be.a(reportDocument.I()));
            }
        }

        // User ID and password are always added as fresh e.j and e.if_ properties, with null
        // turned into an empty string; unlike the loop, no existing property is looked up first.
        if(userID == null)
            userID = "";
        if(password == null)
            password = "";
        try
        {
            tempProperty = f.case_(reportDocument, propertyCollection, e.j, StringValue.fromString(userID));
            if(tempProperty == null)
                ReportSDKException.throwReportSDKException(-2147217395, "");
            reportDocument.a(tempProperty);
            tempProperty = f.case_(reportDocument, propertyCollection, e.if_, StringValue.fromString(password));
            if(tempProperty == null)
                ReportSDKException.throwReportSDKException(-2147217395, "");
            reportDocument.a(tempProperty);
        }
        catch(bj be)
        {
            ReportSDKException.throwReportSDKException(-2147467259, be.a(reportDocument.I()));
        }
    }

    /**
     * Creates a connection definition with a.case_, adds it to the document passed in (which may
     * be a subreport and shadows the field of the same name), and returns its property collection
     * from else_(). Driver (e.d) and server name (e.char_) properties are always added; a non-null
     * data source object adds e.else_ for a ResultSet or e.h for an IXMLDataSet, and any other
     * type is reported as UnsupportedDatabaseDriver.
     */
    private ab createConnection(bg reportDocument, String dbDriver, String connName, Object newDataSourceObj)
        throws ReportSDKException
    {
        a jdbcDriverDef = a.case_(reportDocument);
        try
        {
            // The definition is added first, so the properties below are created against a
            // collection that is already in the document.
            reportDocument.a(jdbcDriverDef);
        }
        catch(bj be)
        {
            ReportSDKException.throwReportSDKException(-2147467259, be.getLocalizedMessage());
        }
        ab propertyCollection = jdbcDriverDef.else_();
        try
        {
            l tempProperty;
            tempProperty = f.case_(reportDocument, propertyCollection, e.d, StringValue.fromString(dbDriver));
            if(tempProperty == null)
                ReportSDKException.throwReportSDKException(-2147217395, "");
            reportDocument.a(tempProperty);
            tempProperty = f.case_(reportDocument, propertyCollection, e.char_, StringValue.fromString(connName));
            if(tempProperty == null)
                ReportSDKException.throwReportSDKException(-2147217395, "");
            reportDocument.a(tempProperty);
            if(newDataSourceObj != null)
            {
                com.dranetor.reports.reportdefinition.datainterface.e attributeName = null;
                if(newDataSourceObj instanceof ResultSet)
                    attributeName = e.else_;
                else
                if(newDataSourceObj instanceof IXMLDataSet)
                    attributeName = e.h;
                else
                {
                    logger.error("An unsupported data source object was provided");
                    ReportSDKException.throwReportSDKException(-2147467259, new ErrorMessage(MessageCatalog.getInstance(), "UnsupportedDatabaseDriver").format(locale));
                }
                tempProperty = f.case_(reportDocument, propertyCollection, attributeName, newDataSourceObj);
                if(tempProperty == null)
                    ReportSDKException.throwReportSDKException(-2147217395, "");
                reportDocument.a(tempProperty);
            }
        }
        catch(bj be)
        {
            // Any bj while creating or adding properties is reported with the generic code; the
            // definition added above stays in the document.
            ReportSDKException.throwReportSDKException(-2147467259, be.a(reportDocument.I()));
        }
        return propertyCollection;
    }
}
