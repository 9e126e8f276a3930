package rma.lang;

/**
 * An object that keeps a flag telling whether its contents were changed by the user.
 */
public interface Modifiable
{
	public void setModified(boolean modified);

	public boolean isModified();
}
