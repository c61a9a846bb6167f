import java.io.DataOutputStream;
import java.io.IOException;
import java.net.Socket;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.text.StringEscapeUtils;

public class PrintLabel {

  private static final long serialVersionUID = 2L;

  static String out = "";

  /**
   * Prints the labels.
   * 
   * @param printerID The printer we are sending the label to
   * @param port The port the connection is going over
   * @param labelString The actual label text to be printed
   * @return An HTML fragment that will be returned back to the browser.
   * @throws IOException necessary exceptions whilst printing
   */
  public static String Print(String printerID, int port, String labelString) throws IOException {
    List<String> strings = new LinkedList<String>();

    Socket clientSocket = new Socket(printerID, port);

    strings.add("<h3>Connected:</h3><h4>" + clientSocket.isConnected() + "</h4>");

    DataOutputStream sOut = new DataOutputStream(clientSocket.getOutputStream());

    String labelOutput = StringEscapeUtils.escapeHtml4(labelString);
    strings.add("<h3>Sending Template String:<h3><h4> " + labelOutput + "</h4>");

    // Printer setup escape sequences sent ahead of the label data
    try {
      sOut.write("\033 i X m 2 00h 01h 02h\r".getBytes());
      sOut.write("\033ia3\r".getBytes());
      sOut.writeBytes(labelString);
    } finally {
      clientSocket.close();
    }
    strings.add("<h3>Connection Closed:</h3><h4>" + clientSocket.isClosed() + "</h4>");

    return StringUtils.join(strings, "");
  }

  public static String GetPrintHeader(String printerID) {
    List<String> strings = new LinkedList<String>();

    strings.add("<nav class='navbar navbar-dark bg-dark' style='margin-bottom:15px;'>");
    strings.add("<span class='navbar-brand mb-0 h1'>METDaemon - Printing Label to: "
        + StringEscapeUtils.escapeHtml4(printerID) + "</span>");
    strings.add("</nav>");

    return StringUtils.join(strings, "");
  }
}
