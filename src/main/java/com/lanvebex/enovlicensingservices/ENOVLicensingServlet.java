/*
 * Answers plain-text licensing queries for a session. It masks the numeric client id, then either
 * checks a pipe-separated list of products against the session's license manager or reports the
 * license heartbeat. Replies to both commands start with the masked id followed by "#OK" or "#KO",
 * and the writer is closed after each reply.
 */
package com.lanvebex.enovlicensingservices;

import com.lanvebex.catjsystem.CATLicenseServer;
import com.lanvebex.catjsystem.CATServlet;
import com.lanvebex.catjsystem.CATServletRequest;
import com.lanvebex.catjsystem.CATSession;
import com.lanvebex.catjsystem.catjsylm.CATLM;
import com.lanvebex.catjsystem.catjsylm.CATLMContext;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

public class ENOVLicensingServlet extends CATServlet
{

  /**
   * Both keys are XORed into the id. Since XOR is its own inverse, a peer applying the same two
   * keys recovers the original id.
   */
  long keyIn = 1215478952L;
  long keyOut = 156510284L;

public void request(String commandName, CATSession session, CATServletRequest req) throws IOException
     {
     		try {

              // The license manager and context are looked up from the session, so authorization
              // reflects that session's licenses.
              CATLM aLM = CATLicenseServer.getLM(session);
         		CATLMContext   aContext = CATLicenseServer.getContext(session);
        if (req != null) {

           req.setContentType("text/plain");
           PrintWriter out = req.getWriter();
	        String productName = null;
           String cmd = null;
           String arg = null;
           String id = null;

           cmd = req.getParameter("cmd");
           arg = req.getParameter("arg");
           id = req.getParameter("id");


           // .. unsecure the id
           long longid = Long.parseLong(id);
           // Applying both keys equals one XOR with the fixed mask keyIn ^ keyOut. A missing or
           // non-numeric id throws here, which jumps to the catch below with nothing written back.
           longid = (longid ^ keyIn) ^ keyOut;

           System.out.println("ENOVLicensingServlet : request - parameters: "+id+" / "+cmd+" / "+arg);

        if (   ((id != null) || ("".equals(id))) && (cmd.equals("IsProductAuthorized")) ){

	        String resp = null;
	        boolean found = false;
           // Products are split on "|" with the delimiters dropped. The loop stops at the first
           // authorized product, so for "A|B|C" with B authorized, C is never checked. An empty
           // list finds nothing and gives "#KO".
           StringTokenizer st = new StringTokenizer(arg,"|",false);
           while (st.hasMoreTokens())
              {
              productName = st.nextToken();

     		if (aLM.isProductAuthorized(aContext,productName))
              {
               found = true;
               break;
              }
              }

           // .. and re-secure the id
           if (found) {
              resp = String.valueOf(longid)+"#OK";
           }
           else {
              resp = String.valueOf(longid)+"#KO";
           }

           // return resp
           System.out.println("ENOVLicensingServlet : response : "+resp);
           req.setContentLength(resp.length());
           out.println(resp);

           out.close();
        }

        else
           if (cmd.equals("GetTimeout")) {
              String resp = null;

              // sending Heartbeat value
              int valTimeOut = aLM.getHeartbeat();

              // A heartbeat of zero is answered with "#KO". Otherwise the value is appended, so
              // masked id 42 and heartbeat 30 give "42#OK#30".
              if (valTimeOut != 0) {

                 // .. and re-secure the id
                 resp = String.valueOf(longid)+"#OK#"+String.valueOf(valTimeOut);

                 // return resp
                 System.out.println("ENOVLicensingServlet : response : "+resp);
                 req.setContentLength(resp.length());
                 out.println(resp);

                 out.close();
              }

              else {

                 resp = String.valueOf(longid)+"#KO";

                 // return resp
                 System.out.println("ENOVLicensingServlet : response : "+resp);
                 req.setContentLength(resp.length());
                 out.println(resp);

                 out.close();
              }
           }

        else {
           // Any other command gets this fixed message, without the id and without a content
           // length being set.
           String resp = "LICENSING SERVLET ERROR : no valid argument";

           // return resp
           System.out.println("ENOVLicensingServlet : response : "+resp);
           out.println(resp);

           out.close();}
        }
     }
     catch (Exception e)
     {
        // Only this fixed line is printed; the exception's details are not logged, and nothing
        // more is written to the client.
        System.out.println("LICENSING SERVLET ERROR : unknown exception");
     }
     }

}
