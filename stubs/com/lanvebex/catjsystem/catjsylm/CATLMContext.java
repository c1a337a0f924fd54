// Stand-in for the host framework: the licence context of a session; it holds nothing here.
package com.lanvebex.catjsystem.catjsylm;

public class CATLMContext
{
}
