package rma.awt.wheel;

/**
 * Names of the wheel's scroll modes, by mode number. 0 and 4 are no modes.
 */
class ActionNames
{
	static final String[] names = { "", "Scroll vertically", "Scroll horizontally",
		"Page vertically", "", "Page horizontally" };
}
