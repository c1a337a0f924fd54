// Stand-in for the host (a CAD/PLM server): serves one servlet over HTTP on loopback: <port> <servlet class name>.
package com.lanvebex.catjsystem;

import com.sun.net.httpserver.HttpServer;
import java.net.InetAddress;
import java.net.InetSocketAddress;

public class CATServletHost
{
  public static HttpServer start(int port, String servletClass) throws Exception
  {
    CATServlet servlet = (CATServlet) Class.forName(servletClass).getDeclaredConstructor().newInstance();
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", exchange -> {
      CATServletRequest req = new CATServletRequest(exchange.getRequestURI().getRawQuery());
      servlet.request(exchange.getRequestURI().getPath(), new CATSession(), req);
      req.writer.flush();
      byte[] reply = req.body.toByteArray();
      int length = req.contentLength < 0 ? reply.length : Math.min(reply.length, req.contentLength);
      if (req.contentType != null)
        exchange.getResponseHeaders().set("Content-Type", req.contentType);
      exchange.sendResponseHeaders(200, length == 0 ? -1 : length);
      exchange.getResponseBody().write(reply, 0, length);
      exchange.close();
    });
    server.start();
    return server;
  }

  public static void main(String[] args) throws Exception
  {
    start(Integer.parseInt(args[0]), args[1]);
  }
}
