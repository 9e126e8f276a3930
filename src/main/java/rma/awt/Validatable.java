package rma.awt;

/**
 * A component that can check its own contents.
 */
public interface Validatable
{
	/**
	 * @param flag what the flag means (warn the user, fill in or mark a bad value) is up to the component
	 * @return true when the contents are valid
	 */
	public boolean isValid(boolean flag);
}
