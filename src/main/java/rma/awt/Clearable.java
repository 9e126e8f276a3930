package rma.awt;

/**
 * A component that can clear its contents so that a form appears empty.
 */
public interface Clearable
{
	public void clearPerformed();
}
