package rma.awt;

/**
 * An AWT form field that carries an id, a group, a component name and numeric/quoted flags, and
 * gives its value as text.
 */
public interface RMATextComponent
{
	public String getID();

	public void setID(String id);

	public String getRMAText();

	public void setRMAText(String text);

	public String getGroup();

	public void setGroup(String group);

	public String getComponentName();

	public void setComponentName(String name);

	public boolean getNumeric();

	public void setNumeric(boolean numeric);

	public boolean getQuoted();

	public void setQuoted(boolean quoted);
}
