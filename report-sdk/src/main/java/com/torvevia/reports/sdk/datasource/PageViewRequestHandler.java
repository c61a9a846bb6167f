/*
 * Answers report viewing requests against one report document: it renders pages and group trees,
 * reports page counts, navigates to groups and report parts, searches text, drills into charts and
 * exports the report, returning ByteArray or PropertyBag results. Each viewing request is first
 * turned into ViewSettings. getPageFormatter then uses those settings to check logon, reuse or
 * rebuild the cached page formatter and position it on the requested page, drilling into a
 * subreport when a containing offset is set. The cached formatter is the main shared state:
 * several methods replace it, refreshData clears it, and the exporter factory is kept once
 * created. Engine failures are turned into ReportSDKException subtypes with MessageCatalog text,
 * and cause chains are searched so that missing logon or parameter values surface as their own
 * exception types.
 */
package com.torvevia.reports.sdk.datasource;

import com.torvevia.reports.sdk.ErrorMessage;
import com.torvevia.reports.sdk.MessageCatalog;
import com.torvevia.reports.sdk.support.ParameterFieldCollector;
import com.dranetor.proxy.remoteagent.FetchReportPartRequest;
import com.dranetor.proxy.remoteagent.FetchReportViewingRequest;
import com.dranetor.proxy.remoteagent.RefreshDataRequest;
import com.dranetor.reports.common.a2;
import com.dranetor.reports.common.ad;
import com.dranetor.reports.common.bj;
import com.dranetor.reports.common.d.ab;
import com.dranetor.reports.common.d.p;
import com.dranetor.reports.common.j.m;
import com.dranetor.reports.dataengine.a0;
import com.dranetor.reports.dataengine.bk;
import com.dranetor.reports.dataengine.v;
import com.dranetor.reports.exportinterface.ExportPageFormatProperty;
import com.dranetor.reports.exportinterface.IDestinationExporter;
import com.dranetor.reports.exportinterface.IDestinationExporterFactory;
import com.dranetor.reports.exportinterface.IExportDestination;
import com.dranetor.reports.exportinterface.IExportFormat;
import com.dranetor.reports.exportinterface.IFormatExporter;
import com.dranetor.reports.exportinterface.IFormatExporterFactory;
import com.dranetor.reports.exportinterface.exceptions.ExportException;
import com.dranetor.reports.exportinterface.exceptions.UnknownExportFormatException;
import com.dranetor.reports.formatter.formatter.objectformatter.a1;
import com.dranetor.reports.formatter.formatter.objectformatter.a6;
import com.dranetor.reports.formatter.formatter.objectformatter.af;
import com.dranetor.reports.formatter.formatter.objectformatter.b2;
import com.dranetor.reports.formatter.formatter.objectformatter.bu;
import com.dranetor.reports.formatter.formatter.objectformatter.cf;
import com.dranetor.reports.queryengine.al;
import com.dranetor.reports.queryengine.bl;
import com.dranetor.reports.reportdefinition.am;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.reports.reportdefinition.dx;
import com.dranetor.reports.reportdefinition.fa;
import com.dranetor.reports.reportdefinition.h7;
import com.dranetor.reports.reportdefinition.kr;
import com.dranetor.sdk.occa.report.data.GroupPath;
import com.dranetor.sdk.occa.report.data.IConnectionInfo;
import com.dranetor.sdk.occa.report.data.IGroupPath;
import com.dranetor.sdk.occa.report.exportoptions.ICharacterSeparatedValuesExportFormatOptions;
import com.dranetor.sdk.occa.report.exportoptions.ICharacterSeparatedValuesExportFormatOptions.ExportMode;
import com.dranetor.sdk.occa.report.exportoptions.ICharacterSeparatedValuesExportFormatOptions.ExportSectionsOption;
import com.dranetor.sdk.occa.report.exportoptions.IEditableRTFExportFormatOptions;
import com.dranetor.sdk.occa.report.exportoptions.IPageBasedExportFormatOptions;
import com.dranetor.sdk.occa.report.exportoptions.ReportExportFormat;
import com.dranetor.sdk.occa.report.lib.ByteArray;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.occa.report.lib.ReportSDKLogonException;
import com.dranetor.sdk.occa.report.lib.ReportSDKParameterFieldException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.Stack;

/**
 * Each instance works over one report document handed to the base adapter and keeps a page
 * formatter and an exporter factory between calls, so requests on the same instance share and
 * replace that state. Every public request method turns engine exceptions into ReportSDKException
 * or its logon and parameter variants, with text in the adapter's locale.
 */
public class PageViewRequestHandler extends BaseAdapter
{
    /**
     * Outside code can only get an instance through this method, because the constructor is
     * private. It adds nothing beyond calling the constructor, so any ReportSDKException from the
     * base adapter's setup passes straight through.
     */
    public static PageViewRequestHandler create(bg doc)
        throws ReportSDKException
    {
        return new PageViewRequestHandler(doc);
    }

    private PageViewRequestHandler(bg doc)
        throws ReportSDKException
    {
        // The base adapter receives the document. The fields used throughout, such as
        // reportDocument, logger and locale, are not declared in this class.
        super(doc);
        if (logger.isDebugEnabled()) {
            logger.debug("PageViewRequestHandler has been successfully created");
        }
    }
    
    /**
     * Converts a viewing request into ViewSettings. For the main report, the requested group path
     * and page are used directly. For a subreport the roles swap: the containing group path,
     * containing page and containing offset locate the subreport on a main-report page, while the
     * request's own group path and page apply inside the subreport. Example: asking for page 2 of
     * subreport S, which sits on main page 5, yields pageNumber 5, subreportPageNumber 2 and
     * subreportName S.
     */
    private ViewSettings createViewSettings(FetchReportViewingRequest req)
    {
        /////////////////////////////
        //  Group Context settings
        int pageNumber = req.getPageN();
        // Page numbers are one-based. Zero or any negative value is raised to 1, so a request for
        // page -3 views page 1.
        if (pageNumber < 1) pageNumber = 1;

        // Same clamp as above, applied to the main-report page that holds a subreport; it only
        // matters when a subreport name is given.
        int containingPageN = req.getContainingPageN();
        if (containingPageN < 1)
        containingPageN = 1;

        // With no group path, the view context stays a0.if_, which is also the default
        // ViewSettings starts from.
        a0 groupCxt = a0.if_;
        if (req.getGroupPath() != null)
        {
            ad groupPath = 
                new ad(req.getGroupPath().toIntArray());
            groupCxt = new a0(groupPath);
        }

        ViewSettings settings = new ViewSettings();
        settings.viewContext = groupCxt;
        settings.pageNumber = pageNumber;

        /////////////////////////////////
        //  Handle subreport
        String subreportName = req.getSubreportName();
        // The name must be non-null because it is dereferenced here. An empty string, compared
        // ignoring case, selects the main-report path and leaves the subreport fields at their
        // defaults.
        if (!subreportName.equalsIgnoreCase(""))
        {
            // The request's own group context moves to parentContext. getPageFormatter later
            // applies it to the subreport formatter when parentContext.if_() is true.
            settings.parentContext = groupCxt;

            // getContainingGroupPath is read without a null check, so a request that names a
            // subreport has to carry the containing group path.
            ad parentGroupPath = 
                new ad(req.getContainingGroupPath().toIntArray());
            settings.viewContext = new a0(parentGroupPath);

            int x = req.getContainingXOffset();
            int y = req.getContainingYOffset();
            // getPageFormatter and exportReport test for a non-null containingOffset to decide
            // that a subreport is being viewed, so it is set only on this branch.
            settings.containingOffset = new a2(x, y);

            // The request's page number now refers to the subreport, and the main report is
            // positioned on the page that contains it.
            settings.subreportPageNumber = pageNumber;
            settings.pageNumber = containingPageN;        
            settings.subreportName = subreportName;
        }

        return settings;          
    }

    /**
     * Rebuilds the document's data by running a v engine over reportDocument, then drops the
     * cached page formatter. The request argument is not read.
     */
    public void refreshData(RefreshDataRequest req)
        throws ReportSDKException
    {
            try
            {
                v engine = 
                    new v(reportDocument, true);
                engine.try_();
                // Clearing the cache makes the next getPageFormatter or getPartFormatter call
                // build a fresh formatter from the document, instead of reusing one made before
                // the refresh.
                pageFormatter = null;
            }
            catch (bj be)
            {
                logger.error("Exception occured while attempting to refresh report ", be);
                // The engine's bj is reported with its own localized text rather than a
                // MessageCatalog entry.
                ReportSDKException.throwReportSDKException(-2147467259, 
                        be.a(locale));
            }
    }

    /**
     * Renders one page, of the main report or of a subreport, into a ByteArray. getPageFormatter
     * does the logon check, formatter reuse and page positioning; az() yields the formatted page;
     * renderPage serializes it. A failure is first checked for a logon cause and otherwise
     * reported as ErrorFormattingPage.
     */
    public ByteArray getPage(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        ViewSettings vs = createViewSettings(req);

        /////////////////////////////////
        //  Handle subreport
        if (logger.isDebugEnabled()){
            if (vs.subreportName != ""){
                logger.debug("Requesting page "+vs.subreportPageNumber+
                             "of subreport "+ vs.subreportName);
            }
            else{
                logger.debug("Requesting page "+vs.pageNumber);
            }
        }
        
        /////////////////////////////////////////////
        //  This is where we actually go off
        //  with the page request
        try
        {
            // The formatter returned is already positioned on the requested page, or on the
            // subreport page, so az() gives that page's result.
            com.dranetor.reports.formatter.formatter.e.j pf = getPageFormatter(vs);
            // now render the page
            com.dranetor.reports.formatter.formatter.e.f pr = pf.az();
            
            // The document passed to the serializer comes from the formatter via y().mX(). By
            // contrast, getReportPartPage passes reportDocument.ah().
            return renderPage(pf.y().mX(), pr);
        } 
        catch(bj be)
        {
            logger.error("Error formatting page", be);

            //  Check if the user needs logon info
            bj currentException = be;
            // Walks the cause chain from the outermost bj inward. If any link is a bl, a logon
            // exception is raised instead of a formatting error. Example: a bj wrapping a bj
            // wrapping a bl reaches the bl on the third pass.
            for (;;)
            {
                if (currentException instanceof bl)
                {
                    bl le = (bl) currentException;
                        
                    if (logger.isDebugEnabled()){
                        logger.debug("Need to logon for table: " +
                                     le.getMessage());
                    }
                    // The table text stays empty when do_() returns null, so the LogonFailed
                    // message is still built with one argument.
                    String table = "";
                    if (le.do_() != null){
                        table = le.do_().toString();
                    }
                    String[] args = new String[1];
                    args[0] = table;
                    ReportSDKLogonException.throwReportSDKLogonException(-2147467259, 
                                new ErrorMessage(
                                    MessageCatalog.getInstance(),
                                    "LogonFailed", 
                                    args).getMessage(locale));
                }
                
                // The walk stops at the first cause that is not a bj, including a null cause, so a
                // bl behind some other exception type is not found.
                if (!(currentException.getCause() instanceof bj))
                {
                    break;
                }
                
                currentException = (bj) 
                    currentException.getCause();
            }
                        
            //  Let the client know what happened
            String[] args = new String[1];
            // The ErrorFormattingPage message carries the outermost exception's localized text,
            // not the text of the deepest cause.
            args[0] = be.a(locale);
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorFormattingPage",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        }
        catch (IOException ioe)
        {
            logger.error("Error encapsulating page", ioe);
            //  Let the client know what happened
            String[] args = new String[1];
            // An IOException here comes from writing or reading the in-memory page stream in
            // renderPage. Its localized text fills the same message slot.
            args[0] = ioe.getLocalizedMessage();
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorFormattingPage",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        } 
        
        // Reached only after an error path above has been taken.
        return null;
    }

    /**
     * Serializes part of the group tree into a ByteArray. It starts at child number startNumber,
     * goes levelsPastRoot levels below the root, and optionally follows the branch given by the
     * totaller branch ids. The bytes are produced the same way as in renderPage, through a p
     * writer over an in-memory m stream.
     */
    public ByteArray getGroupTree(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        ViewSettings vs = createViewSettings(req);
        // getPageFormatter runs before the try, so logon and parameter errors reach the caller as
        // raised there, not as ErrorFetchingGroupTree.
        com.dranetor.reports.formatter.formatter.e.j pf = getPageFormatter(vs);

        // Serialize the group tree into an OutputStream
        m os = 
            new m();

        // Same writer size as in renderPage.
        int page_size = 1360;
        p writer = new p(os, page_size);
        
        int startNumber = req.getStartChildNumber();
        int levelsPastRoot = req.getNumberOfLevelPastRoot();
        // A request without a totaller branch passes null instead of an ad to if_.
        int[] nodeIDs = null;
        if (req.getTotallerBranch() != null)
        {
            nodeIDs = req.getTotallerBranch().toIntArray();
        } 

        //  This is where we actually go off with the 
        //  group tree request
        int[] index_Buffer = new int[25];
        try {
            pf.if_(writer,
                                           ((nodeIDs != null) ? 
                                           new ad(nodeIDs) : null),
                                           startNumber,
                                           levelsPastRoot,
                                           index_Buffer);

        // The writer is finished with a() before the stream is taken with os.a(), the same order
        // renderPage follows.
        writer.a();
        InputStream pageData = os.a();
        os.close();
        
        // Now put the output stream into our ByteArray directly
        byte[] data = new byte[pageData.available()];
        pageData.read(data);
        return new ByteArray(data);
        }
        catch (ab te)
        {
            logger.error("Error encapsulating group tree");

            //  Let the client know what happened
            String[] args = new String[1];
            args[0] = te.a(locale);
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorFetchingGroupTree",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        }
        catch (IOException ioe)
        {
            logger.error("Error encapsulating group tree");

            //  Let the client know what happened
            String[] args = new String[1];
            args[0] = ioe.getLocalizedMessage();
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorFetchingGroupTree",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        }
        
        return null;
    }

    /**
     * Returns the report's total page count as decimal text bytes. The formatter is positioned
     * with null_(Integer.MAX_VALUE), and the int that call returns is what gets encoded. For 12
     * pages the result is the bytes of "12".
     */
    public ByteArray getPageCount(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        ViewSettings vs = createViewSettings(req);
        com.dranetor.reports.formatter.formatter.e.j pf = getPageFormatter(vs);

        try
        {
            String resultString = 
                Integer.toString(
                    pf.null_(Integer.MAX_VALUE));
            // getBytes uses the platform default charset.
            return new ByteArray(resultString.getBytes());
        }
        catch (com.dranetor.reports.formatter.formatter.c ce)
        {
            logger.error("Error fetching total page count", ce);

            //  Let the client know what happened
            String[] args = new String[1];
            args[0] = ce.a(locale);
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorFetchingTotalPageCount",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        }

        return null;
    }

        ////////////////////////////////////////////////
        // Move to a group and return that groups
        // page number
    public ByteArray moveToGroup(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        // The view settings are built only to obtain a formatter for the request's context; the
        // target group comes from the search path.
        ViewSettings vs = createViewSettings(req);
        com.dranetor.reports.formatter.formatter.e.j pf = getPageFormatter(vs);

        // getSearchPath is read without a null check, so a group navigation request has to carry
        // one.
        ad groupPath = new ad(req.getSearchPath().toIntArray());
        try
        {
            // The int that new__2 returns for the group path is sent back as decimal text, in the
            // same form as the page count.
            int totalPages = pf.new__2(groupPath);
            String resultString = Integer.toString(totalPages);
            return new ByteArray(resultString.getBytes());
        }
        catch (com.dranetor.reports.formatter.formatter.c ce)
        {
            logger.error("Error moving to group"+groupPath.toString());

            //  Let the client know what happened
            String[] args = new String[1];
            args[0] = ce.a(locale);
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorNavigatingToGroup",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        }
        return null;
    }

        ///////////////////////////////////////////////
        //  Search the report for a string
    public ByteArray searchText(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        // Searches for text starting from the requested page. It returns the page of the hit as
        // decimal text, or "0" when nothing matches.
        String searchString = req.getSearchString();        

        if (logger.isDebugEnabled()){
            logger.debug("Searching for text '"+searchString+"'");
        }

        // The search options are fixed, whatever the request holds: searchBackwards is false,
        // conducted2000Search is false and matchCase is true.
        boolean searchBackwards = false;
        boolean conducted2000Search = false;
        boolean matchCase = true;

        kr whereToSearch = 
            new kr(
                searchBackwards,
                conducted2000Search,
                matchCase);

        com.dranetor.reports.formatter.formatter.i targetLocation = 
            new com.dranetor.reports.formatter.formatter.i();
        // A formatter is fetched for the request's view context, and the b search engine works
        // through it.
        com.dranetor.reports.formatter.formatter.e.j pf = getPageFormatter(createViewSettings(req));

        // The raw page number is used here, without the clamp that createViewSettings applies. A
        // request for page 0 therefore positions the formatter on page 1 but seeds the search with
        // 0.
        int currentPage = req.getPageN();
        com.dranetor.reports.formatter.formatter.b searchEngine = 
            new com.dranetor.reports.formatter.formatter.b(pf);

        int resultNumber = 0;
        // The starting position is passed as a one-element Stack of Integer. On success, the
        // result is taken by popping targetLocation.a.
        Stack curSearchPos = new Stack();
        curSearchPos.push(new Integer(currentPage));
        boolean searchResult = searchEngine.a(curSearchPos, 
                                                whereToSearch, 
                                                searchString,
                                                targetLocation);
        // When a returns false, resultNumber stays 0, and that is what the caller receives for no
        // match.
        if (searchResult)
        {
            resultNumber = ((Integer)targetLocation.a.pop()).intValue();
        }
        String resultString = Integer.toString(resultNumber);
        return new ByteArray(resultString.getBytes());
    }

    /////////////////////////////////////////////
    //  Drill down on a chart object
    public PropertyBag drillDownChart(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        try
        {
            com.dranetor.reports.formatter.formatter.e.j pf = getPageFormatter(createViewSettings(req));
            com.dranetor.reports.formatter.formatter.e.f  pr = pf.az();                          

            int x_offset = req.getXOffset();
            int y_offset = req.getYOffset();
            a2 pt = new a2(x_offset, y_offset);
            b2  selectedObject = pr.a(pt);
            // The formatter is cast to formatter.e.l, so getPageFormatter must have returned an l
            // here; otherwise a ClassCastException is thrown.
            com.dranetor.reports.totaller.d totaller_chart = drillDownOnObject(selectedObject, pt,
                    (com.dranetor.reports.formatter.formatter.e.l) pf);
            // null means the object at the point was not an a1.
            if (totaller_chart == null) return null;
            
            return buildDrillDownBag(totaller_chart);
        }
        catch (bj be)
        {
            logger.error("Error drilling down on chart");

            //  Let the client know what happened
            String[] args = new String[1];
            args[0] = be.a(locale);
            ErrorMessage errMsg = new ErrorMessage(
                    MessageCatalog.getInstance(),
                    "ErrorDrillingDownOnChart",
                    args);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      errMsg.getMessage(locale));
        }

        return null;
    }

    /////////////////////////////////////
    //  Export the report
    public ByteArray exportReport(FetchReportViewingRequest req)
        throws ReportSDKException
    {
        Properties printOptions = new Properties();
        // options starts as the same object as printOptions, so the CSV and RTF settings written
        // below reach the exporter. When default export options are requested, options is replaced
        // and those settings are no longer used.
        Properties options = printOptions;
        String formatProperty = null;
        int fi = 0;
        // di stays 0, so the disk exporter's destination factory 0 is used for every export.
        int di = 0;

        // The exported file is written under java.io.tmpdir with a random base name.
        String tmpDir = System.getProperty("java.io.tmpdir");

        // The factory is made on first use and kept in the field; getExportFormats creates it the
        // same way.
        if (exporterFactory == null)
        {
            exporterFactory = 
                new com.dranetor.reports.formatter.a.c();
        }

        // For this exporting with the disk exporter
        //   we are always going to write to a temporary file
        String diskExporter = "com.dranetor.reports.exporters.destination.disk.DiskExporter";
        // The destination exporter is loaded by its class name, and a null result means it could
        // not be loaded.
        IExportDestination destExporter = 
            (IExportDestination) exporterFactory.a(diskExporter);
        if (destExporter == null)
        {
            logger.error("Failed to load "+ diskExporter);
            String[] args = new String[1];
            args[0] = diskExporter;
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      new ErrorMessage(
                                                          MessageCatalog.getInstance(),
                                                          "FailedToLoadExporter",
                                                          args).getMessage(locale));
        }

        //     Determine which exporter we need to use
        //  to handle the request export format
        Object formatOptions = req.getExportFormatOptions();

        // Each supported code maps to a format exporter name and a factory index, and codes 1 and
        // 3 share the same mapping. The pairs chosen here, such as xsepv with 3 or xrtf with 1,
        // match identifiers that getExportFormats recognizes, such as "xsepv.3" and "xrtf.1". Any
        // other code ends in UnsupportedExportFormat.
        switch(req.getExportFormat())
        {
            case 0:
            {
                formatProperty = "xcr";
                fi = 0;
                break;
            }
            case 1:
            case 3:
            {
                formatProperty = "xrtf";
                fi = 0;
                break;
            }
            case 5:
            {
                formatProperty = "xpdf";
                fi = 0;
                break;
            }
            case 8:
            {
                formatProperty = "xsepv";
                fi = 3;
                // Options are copied only when the request carries character-separated values
                // options; otherwise printOptions stays empty for this format.
                if (formatOptions instanceof ICharacterSeparatedValuesExportFormatOptions)
                {
                    // copy over all the options.
                    ICharacterSeparatedValuesExportFormatOptions sepvOptions = (ICharacterSeparatedValuesExportFormatOptions)formatOptions;
                    
                    String fieldSeparator = sepvOptions.getSeparator();
                    // Separator and delimiter are added only when set; a null value leaves that
                    // key out of printOptions.
                    if (null != fieldSeparator)
                    {
                        printOptions.put("FieldSeparator", fieldSeparator);
                    }
                    
                    String fieldDelimiter = sepvOptions.getDelimiter();
                    if (null != fieldDelimiter)
                    {
                        printOptions.put("FieldDelimiter", fieldDelimiter);
                    }

                    // Each enum value is written as a fixed text value. A mode that matches
                    // neither constant, including null, adds no Mode key.
                    ExportMode mode = sepvOptions.getExportMode();
                    if (ExportMode.legacyMode == mode)
                    {
                        printOptions.put("Mode", "LegacyMode");
                    }
                    else if (ExportMode.standardMode == mode)
                    {
                        printOptions.put("Mode", "StandardMode");
                    }
                    
                    // Report and group section behaviour use the same three-way mapping; an
                    // unmatched value leaves that key absent.
                    ExportSectionsOption reportSections = sepvOptions.getReportSectionsOption();
                    if (ExportSectionsOption.doNotExport == reportSections)
                    {
                        printOptions.put("ReportSectionsBehaviour", "DoNotExport");
                    }
                    else if (ExportSectionsOption.exportIsolated == reportSections)
                    {
                        printOptions.put("ReportSectionsBehaviour", "ExportIsolated");
                    }
                    else if (ExportSectionsOption.export == reportSections)
                    {
                        printOptions.put("ReportSectionsBehaviour", "Export");
                    }

                    ExportSectionsOption groupSections = sepvOptions.getGroupSectionsOption();
                    if (ExportSectionsOption.doNotExport == groupSections)
                    {
                        printOptions.put("GroupSectionsBehaviour", "DoNotExport");
                    }
                    else if (ExportSectionsOption.exportIsolated == groupSections)
                    {
                        printOptions.put("GroupSectionsBehaviour", "ExportIsolated");
                    }
                    else if (ExportSectionsOption.export == groupSections)
                    {
                        printOptions.put("GroupSectionsBehaviour", "Export");
                    }
                    
                    // The booleans are stored as "true" or "false" text, because the values put
                    // here are strings.
                    printOptions.put("UseReportDateFormat", Boolean.toString(sepvOptions.getPreserveDateFormatting()));
                    printOptions.put("UseReportNumericFormat", Boolean.toString(sepvOptions.getPreserveNumberFormatting()));
                }
                
                break;
            }
            case 10:
            {
                formatProperty = "xrtf";
                fi = 1;

                // For editable RTF only the page-break flag is copied, again as "true" or "false".
                if (formatOptions instanceof IEditableRTFExportFormatOptions)
                {
                    IEditableRTFExportFormatOptions rtfOptions = (IEditableRTFExportFormatOptions) 
                        formatOptions;
                    printOptions.put("ExportPageBreaks", Boolean.toString(rtfOptions.getInsertPageBreaks()));
                }
                
                break;
            }
               
            default:
            {
                logger.error("Export format is not known/supported");
                ReportSDKException.throwReportSDKException(-2147467259,
                                                          new ErrorMessage(
                                                              MessageCatalog.getInstance(),
                                                              "UnsupportedExportFormat").getMessage(locale));
            }
        }

        // The format exporter is looked up by the name chosen in the switch; null means it could
        // not be loaded.
        IExportFormat fmtExporter =
            (IExportFormat) exporterFactory.if_(formatProperty);
        if (fmtExporter == null)
        {
            logger.error("Failed to load format exporter "+ formatProperty);
            String[] args = new String[1];
            args[0] = formatProperty;
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      new ErrorMessage(
                                                          MessageCatalog.getInstance(),
                                                          "FailedToLoadExporter",
                                                          args).getMessage(locale));
        }

        //  Now begin the export
        try
        {
            //   Generate a temporary destination name
            String baseName = randomString(10);

            IDestinationExporterFactory destFct = 
                destExporter.getDestinationFactory(di);

            // These two properties give the disk destination its output directory and a freshly
            // generated random base name for the file.
            Properties printProperties = new Properties();
            printProperties.setProperty("export.destination.outputdir", tmpDir);
            printProperties.setProperty("export.destination.basefilename", baseName);
        
            // fi selects which factory of the format exporter is used, for example 3 for
            // character-separated values and 1 for editable RTF.
            IFormatExporterFactory fmtFct = 
                (IFormatExporterFactory) fmtExporter.getFormatterFactory(fi);            

            //  Use the options that are stored with the
            //   report if the user asked for this feature
            if (req.getUseDefaultExportOptions()){
                // The report's stored options for this format tag and type replace the
                // request-based options. If the report has none, the factory defaults are used.
                // Either way, the printOptions built from the request are left out.
                options = 
                    reportDocument.y(
                            fmtFct.getFormatTag(), 
                            fmtFct.getFormatType());
                if (null == options) options = fmtFct.getDefaultProperties();
            }

            //  Apply page specific export options if we can
            if (formatOptions instanceof IPageBasedExportFormatOptions)
            {
                IPageBasedExportFormatOptions pageOptions = 
                    (IPageBasedExportFormatOptions) formatOptions;

                // An unset start page counts as the first page
                //     when an end page is given
                int start_page = pageOptions.getStartPageNumber();
                int end_page = pageOptions.getEndPageNumber();

                // A missing start page with an end page means "from the first page": start 0 and
                // end 5 become the range "1-5".
                if ((start_page == 0) && (end_page > 0))
                    start_page = 1;
                
                // With start 0 and end 0, no range is set. When start equals end only one number
                // is written, so 3 and 3 become "3". The range is written into whichever options
                // object is current at this point.
                if ((start_page > 0))
                {                    
                    StringBuffer pageRangeStr = new StringBuffer();
                
                    pageRangeStr.append(start_page);
                    if (start_page != end_page)
                    {
                        pageRangeStr.append('-');
                        pageRangeStr.append(end_page);
                    }

                    // add a simple range property...
                    if (pageRangeStr.length() > 0)
                        options.setProperty(ExportPageFormatProperty.PAGE_RANGE, pageRangeStr.toString());
                }
            }
            
            IFormatExporter expFormat = 
                fmtFct.createExporter(options);
            IDestinationExporter expDest = 
                destFct.createExporter(printProperties);

            // The view settings are rebuilt from the request to choose between a whole-report
            // export and a subreport export.
            ViewSettings vs = createViewSettings(req);
            
            //  Basic case - no subreport
            a0 groupContext = vs.viewContext;
            am subreport = null;
            com.dranetor.reports.dataengine.h caller = null;
            a0 parentContext = null;
            // The subreport path is taken only when the request named a subreport, which is when
            // containingOffset is set.
            if (vs.containingOffset != null)
            {
                //  See if it needs to be a subreport
                //  Figure out what the structure was in the preview instance
                //   in order to build an export tree
                com.dranetor.reports.formatter.formatter.e.j previewPageFormatter = 
                    com.dranetor.reports.formatter.formatter.e.p.a(reportDocument.ah(),
                                                     groupContext);
                // The preview formatter, built just above for the containing group context, is
                // positioned on the containing page before the hit test, leaving the cached
                // pageFormatter untouched.
                previewPageFormatter.null_(vs.pageNumber);                                
                com.dranetor.reports.formatter.formatter.e.f pr = previewPageFormatter.az();                          
                b2 selectedObject = pr.a(vs.containingOffset);
                
                //  Now extract the needed subreport related 
                //    objects from the preview object model                          
                af formatObj = selectedObject.if_;
                // getSubreportFromObject returns null when the object at the offset is neither a
                // cf nor an a6, and the export then falls back to the whole-report branch below.
                subreport = getSubreportFromObject(formatObj);
                caller = formatObj.char_(true);
                parentContext = vs.parentContext;
            }

            // Both the am and the caller are needed for the subreport form of the export.
            // checkLogonInfo then checks only that subreport's tables, looked up by name.
            if (null != subreport && 
                null != caller)
            {
                //  Now make sure that logon info
                //      is in place
                String subreport_name = subreport.gH();
                checkLogonInfo(subreport_name);
                exporterFactory.a(expFormat, 
                                       expDest, 
                                       reportDocument, 
                                       groupContext, 
                                       subreport, 
                                       caller, 
                                       parentContext);
            }
            else
            {
                //  Now make sure that logon info
                //      is in place
                checkLogonInfo("");
                // The empty name makes checkLogonInfo check the main report and its linked
                // subreports before the whole-report export for groupContext.
                exporterFactory.a(expFormat, 
                                       expDest, 
                                       reportDocument, 
                                       groupContext);
            }

            //  Pickup the exported content and return it back to the caller
            try
            {
                //  Read in the file and return it back to the caller
                InputStream[] fl_strms = expDest.getExportedFileStreams();
                // Only the first exported stream is returned, read whole; every stream is closed.
                // No streams at all is reported as a failed export.
                if (fl_strms.length > 0)
                {
                    //  Use the first of the exported streams
                    //      and close the rest.
                    InputStream str = fl_strms[0];
                    // Every stream after the first is closed before the first one is read.
                    for (int i=1;i<fl_strms.length;i++)
                    {
                        fl_strms[i].close();
                    }
                    
                    byte[] stream_bytes;
                    try
                    {
                        // readAllBytes reads the first stream to its end, and the finally block
                        // closes it even when reading fails.
                        stream_bytes = str.readAllBytes();
                    }
                    finally
                    {
                        str.close();
                    }
                    return new ByteArray(stream_bytes);
                }
                else
                {
                    logger.error("Error no exported file produced");
                    ReportSDKException.throwReportSDKException(-2147467259,
                                                               new ErrorMessage(
                                                                   MessageCatalog.getInstance(),
                                                                   "FailedToExportReport").getMessage(locale));
                }
            }
            catch (IOException ioe)
            {
                // An IOException while reading or closing the exported streams is reported as
                // FailedToExportReport.
                logger.error("Error serializing exported file");
                ReportSDKException.throwReportSDKException(-2147467259,
                                                           new ErrorMessage(
                                                                   MessageCatalog.getInstance(),
                                                                   "FailedToExportReport").getMessage(locale));
            }

        }
        catch(UnknownExportFormatException ue)
        {
            // UnknownExportFormatException is reported with its own localized text.
            logger.error("Unknown export format ", ue);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      ue.a(locale));
        }
        catch(com.dranetor.reports.formatter.formatter.c ce)
        {
            // checkParameterFields accepts a bj, so formatter.c and ExportException are both bj
            // types. A dataengine.l anywhere in their cause chain becomes a
            // ReportSDKParameterFieldException before the generic failure is raised.
            checkParameterFields(ce);
            logger.error("Failed to export report ", ce);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      new ErrorMessage(
                                                          MessageCatalog.getInstance(),
                                                          "FailedToExportReport").getMessage(locale));
        }
        catch(ExportException ee)
        {
            checkParameterFields(ee);
            logger.error("Failed to export report ", ee);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      new ErrorMessage(
                                                          MessageCatalog.getInstance(),
                                                          "FailedToExportReport").getMessage(locale));
        }
        return null;
    }

    //  Get the report part formatter of the main report
    private com.dranetor.reports.formatter.formatter.e.d getPartFormatter()
        throws ReportSDKException
    {
        // Returns the report-part formatter of the main report after checking main-report logon.
        // When no page formatter is cached, one is built for a0.if_. A cached formatter is reused
        // whatever its context, and ax() is taken from it.
        this.checkLogonInfo("");
        
        try
        {
            if (pageFormatter == null)
            {
                pageFormatter = com.dranetor.reports.formatter.formatter.e.p.a(reportDocument.ah(),a0.if_);
            }
            return pageFormatter.ax();
        }
        catch (com.dranetor.reports.formatter.formatter.c ce)
        {
            checkParameterFields(ce);
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      ce.a(locale));
        }
        return null;
    }

    /**
     * Renders one page of a report part. The part is named by object names and data context, and
     * the page request carries the page size, search direction, bookmark data context and page
     * number.
     */
    public ByteArray getReportPartPage(FetchReportPartRequest req)
        throws ReportSDKException
    {
        String searchObjectName = req.getObjectNames();
        String searchContext = req.getDataContext();
        bu reportPartId = new bu(searchObjectName, searchContext);
        
        String searchDataContext = req.getBookmarkDataContext();

        // getBookmarkDataContext must be non-null here, and an empty value is passed on as null.
        com.dranetor.reports.formatter.formatter.e.e pageRequest = 
            new com.dranetor.reports.formatter.formatter.e.e(req.getPageSize(),
                req.getIsSearchForward(),
                (searchDataContext.equals("") ? null : searchDataContext),
                req.getPageNumber());
        try
        {
            // get page search helper object
            com.dranetor.reports.formatter.formatter.e.f pr  = getPartFormatter().a(reportPartId,pageRequest);

            // The main document from reportDocument.ah() is passed to renderPage.
            return renderPage(reportDocument.ah(), pr);
        } 
        catch(bj be)
        {
            // A dataengine.l in the cause chain is raised as a ReportSDKParameterFieldException
            // first; otherwise the bj's own text is reported.
            checkParameterFields(be);
            logger.error("Error formatting report part page", be);

            //  Let the client know what happened
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      be.a(locale));
        }
        catch (IOException ioe)
        {
            logger.error("Error encapsulating report part page", ioe);
            //  Let the client know what happened
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      ioe.getLocalizedMessage());
        } 
        
        return null;
    }

    /**
     * Finds the object named in a report part, treats the request point on it as a selection, and
     * drills down as drillDownChart does. Returns null when the part id has no object name or the
     * object is not an a1.
     */
    public PropertyBag drillDownReportPart(FetchReportPartRequest req)
        throws ReportSDKException
    {
        try
        {
            String searchObjectName=req.getObjectNames();
            String searchContext=req.getDataContext();
            bu reportPartId=new bu(searchObjectName,searchContext);
             
            // An id whose if_ is null or empty names nothing to drill into, so null is returned
            // before any formatter is touched.
            if(reportPartId.if_==null)
                return null;
            
            if(reportPartId.if_.length()==0)
                return null;
            
            String searchDataContext=req.getBookmarkDataContext();

            com.dranetor.reports.formatter.formatter.e.e pageRequest=new com.dranetor.reports.formatter.formatter.e.e(req.getPageSize(),
                                                                 req.getIsSearchForward(),
                                                                 (searchDataContext.equals("") ? null : searchDataContext),
                                                                 req.getPageNumber());
                                                                 
            // The same part formatter serves both the lookup and the drill-down, so the totaller
            // comes from its ay().
            com.dranetor.reports.formatter.formatter.e.d partsPf = getPartFormatter();
            com.dranetor.reports.formatter.formatter.e.f pr = partsPf.a(reportPartId,pageRequest);
        
             af selectedFormatObject=pr.do_(reportPartId.if_);
            int x_offset = req.getXOffset();
            int y_offset = req.getYOffset();
            a2 pt = new a2(x_offset, y_offset);
            
            // A new b2 pairs the found object with the request point, because the object was
            // located by name rather than by a hit test.
            com.dranetor.reports.totaller.d totaller_chart = drillDownOnObject(new b2(selectedFormatObject, pt), pt,partsPf);
            if (totaller_chart == null) return null;
            
            return buildDrillDownBag(totaller_chart);
        }
        catch (bj e)
        {
            logger.error("Error drilling down on chart");
            //  Let the client know what happened
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      e.a(locale));
        }

        return null;
    }

    /**
     * Moves the view to a report part given by the "ObjectName" and "DataContext" entries of the
     * bag. Returns a bag with "PageNumber" and "SectionNumber", plus the drill-down entries when
     * the result has a totaller. Returns null when the name is empty or the part is not resolved.
     */
    public PropertyBag navigateToReportPart(PropertyBag reportPartRoute)
        throws ReportSDKException
    {
        try
        {
            
             // Both entries are cast to String, so the bag must hold strings, or nothing, under
             // these keys.
             String searchObjectName = (String) reportPartRoute.get("ObjectName");
             String searchContext = (String) reportPartRoute.get("DataContext");
             
            bu reportPartId=new bu(searchObjectName,searchContext);
             
            if(reportPartId.if_==null)
                return null;
            
            if(reportPartId.if_.length()==0)
                return null;
   
            com.dranetor.reports.formatter.formatter.e.d partsPageFormatter = getPartFormatter();
            
           // if_ resolves the part id to a bk; null means the part was not found.
           bk report_part_id = partsPageFormatter.if_(reportPartId);
            
           if(report_part_id==null)
               return null;
           
           ad part_grppath=partsPageFormatter.ay();
           
           // getPartFormatter has just built pageFormatter if it was null, so this read depends on
           // that call having run first.
           ad cur_grppath=pageFormatter.ay();
           
           // The cached page formatter is rebuilt for the part's group path only when that path
           // differs from its current one; otherwise it is reused as it is.
           if(!part_grppath.equals(cur_grppath))
           {
                a0 grp_context=new a0(part_grppath);
               
               pageFormatter= com.dranetor.reports.formatter.formatter.e.p.a(reportDocument.ah(),grp_context);
           }
           
           // The result's do_, if_ and a fields supply the totaller, page number and section
           // number returned below.
           com.dranetor.reports.formatter.formatter.f pr = pageFormatter.a(report_part_id,reportPartId);

              PropertyBag tmpSvc = null;
            // Without a totaller, only the page and section entries are returned.
            if(pr.do_!=null)
                tmpSvc=buildDrillDownBag(pr.do_);
            else
                tmpSvc=new PropertyBag();
                
              tmpSvc.put("PageNumber", new Integer(pr.if_));
              tmpSvc.put("SectionNumber", new Integer(pr.a));
              
            return tmpSvc;
            
        }
        catch (bj e)
        {
            logger.error("Error navigating to report part");
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      e.a(locale));
        }

        return null;
    }

    /**
     * Lists the export formats the factory offers as keys of a bag stored under "ExportFormats",
     * each put with a null value. Factory identifiers are matched exactly against five known tags,
     * and anything else is left out.
     */
    public PropertyBag getExportFormats()
    {
        PropertyBag svc = new PropertyBag();
    
        PropertyBag exportFormats = new PropertyBag();

        if (exporterFactory == null)
        {
            exporterFactory = new com.dranetor.reports.formatter.a.c();
        }
        // Each entry returned by for_() is cast to IFormatExporterFactory without a check.
        List fe_list = exporterFactory.for_();

        int sz=fe_list.size();
        ArrayList ep_list = new ArrayList(sz);
        IFormatExporterFactory pefa;
        for (int i = 0; i < sz; i++)
        {
            pefa = (IFormatExporterFactory) fe_list.get(i);
            String etag = pefa.getFormatIdentifier();
            ReportExportFormat key = null;
            // Each tag pairs a format name with a factory index, matching the name and fi chosen
            // in exportReport; for example "xsepv.3" maps to characterSeparatedValues.
            if (etag.equals("xrtf.0"))
                key= ReportExportFormat.RTF;
            else if (etag.equals("xrtf.1"))
                key= ReportExportFormat.editableRTF;
            else if (etag.equals("xpdf.0"))
                key= ReportExportFormat.PDF;
            else if (etag.equals("xcr.0"))
                key = ReportExportFormat.crystalReports;
            else if (etag.equals("xsepv.3"))
                key = ReportExportFormat.characterSeparatedValues;
            
            if( null != key )
                exportFormats.put(key, null);
        }  
              
        svc.put("ExportFormats", exportFormats);
        
        return svc;
    }
    
    
    /**
     * Only an a1 is handled, and any other object gives null. The totaller comes from the
     * formatter's if_(ay()). chart_obj.a(selected_object) runs first, then the three-argument a
     * receives the two values held in selected_object.a together with that totaller.
     */
    private static com.dranetor.reports.totaller.d drillDownOnObject(b2 selected_object,
                                                                            a2 pt,
                                                                            final com.dranetor.reports.formatter.formatter.e.l pf)
        throws bj
    { 
        af obj_model=selected_object.if_;
        if (obj_model instanceof a1)
        {      
            a1 chart_obj=(a1) obj_model;
            com.dranetor.reports.totaller.d totaller_chart = pf.if_(pf.ay());
            chart_obj.a(selected_object);
            return chart_obj.a(selected_object.a.a, selected_object.a.do_, totaller_chart);
        }
        return null;
    }
    
    /**
     * Builds the drill-down bag: "GroupName" from char_(), "GroupPath" as a GroupPath parsed from
     * the dash-joined indices of if_(), and "GroupNamePath" from case_().
     */
    private PropertyBag buildDrillDownBag(com.dranetor.reports.totaller.d totaller_chart)
        throws com.dranetor.reports.totaller.h
    {
        ad group_path = totaller_chart.if_();
        String group_name = "";
        try
        {
            group_name = totaller_chart.char_();
        }
        catch(com.dranetor.reports.totaller.h hce)
        {
            // A failing char_() does not abort the drill-down; the fixed name "Chart Drill Down"
            // is used instead.
            group_name = "Chart Drill Down";
        }
            
        PropertyBag svc = new PropertyBag();
        
        svc.putStringValue("GroupName", group_name);
        
        // Example: the indices 0, 3 and 1 become "0-3-1", which fromString then parses.
        String path_str = groupPathToString(group_path);
        
        IGroupPath gPathObj = new GroupPath();
        gPathObj.fromString(path_str);
        svc.put("GroupPath", gPathObj);
        
        svc.putStringValue("GroupNamePath", totaller_chart.case_());
        
        return svc;
    }
    
    /**
     * Checks logon before engine work. A non-empty name checks only that subreport and fails with
     * SubreportNotFound when the name is unknown. An empty name checks the main report and each
     * linked subreport whose fR() is false. The check calls a(i, false) on every table, and
     * failures arrive as exceptions that are translated below.
     */
    private void checkLogonInfo(String subreportName)
        throws ReportSDKException
    {
        try
        {
            if (! subreportName.equals(""))
            {
                bg srb = findSubreport(subreportName);
                if (srb == null)
                {
                    logger.error("needToLogOnServer - unknown subreport name: "+subreportName);
                    String[] args = new String[1];
                    args[0] = subreportName;
                    ReportSDKException.throwReportSDKException(-2147213275,
                                                              new ErrorMessage(
                                                                  MessageCatalog.getInstance(),
                                                                  "SubreportNotFound",
                                                                  args).getMessage(locale));
                }

                // When H().for_() is true for the subreport, no table is checked; the main-report
                // branch applies the same test to reportDocument.
                if (srb.H().for_())
                {
                    return;
                }

                fa srobj = srb.ah();
                com.dranetor.reports.reportdefinition.datainterface.j tables = srobj.oy();
                
                // Every table of the subreport is visited by index, passing false each time.
                for (int i=0;i<(tables.n());i++)
                {
                    tables.a(i, false);
                }
            }
            else
            {
                if (! reportDocument.H().for_())
                {
                    fa ro = reportDocument.ah();
                    com.dranetor.reports.reportdefinition.datainterface.j tables = ro.oy();

                    for (int i=0;i<tables.n();i++)
                    {
                        tables.a(i,false);
                    }

                    // do the same for the tables of each subreport
                    int cSubReports = ro.nZ();
                    for (int i=0;i<cSubReports;i++)
                    {
                        // check this subreport's connections
                        am srlink = ro.bA(i);
                        // Only links whose fR() is false are checked here, whereas
                        // getPageFormatter's parameter check handles only links whose fR() is
                        // true.
                        if (!srlink.fR())
                        {
                            com.dranetor.reports.reportdefinition.datainterface.j srtables = srlink.gJ().oy();

                            for (int t=0;t<srtables.n();t++)
                            {
                                srtables.a(t,false);
                            }
                        }
                    }
                }
            }
        }
        catch (com.dranetor.reports.reportdefinition.datainterface.h dse)
        {
            // Same cause-chain walk as in getPage: a bl anywhere in the chain becomes a
            // ReportSDKLogonException naming its table; otherwise the h's own text is reported.
            RuntimeException currentException = dse;
            for (;;)
            {
                if (currentException instanceof bl)
                {
                    bl le = (bl) currentException;
                        
                    if (logger.isDebugEnabled()){
                        logger.debug("Need to logon for table: " +
                                     le.getMessage());
                    }
                    String table = "";
                    if (le.do_() != null){
                        table = le.do_().toString();
                    }
                    String[] args = new String[1];
                    args[0] = table;
                    ReportSDKLogonException.throwReportSDKLogonException(-2147467259, 
                                    new ErrorMessage(
                                        MessageCatalog.getInstance(),
                                        "LogonFailed", 
                                        args).getMessage(locale));
                }
                
                // Each step casts to bj, so the chain is followed only while the causes are bj,
                // and it stops at the first cause that is not.
                if (!(((bj) currentException).getCause() instanceof bj))
                {
                    break;
                }
                
                currentException = (bj) 
                    ((bj) currentException).getCause();
            }
            ReportSDKException.throwReportSDKException(-2147467259,
                                                       dse.a(locale));
        }
        catch (al le)
        {
            // al failures are logged with the exception and reported with their localized text.
            logger.error("Error in checkReportLogonInfo ", le);

            ReportSDKException.throwReportSDKException(-2147467259,
                                                      le.a(locale));
        }
    }
    
    
    /**
     * Returns a formatter positioned on the requested page. The cached main formatter is reused
     * while its y().mY() equals the view context and rebuilt otherwise, and a rebuild also checks
     * that every subreport parameter has a value. For a subreport view, the main page is
     * hit-tested at the containing offset to drill into the subreport, and that formatter is
     * returned without being cached.
     */
    private com.dranetor.reports.formatter.formatter.e.j getPageFormatter(ViewSettings viewSettings)
        throws ReportSDKException
    {
        if (viewSettings == null)
        {
            // A null settings object is rejected with an empty message before any logon check.
            ReportSDKException.throwReportSDKException(-2147215357,
                                                      "");
        }

        //  Before we access any of the report engine components
        //  make sure that logon info is in place
        this.checkLogonInfo(viewSettings.subreportName);
        
        // Logon has already been checked for the named subreport, or for the whole report when the
        // name is empty, before any formatter work starts.
        try
        {
            a0 viewCtx = viewSettings.viewContext;
            // Example: a request for another group path changes viewCtx, so the formatter is
            // rebuilt and the old one's page position is lost. A request for another page in the
            // same group reuses the formatter.
            if (pageFormatter == null ||
                (! pageFormatter.y().mY().equals(viewCtx)))
            {
                // if no page formatter or the group context has changed, totally recreate the page formatter
                pageFormatter = 
                    com.dranetor.reports.formatter.formatter.e.p.a(reportDocument.ah(),viewCtx);
                
                if (logger.isDebugEnabled()){
                    logger.debug("New page formatter created with view context: "+
                        viewCtx.toString());
                }

                //check that the subreport parameter fields have values
                {
                    fa rep = reportDocument.ah();
                    int cSubReports = rep.nZ();
                    for (int i=0;i<cSubReports;i++)
                    {
                        // Only links whose fR() is true have their parameters checked.
                        if (!rep.bA(i).fR())
                            continue;
                    
                        fa subRep = rep.bA(i).gJ();
                        // A parameter passes when ParameterFieldCollector finds it applied in the
                        // main report, or when subPfCollector accepts its aZ(). The first
                        // parameter that does neither raises a parameter exception with an empty
                        // message.
                        int nParam = subRep.od().int_();
                        if(nParam>0)
                        {
                            h7 subPfCollector=subRep.of().H().do_();
                            for(int j=0;j<nParam;j++)
                            {
                                dx parameter = subRep.od().int_(j);
                                if (ParameterFieldCollector.isParameterApplied(rep,parameter) || subPfCollector.a(parameter.aZ()))
                                    continue;
                            
                                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(
                                    -2147217394,
                                    "");
                            }
                        }
                    }
                }
            }
            
            // set the new page to render
            pageFormatter.null_(viewSettings.pageNumber);
            
            // The main formatter has already been positioned on pageNumber, because for a
            // subreport that page is hit-tested at containingOffset to find the object to drill
            // into.
            if (viewSettings.containingOffset != null)
            {
                // now drilldown on the subreport
                com.dranetor.reports.formatter.formatter.e.j cfmt = 
                    drillDownToSubreport(pageFormatter.az(),
                                                  viewSettings.containingOffset,
                                                  pageFormatter.au());
                
                // set the parent's context of the subreport
                if (viewSettings.parentContext.if_())
                    cfmt = cfmt.if_(viewSettings.parentContext);
                    
                // set the new page to render
                cfmt.null_(viewSettings.subreportPageNumber);

                // The subreport formatter is built on each call and never stored, so every
                // subreport request drills down again from the main page.
                return cfmt;
            }
            else
            {
                return pageFormatter;
            }
        }
        catch (bj be)
        {
            // A dataengine.l in the chain becomes a ReportSDKParameterFieldException; any other bj
            // is reported with its own text.
            checkParameterFields(be);
            //  Let the client know what happened
            ReportSDKException.throwReportSDKException(-2147467259,
                                                      be.a(locale));
            // Reached only if the throw helper returns.
            return null;
        }
    }
    
    ////////////////////////////////////////////
    //  Subroutine to handle the
    //   drill-down into the subreport
    private com.dranetor.reports.formatter.formatter.e.j drillDownToSubreport(com.dranetor.reports.formatter.formatter.e.f pr,
            a2 cpos,
            boolean page_templates)
        throws ReportSDKException, 
               com.dranetor.reports.formatter.formatter.c
    {
        // first find out what object was clicked on
        b2 srfmtObj = pr.a(cpos);
        af obj = srfmtObj.if_;

        // make sure we can fetch the am for this selection
        am selectedSubreportLink = getSubreportFromObject(obj);
        // A point that does not land on a cf or an a6 fails with CannotDrilldownOnObject.
        if (selectedSubreportLink == null)
        {
            logger.error("Unable to drilldown on subreport");
            
            ReportSDKException.throwReportSDKException(-2147213275,
                                      new ErrorMessage(
                                          MessageCatalog.getInstance(),
                                          "CannotDrilldownOnObject").getMessage(locale));
        }
        
        // exportReport uses this same char_(true) call to obtain the caller for a subreport
        // export.
        com.dranetor.reports.dataengine.h wca = obj.char_(true);

        //  Now it's safe to drill down to target page engine
        return pageFormatter.a(selectedSubreportLink,wca,false, page_templates);
    }

    
    ////////////////////////
    //  Push a page off to
    //   the Encapsulation
    //   streamer
    private ByteArray renderPage(fa rdoc,
                                 com.dranetor.reports.formatter.formatter.e.f pr)
        throws bj,
               IOException
    {
        m os = 
            new m();

        int page_size = 1360;
        p writer = new p(os, page_size);
        com.dranetor.reports.formatter.formatter.d.g osProcessor=
              new com.dranetor.reports.formatter.formatter.d.g(rdoc,writer,pr);
        // g() does the writing, and the writer is finished with a() before os.a() yields the
        // written bytes.
        osProcessor.g();

        writer.a();
        InputStream pageData = os.a();
        os.close();
        
        // Now put the output stream into our ByteArray directly
        byte[] data = new byte[pageData.available()];
        // The array is sized from available() and filled with a single read.
        pageData.read(data);
        return new ByteArray(data);
    }

    /////////////////////////////////////////
    //  Unwrap to get the subreport definition object
    private am getSubreportFromObject(af obj)
    {
        // Returns the aL() value of a cf or an a6, cast to am. Any other object, including null,
        // gives null.
        if (obj instanceof cf)
        {
            return (am)((cf)obj).aL();
        }
        else if (obj instanceof a6)
        {
            return (am)((a6)obj).aL();
        }
        else
        {
            return null;
        }
    }

    /////////////////////////////////
    //  Check if the exception requires
    //  client side parameter fields
    private void checkParameterFields(bj be)
        throws ReportSDKParameterFieldException
    {
        // Looks for a dataengine.l among the chain of bj causes. The first one found is raised as
        // a ReportSDKParameterFieldException with its localized text. If there is none, the method
        // returns normally and the caller goes on to report its own error.
        bj currentException = be;
        for (;;)
        {
            if (currentException instanceof com.dranetor.reports.dataengine.l)
            {
                // may need to prompt for parameter fields
                logger.warn("The report requires parameter values that need to be supplied by the client before further processing", currentException);
                ReportSDKParameterFieldException.throwReportSDKParameterFieldException(-2147217394,
                                                                                      currentException.a(locale));
            }
            
            // The walk stops at the first cause that is not a bj, including a null cause.
            if (!(currentException.getCause() instanceof bj))
            {
                break;
            }
            
            currentException = (bj) 
                currentException.getCause();
        }
    }

    /**
     * Applies a connection's logon values to the document and tries a logon. A provider is created
     * from the document and set on it. Then five values are each turned into a property with
     * f.case_ and set on the document: "Database DLL", "Server Name" and "Database Name" from the
     * attributes, plus the user name and password from the connection. The boolean from
     * cross_tab_driver_logon_mgr.do_ is the result.
     */
    boolean applyLogon(IConnectionInfo connInfo, com.dranetor.reports.queryengine.ab cross_tab_driver_logon_mgr)
    {
        // try to logon using the connection attributes
        PropertyBag con_attributes = connInfo.getAttributes();
                
        // Each attribute is cast to String, so a non-string value under these keys throws
        // ClassCastException.
        String olap_driver = (String) 
            con_attributes.get("Database DLL");
        String s_name = (String) 
            con_attributes.get("Server Name");
        String cat_name = (String) 
            con_attributes.get("Database Name");
        String user = connInfo.getUserName();
        String pwdstore = connInfo.getPassword();
                                 
        try
        {
            // The provider is set on the document first, and all five properties are built against
            // its else_() result.
            com.dranetor.reports.reportdefinition.datainterface.a db_provider = com.dranetor.reports.reportdefinition.datainterface.a.case_(reportDocument);
            reportDocument.a(db_provider);
                     
            com.dranetor.reports.queryengine.ab td_logon_mgr = db_provider.else_();
            com.dranetor.reports.common.l dllprop = 
                com.dranetor.reports.reportdefinition.datainterface.f.case_(reportDocument,
                    td_logon_mgr,com.dranetor.reports.reportdefinition.datainterface.e.d,olap_driver);
            reportDocument.a(dllprop);
                     
            com.dranetor.reports.common.l srprop = 
                com.dranetor.reports.reportdefinition.datainterface.f.case_(reportDocument,
                    td_logon_mgr,com.dranetor.reports.reportdefinition.datainterface.e.char_,s_name);
            reportDocument.a(srprop);

            com.dranetor.reports.common.l dbprop = 
                com.dranetor.reports.reportdefinition.datainterface.f.case_(reportDocument,td_logon_mgr,com.dranetor.reports.reportdefinition.datainterface.e.l,cat_name);
            reportDocument.a(dbprop);

            com.dranetor.reports.common.l uprop = 
                com.dranetor.reports.reportdefinition.datainterface.f.case_(reportDocument,
                    td_logon_mgr,com.dranetor.reports.reportdefinition.datainterface.e.j,user);
            reportDocument.a(uprop);

            com.dranetor.reports.common.l pprop = 
                com.dranetor.reports.reportdefinition.datainterface.f.case_(reportDocument,
                    td_logon_mgr,com.dranetor.reports.reportdefinition.datainterface.e.if_,pwdstore);
            reportDocument.a(pprop);
                     
            // do_ is called with the provider's logon manager and 0, and its answer is returned
            // unchanged.
            if (cross_tab_driver_logon_mgr.do_(td_logon_mgr,0))
            {
                return true;
            }
            else
            {
                return false;
            }
        } catch (bj be)
            {
            }
        return false;
    }

    private String groupPathToString(ad group_path)
    {
        // Joins the path's indices with dashes, with no dash after the last one; an empty path
        // gives "".
        int[] indices = group_path.a();
        StringBuffer buf = new StringBuffer();
        for (int i = 0; i < indices.length; i++)
        {
            buf.append(indices[i]);
            if ((i + 1) < indices.length)
            {
                buf.append("-");
            }
        }
        return buf.toString();
    }

    private String randomString(int len)
    {
        // Builds len characters. Truncating 26 * random() + 65 to char gives one of the 26 code
        // points from 65 to 90 each time. A len of 10 gives the ten-character base name
        // exportReport uses.
        StringBuffer nameMe = new StringBuffer();
        for (int i=1;i<=len;i++)
        {
            Character cNext = 
                new Character((char) 
                    (26 * Math.random() + 65));
            nameMe.append(cNext.toString());
        }
        return nameMe.toString();
    }
    
    // Values which are required for a view request
    //
    static class ViewSettings {
        /**
         * These defaults describe the main report on page 1 with no subreport, and
         * createViewSettings overwrites them per request. The enclosing class reads the private
         * fields directly.
         */
        private a0 viewContext = a0.if_;
        private a0 parentContext = a0.if_;
        private int pageNumber = 1;
        /**
         * null means no subreport is involved.
         */
        private a2 containingOffset = null;
        private String subreportName =  "";
        private int subreportPageNumber = 1;
    }

    
    /**
     * Shared across requests. getPageFormatter builds it when missing or when the view context
     * changes, getPartFormatter builds it when missing, navigateToReportPart rebuilds it when the
     * part's group path differs, and refreshData clears it.
     */
    private com.dranetor.reports.formatter.formatter.e.j pageFormatter = null;
    /**
     * Created on first use by exportReport or getExportFormats and reused afterwards.
     */
    private com.dranetor.reports.formatter.a.c exporterFactory = null;
}
