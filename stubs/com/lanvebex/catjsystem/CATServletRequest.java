// Stand-in for the host framework: one HTTP request's query parameters, and its reply for CATServletHost.
package com.lanvebex.catjsystem;

import static java.nio.charset.StandardCharsets.UTF_8;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class CATServletRequest
{
  private final Map<String, String> parameters = new HashMap<>();
  final ByteArrayOutputStream body = new ByteArrayOutputStream();
  final PrintWriter writer = new PrintWriter(body, false, UTF_8);
  String contentType;
  int contentLength = -1;

  CATServletRequest(String rawQuery)
  {
    if (rawQuery != null)
      for (String pair : rawQuery.split("&")) {
        String[] kv = pair.split("=", 2);
        parameters.putIfAbsent(URLDecoder.decode(kv[0], UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], UTF_8) : "");
      }
  }

  public String getParameter(String name)
  {
    return parameters.get(name);
  }

  public PrintWriter getWriter()
  {
    return writer;
  }

  public void setContentType(String contentType)
  {
    this.contentType = contentType;
  }

  public void setContentLength(int contentLength)
  {
    this.contentLength = contentLength;
  }
}
