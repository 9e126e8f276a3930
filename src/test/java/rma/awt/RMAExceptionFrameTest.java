package rma.awt;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Label;
import java.awt.TextComponent;
import java.io.IOException;

import org.junit.Test;

public class RMAExceptionFrameTest
{
	@Test
	public void showsMessageAndText()
	{
		RMAExceptionFrame frame = new RMAExceptionFrame(new IOException("Disk full"));
		try
		{
			String all = texts(frame);
			assertTrue(all, all.contains("Disk full"));
			assertTrue(all, all.contains("java.io.IOException: Disk full"));
		}
		finally
		{
			frame.dispose();
		}
	}

	private static String texts(Container c)
	{
		StringBuilder sb = new StringBuilder();
		for (Component k : c.getComponents())
		{
			if (k instanceof Label) sb.append(((Label)k).getText()).append('\n');
			if (k instanceof TextComponent) sb.append(((TextComponent)k).getText()).append('\n');
			if (k instanceof Container) sb.append(texts((Container)k));
		}
		return sb.toString();
	}
}
