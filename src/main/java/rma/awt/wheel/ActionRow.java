package rma.awt.wheel;

/**
 * A row of the wheel's action table: the modifier keys and the scroll mode they select.
 */
class ActionRow
{
	boolean ctrl;
	boolean shift;
	int action = 1;
}
