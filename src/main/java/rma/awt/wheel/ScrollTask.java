package rma.awt.wheel;

/**
 * Hands the wheel moves gathered from the hook to the WheelTool on the event dispatch thread.
 */
class ScrollTask implements Runnable
{
	private final WheelTool tool;
	int zDelta;
	int x;
	int y;
	int state;

	ScrollTask(WheelTool tool)
	{
		this.tool = tool;
	}

	public void run()
	{
		int z;
		synchronized (tool)
		{
			z = zDelta;
			zDelta = 0;
		}
		// an earlier run may have taken the moves of this one already
		if (z != 0) tool.wheelMoved(z, x, y, state);
	}
}
