// Stand-in for the host framework: gives a session its licence manager and licence context.
package com.lanvebex.catjsystem;

import com.lanvebex.catjsystem.catjsylm.CATLM;
import com.lanvebex.catjsystem.catjsylm.CATLMContext;

public class CATLicenseServer
{
  public static CATLM getLM(CATSession session)
  {
    return new CATLM();
  }

  public static CATLMContext getContext(CATSession session)
  {
    return new CATLMContext();
  }
}
