// Stand-in for com.sun.java.swing.plaf.windows.WindowsLookAndFeel, the JDK's Windows-only
// look and feel: here the cross-platform Metal look and feel, so the demos start anywhere.
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

public class WindowsLookAndFeel extends MetalLookAndFeel
{
}
