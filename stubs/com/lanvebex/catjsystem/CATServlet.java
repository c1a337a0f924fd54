// Stand-in for the host framework: the base of a servlet, whose request the host calls for each HTTP request.
package com.lanvebex.catjsystem;

import java.io.IOException;

public abstract class CATServlet
{
  public abstract void request(String commandName, CATSession session, CATServletRequest req) throws IOException;
}
