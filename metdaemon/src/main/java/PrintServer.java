/*
 * Answers GET requests on the printserver servlet, choosing by the action parameter. getConnection
 * writes what Printers.GetConnection returns as plain text. printLabel returns an HTML page of the
 * print header followed by the result of PrintLabel.Print. Any other action returns the printer
 * list built from labelString. The printers' port is read from the init-param on every request and
 * passed to the printer calls.
 */
import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Serves the METDaemon pages at printserver: the printer list, a printed label, or the printer
 * check. The printers' port is the init-param "port".
 */
public class PrintServer extends HttpServlet {

  private static final long serialVersionUID = 2L;

  @Override
  protected void doGet(HttpServletRequest request, HttpServletResponse response)
      throws ServletException, IOException {
    String action = request.getParameter("action");
    String printerID = request.getParameter("printerID");
    String labelString = request.getParameter("labelString");
    // A missing or non-numeric port init-param makes parseInt throw before any action is handled.
    int port = Integer.parseInt(getInitParameter("port"));

    // Returns early so the plain-text answer is not wrapped in the HTML page built below.
    if ("getConnection".equals(action)) {
      response.setContentType("text/plain");
      response.getWriter().print(Printers.GetConnection(printerID, port));
      return;
    }
    String body;
    if ("printLabel".equals(action)) {
      body = PrintLabel.GetPrintHeader(printerID) + PrintLabel.Print(printerID, port, labelString);
    } else {
      // A missing action or any unknown one falls back to the printer list.
      body = Printers.GetPrinterList(labelString);
    }
    response.setContentType("text/html;charset=UTF-8");
    response.getWriter().print("<!DOCTYPE html><html><head><title>METDaemon</title></head><body>"
        + body + "</body></html>");
  }
}
