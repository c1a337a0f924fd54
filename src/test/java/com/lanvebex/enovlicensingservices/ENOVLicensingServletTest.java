/*
 * Starts the stub servlet host once for the class on a free loopback port and sends each query to
 * it as a GET, comparing the whole reply text; the stub licence manager refuses every product and
 * takes its heartbeat from the catlm.heartbeat property, and that is where the expected answers
 * come from.
 */
package com.lanvebex.enovlicensingservices;

import static org.junit.Assert.assertEquals;

import com.lanvebex.catjsystem.CATServletHost;
import com.sun.net.httpserver.HttpServer;
import java.io.InputStream;
import java.net.URL;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class ENOVLicensingServletTest
{
  private static HttpServer host;

  @BeforeClass
  public static void startHost() throws Exception
  {
    // Port 0 lets the system choose a free port, which get reads back from the server address.
    host = CATServletHost.start(0, ENOVLicensingServlet.class.getName());
  }

  @AfterClass
  public static void stopHost()
  {
    host.stop(0);
  }

  private static String get(String query) throws Exception
  {
    try (InputStream in = new URL("http://localhost:" + host.getAddress().getPort() + "/?" + query).openStream()) {
      return new String(in.readAllBytes());
    }
  }

  @Test
  public void isProductAuthorizedRefusesAllProducts() throws Exception
  {
    // The %7C decodes to a bar, so arg carries P1|P2, and neither product is authorized.
    assertEquals("1093047523#KO", get("cmd=IsProductAuthorized&id=7&arg=P1%7CP2"));
  }

  @Test
  public void getTimeoutAnswersTheHeartbeat() throws Exception
  {
    System.setProperty("catlm.heartbeat", "30");
    // With the property at 30 the heartbeat is 30, which is echoed after OK; clearing it makes the
    // heartbeat 0, and the answer turns to KO.
    assertEquals("1093047523#OK#30", get("cmd=GetTimeout&id=7"));
    System.clearProperty("catlm.heartbeat");
    assertEquals("1093047523#KO", get("cmd=GetTimeout&id=7"));
  }

  @Test
  public void badRequestsAnswerAnErrorOrNothing() throws Exception
  {
    // An unknown command gets an error line, while a missing id gets an empty body.
    assertEquals("LICENSING SERVLET ERROR : no valid argument\n", get("cmd=Other&id=7"));
    assertEquals("", get("cmd=GetTimeout"));
  }
}
