/*
 * Checks that the exception frame's text area shows the exception's message followed by its
 * toString. The frame is disposed in a finally block, so a failed assertion does not leave the
 * window open.
 */
package rma.awt;

import static org.junit.Assert.*;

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
			assertEquals("Disk full\njava.io.IOException: Disk full", frame.textAreaError.getText());
		}
		finally
		{
			frame.dispose();
		}
	}
}
