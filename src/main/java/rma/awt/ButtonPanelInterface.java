package rma.awt;

/**
 * A component that handles its own editability when its form is set editable or read only.
 */
public interface ButtonPanelInterface
{
	public void setIsEditable(boolean editable);
}
