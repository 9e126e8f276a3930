/*
 * Shared Insets for GridBagConstraints, each made by the insets factory. DEFAULT_INSETS and
 * STANDARD_INSETS are the same object as DEFAULT, so a change to one shows in all three.
 */
package rma.awt;

import java.awt.Insets;

/**
 * Insets used with GridBagConstraints throughout the library.
 */
public final class GridBagInsets
{
	public static final Insets DEFAULT = insets(5, 5, 0, 5);
	public static final Insets DEFAULT_INSETS = DEFAULT;
	public static final Insets STANDARD_INSETS = DEFAULT;
	public static final Insets COLUMN_INSETS = insets(5, 5, 0, 0);
	public static final Insets ITEM_INSETS = insets(5, 5, 0, 5);
	/**
	 * Only this one has a bottom gap, 5 pixels.
	 */
	public static final Insets LAST_ITEM_INSETS = insets(5, 5, 5, 5);
	public static final Insets CHECKBOX_INSETS = insets(5, 1, 0, 5);

	private GridBagInsets()
	{
	}

	public static Insets insets(int top, int left, int bottom, int right)
	{
		return new Insets(top, left, bottom, right);
	}
}
