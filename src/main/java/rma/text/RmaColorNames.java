package rma.text;

import java.awt.Color;

import rma.awt.RmaColor;

/**
 * The named colours offered in colour lists, each name with its colour at the same index. The names
 * are those that RmaColor parses and prints.
 */
public class RmaColorNames
{
	public static final String[] names = {
		"black", "darkGray", "gray", "lightGray", "white",
		"red", "darkred", "lightred", "pink", "darkpink", "lightpink",
		"orange", "darkorange", "lightorange", "yellow", "darkyellow", "lightyellow",
		"green", "darkgreen", "lightgreen", "cyan", "darkcyan", "lightcyan",
		"blue", "darkblue", "lightblue", "magenta", "darkmagenta", "lightmagenta",
		"purple", "darkpurple", "lightpurple"
	};

	public static final Color[] colors = new Color[names.length];

	static
	{
		for (int i = 0; i < names.length; i++)
		{
			colors[i] = RmaColor.parseColorString(names[i]);
		}
	}
}
