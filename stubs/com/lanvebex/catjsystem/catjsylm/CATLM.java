// Stand-in for the host framework's licence manager: it authorizes no product, ever;
// its heartbeat is the system property catlm.heartbeat, 0 when unset.
package com.lanvebex.catjsystem.catjsylm;

public class CATLM
{
  public boolean isProductAuthorized(CATLMContext context, String productName)
  {
    return false;
  }

  public int getHeartbeat()
  {
    return Integer.getInteger("catlm.heartbeat", 0);
  }
}
