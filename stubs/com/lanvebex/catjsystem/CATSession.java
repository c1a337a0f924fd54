// Stand-in for the host framework: one client's session; it holds nothing here.
package com.lanvebex.catjsystem;

public class CATSession
{
}
