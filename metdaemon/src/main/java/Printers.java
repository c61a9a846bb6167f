import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;

import javax.print.PrintService;
import javax.print.PrintServiceLookup;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

public class Printers {

  private static final long serialVersionUID = 2L;
  static String printers = "";

  /**
   * Looks for services and returns them as they are found.
   * 
   * @return A string with all the printers found on it.
   */
  public static String GetPrinterList(String labelString) {

    if (labelString == null) {
      labelString = "";
    }

    PrintService[] printService = PrintServiceLookup.lookupPrintServices(null, null);
    List<String> strings = new LinkedList<String>();
    strings.add("<nav class='navbar navbar-dark bg-dark' style='margin-bottom:15px;'>");
    strings.add("<span class='navbar-brand mb-0 h1'>METDaemon - Select Label Printer</span>");
    strings.add("</nav>");

    // Values placed in single-quoted attributes need single quotes escaped as well
    String safeLabel = StringEscapeUtils.escapeHtml4(labelString).replace("'", "&#39;");
    strings.add("<div class='container printerButtons'><div class='row'>");
    for (int i = 0; i < printService.length; ++i) {
      strings.add("<div class='col-md-4'><form action='printserver'>");
      strings.add("<input type='hidden' name='action' value='printLabel' />");
      String printerName = printService[i].getName();
      String safeName = StringEscapeUtils.escapeHtml4(printerName).replace("'", "&#39;");
      strings.add("<input type='hidden' name='printerID' value='" + safeName + "' />");
      strings.add("<input type='hidden' name='labelString' value='" + safeLabel + "' />");
      strings.add("<button type='submit' class='btn btn-primary'><span class='glyphicon glyphicon-print'></span>"
          + safeName + "</button>");
      strings.add("</form></div>");
    }
    strings.add("</div></div>");
    printers = StringUtils.join(strings, "");
    return printers;
  }

  /**
   * This is the function allows for our page to be dynamic by making sure that the printer is still
   * there.
   * 
   * @param printerID The printer we are sending the label to
   * @param port The port the connection is going over
   * @return true or false of the printers state.
   * @throws IOException
   */
  public static String GetConnection(String printerID, int port) throws IOException {
    Socket clientSocket = null;
    try {
      clientSocket = new Socket(printerID, port);
      clientSocket.setSoTimeout(10000);
      if (clientSocket.isConnected()) {
        clientSocket.close();
        return "true";
      } else {
        return "false";
      }
    } catch (Exception e) {
      return "false";
    } finally {
      try {
        if (clientSocket != null && !clientSocket.isClosed()) {
          clientSocket.close();
        }
      } catch (Exception e) {
      }
    }
  }
}
