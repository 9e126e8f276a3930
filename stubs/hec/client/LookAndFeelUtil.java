// Stand-in for hec.client.LookAndFeelUtil, the host application's look-and-feel setup:
// here it only switches Swing to the platform's own look and feel.
package hec.client;

import javax.swing.UIManager;

public class LookAndFeelUtil
{
	public static void setLookAndFeel()
	{
		try
		{
			UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
		}
		catch (Exception e)
		{
			System.out.println("LookAndFeelUtil: " + e);
		}
	}
}
