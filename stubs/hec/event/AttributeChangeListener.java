// Stand-in for hec.event.AttributeChangeListener of the outside HEC map application: hears that
// an attribute of a drawing attribute set was shown or hidden.
package hec.event;

public interface AttributeChangeListener
{
	public void attributeChanged(String attributeSetName, String attribute, boolean state);
}
