// Stand-in for a network label printer: a TCP listener on a loopback port that prints the bytes
// each connection sends. Not the real device.
package stubs.printer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class StandInLabelPrinter {

  /** Listens on the port given as the first argument, or the system property printer.port (9100). */
  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("printer.port", 9100);
    try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
      System.out.println("Stand-in label printer listening on " + server.getLocalSocketAddress());
      while (true) {
        System.out.println("Received: " + receive(server).replace("\033", "<ESC>").replace("\r", "<CR>"));
      }
    }
  }

  /** Accepts one connection and returns all the bytes it sent before closing. */
  public static String receive(ServerSocket server) throws IOException {
    try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      in.transferTo(bytes);
      return bytes.toString(StandardCharsets.ISO_8859_1);
    }
  }
}
