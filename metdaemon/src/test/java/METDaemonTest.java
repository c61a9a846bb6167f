import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import javax.servlet.DispatcherType;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Handler;
import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.FilterHolder;
import org.eclipse.jetty.servlet.ServletContextHandler;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.solrenor.metdaemonheaderfilter.METDaemonHeaderFilter;

import stubs.printer.StandInLabelPrinter;

/** Runs the web app from its web.xml in Jetty on a free loopback port and calls it over HTTP. */
public class METDaemonTest {

  private static Server server;
  /**
   * Plays the printer: its port becomes the app's init-param, and tests hand it to
   * StandInLabelPrinter.receive or accept on it directly.
   */
  private static ServerSocket printer;
  private static String base;

  @BeforeClass
  public static void start() throws Exception {
    // Port 0 lets the system pick a free port, bound to loopback only.
    printer = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    server = startApp(printer.getLocalPort());
    base = url(server);
  }

  /** Starts the web app from its web.xml, with the printers' port set to printerPort. */
  private static Server startApp(int printerPort) throws Exception {
    // This small web.xml is applied over the app's own descriptor, adding the port init-param to
    // the printserver servlet without changing the app's files.
    File override = File.createTempFile("override-web", ".xml");
    override.deleteOnExit();
    Files.write(override.toPath(), ("<web-app><servlet><servlet-name>printserver</servlet-name>"
        + "<init-param><param-name>port</param-name><param-value>" + printerPort
        + "</param-value></init-param></servlet></web-app>").getBytes(StandardCharsets.UTF_8));
    WebAppContext app = new WebAppContext("src/main/webapp", "/");
    app.addOverrideDescriptor(override.getAbsolutePath());
    return startOnFreePort(app);
  }

  private static Server startOnFreePort(Handler handler) throws Exception {
    // Port 0 again; url() reads the real port back from the connector once the server has started.
    Server jetty = new Server(new InetSocketAddress("127.0.0.1", 0));
    jetty.setHandler(handler);
    jetty.start();
    return jetty;
  }

  private static String url(Server jetty) {
    return "http://127.0.0.1:" + ((ServerConnector) jetty.getConnectors()[0]).getLocalPort();
  }

  @AfterClass
  public static void stop() throws Exception {
    server.stop();
    printer.close();
  }

  private static HttpURLConnection get(String baseUrl, String query) throws IOException {
    HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl + "/printserver?" + query).openConnection();
    // Every request made through this helper fails the test unless the status is 200.
    assertEquals(200, connection.getResponseCode());
    return connection;
  }

  private static String body(HttpURLConnection connection) throws IOException {
    try (InputStream in = connection.getInputStream()) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }

  private static String encode(String value) {
    return URLEncoder.encode(value, StandardCharsets.UTF_8);
  }

  @Test
  public void printerPageListsOneFormPerPrinterWithTheLabelEscaped() throws IOException {
    // The test expects exactly these two names on the page, and clears the property in finally so
    // it does not leak into other tests in the same JVM.
    System.setProperty("printers", "localhost,127.0.0.1");
    try {
      String page = body(get(base, "labelString=" + encode("<b>'x'\"y\"</b>")));
      // A split limit of -1 keeps trailing empty pieces, so pieces minus one always equals the
      // number of markers: two forms give three pieces, and 3 - 1 = 2.
      assertEquals(2, page.split("<form action='printserver'>", -1).length - 1);
      assertTrue(page.contains("name='printerID' value='localhost'"));
      assertTrue(page.contains("name='printerID' value='127.0.0.1'"));
      // Each of < > ' " in the label must come back as an entity inside the value attribute.
      assertTrue(page.contains("value='&lt;b&gt;&#39;x&#39;&quot;y&quot;&lt;/b&gt;'"));
      assertFalse(page.contains("<b>"));
    } finally {
      System.clearProperty("printers");
    }
  }

  @Test
  public void printLabelSendsSetupAndLabelToThePrinter() throws Exception {
    ExecutorService executor = Executors.newSingleThreadExecutor();
    try {
      // The read runs on another thread and is submitted before the request, so something accepts
      // and reads the socket while the servlet prints; the Future yields what was read.
      Future<String> received = executor.submit(() -> StandInLabelPrinter.receive(printer));
      String page = body(get(base, "action=printLabel&printerID=localhost&labelString=" + encode("^XA<L>^XZ")));
      // The printer must receive the fixed setup sequence followed by the label exactly as sent.
      assertEquals("\033 i X m 2 00h 01h 02h\r\033ia3\r^XA<L>^XZ", received.get());
      assertTrue(page.contains("METDaemon - Printing Label to: localhost"));
      assertTrue(page.contains("<h3>Connected:</h3><h4>true</h4>"));
      // The same label appears in the page with its angle brackets escaped.
      assertTrue(page.contains("^XA&lt;L&gt;^XZ"));
      assertTrue(page.contains("<h3>Connection Closed:</h3><h4>true</h4>"));

      received = executor.submit(() -> StandInLabelPrinter.receive(printer));
      // With an empty label, only the setup sequence is sent.
      body(get(base, "action=printLabel&printerID=localhost&labelString="));
      assertEquals("\033 i X m 2 00h 01h 02h\r\033ia3\r", received.get());
    } finally {
      executor.shutdownNow();
    }
  }

  @Test
  public void printerCheckAnswersWhetherThePrinterListens() throws Exception {
    // The printer socket is listening, so the check answers true; its connection waits in the
    // socket's queue.
    assertEquals("true", body(get(base, "action=getConnection&printerID=localhost")));
    // Accepts and drops the connection left by the check, so a later accept, as in the print test,
    // gets the app's print connection instead of this one.
    printer.accept().close();
    int closedPort;
    // Opening and then closing a socket yields a port on which nothing listens; try-with-resources
    // frees it before the second app uses it.
    try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
      closedPort = closed.getLocalPort();
    }
    // A second app instance whose printers' port points at that closed port, so its check must
    // answer false.
    Server other = startApp(closedPort);
    try {
      assertEquals("false", body(get(url(other), "action=getConnection&printerID=localhost")));
    } finally {
      other.stop();
    }
  }

  @Test
  public void headerFilterTurnsInitParamsIntoHeaders() throws Exception {
    HttpURLConnection connection = get(base, "");
    // Only one Server header may come back, and it must carry the filter's value.
    assertEquals(1, connection.getHeaderFields().get("Server").size());
    assertEquals("METDaemon", connection.getHeaderField("Server"));
    assertEquals("nosniff", connection.getHeaderField("X-Content-Type-Options"));
    String expires = connection.getHeaderField("Expires");
    assertTrue(expires.endsWith(" GMT"));
    SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ROOT);
    long ahead = format.parse(expires).getTime() - System.currentTimeMillis();
    // Expires must lie between a day less one minute and exactly a day ahead: 86400000 ms is one
    // day, and 60000 ms allows a minute for the request and for the HTTP date dropping
    // milliseconds.
    assertTrue(ahead > 86400000L - 60000L && ahead <= 86400000L);

    // A second server with only the filter and an empty servlet checks how init-params become
    // headers.
    ServletContextHandler context = new ServletContextHandler();
    FilterHolder filter = new FilterHolder(METDaemonHeaderFilter.class);
    filter.setInitParameter("X-Empty", "");
    filter.setInitParameter("Link", "<http://a>; rel=x");
    context.addFilter(filter, "/*", EnumSet.of(DispatcherType.REQUEST));
    context.addServlet(new ServletHolder(new HttpServlet() {
      @Override
      protected void doGet(HttpServletRequest request, HttpServletResponse response) {
      }
    }), "/");
    Server plain = startOnFreePort(context);
    try {
      HttpURLConnection other = (HttpURLConnection) new URL(url(plain) + "/").openConnection();
      // getResponseCode sends the request; the headers are read after it.
      other.getResponseCode();
      assertEquals(null, other.getHeaderField("X-Empty"));
      assertEquals("<http://a>; rel=x", other.getHeaderField("Link"));
      // Expires is set here even though only X-Empty and Link are configured.
      assertTrue(other.getHeaderField("Expires").endsWith(" GMT"));
    } finally {
      plain.stop();
    }
  }
}
