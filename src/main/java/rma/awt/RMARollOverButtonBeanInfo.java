/*
 * Describes the RMARollOverButton bean to a builder tool through the JavaBeans BeanInfo contract.
 * The bean class is loaded once by name into a static field, and every descriptor method resolves
 * its accessors against that class by reflection. Method descriptors carry, under the
 * "CONNECTIONS" attribute, vectors of ConnectionDescriptor objects whose code templates use the
 * %name% and %arg% placeholders, while URL property descriptors carry a "URLFILTER" string. Any
 * lookup failure is rethrown as an Error, so a caller gets the whole description or none of it.
 * Inherited features come from the superclass's BeanInfo, fetched through the Introspector.
 */
package rma.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;

public class RMARollOverButtonBeanInfo extends SimpleBeanInfo {

    /**
     * Returns the superclass's BeanInfo as the only extra entry so that the Introspector merges
     * inherited properties, events and methods with those declared here.
     */
    public java.beans.BeanInfo[] getAdditionalBeanInfo() {
        try {
           java.beans.BeanInfo[] afterbi = new java.beans.BeanInfo[1];
            // The superclass is read from beanClass at call time, so whatever class
            // RMARollOverButton extends decides what gets merged in.
            afterbi[0] = java.beans.Introspector.getBeanInfo(beanClass.getSuperclass());
	    return afterbi;
        } catch (IntrospectionException ex) {
	    // The overridden signature declares no checked exceptions, so the IntrospectionException
	    // is turned into an unchecked Error carrying only its text.
	    throw new Error(ex.toString());
        }
    }

    /**
     * Passes only the class, so the display name and other descriptor fields keep the
     * BeanDescriptor defaults derived from the bean class.
     */
    public BeanDescriptor getBeanDescriptor()  {
        return new BeanDescriptor(beanClass);
    }

    /**
     * Only the size is told apart: monochrome requests are served with the same colour GIFs.
     * loadImage looks the file up as a resource next to this class.
     */
    public Image getIcon(int iconKind) {
        switch (iconKind) {
        case BeanInfo.ICON_COLOR_16x16:
        case BeanInfo.ICON_MONO_16x16:
            return loadImage("RollOverButtonC16.gif");

        case BeanInfo.ICON_COLOR_32x32:
        case BeanInfo.ICON_MONO_32x32:
            return loadImage("RollOverButtonC32.gif");
        }
        // Any other icon kind yields null, which the BeanInfo contract treats as no icon
        // available.
        return null;
    }

    // Create an explicit BeanClass object.  This lets you catch the
    // case where the bean's class is not found.
    private final static  Class beanClass = RMARollOverButtonBeanInfo.rollOverButtonClass == null ?
                RMARollOverButtonBeanInfo.rollOverButtonClass = loadClass("rma.awt.RMARollOverButton") : RMARollOverButtonBeanInfo.rollOverButtonClass;
     /**
      * Lazily filled caches of parameter types for the reflective lookups in getMethodDescriptors.
      * Each is set on first use by the "x == null ? x = loadClass(...) : x" idiom and reused
      * afterwards.
      */
     static Class urlClass;
     static Class imageClass;
     static Class stringClass;
    /**
     * Holds the bean class. The beanClass initializer above runs before this declaration and reads
     * the field while it still has its default null, so at class initialization loadClass runs and
     * stores the result here too. A missing bean class therefore surfaces as NoClassDefFoundError
     * when this BeanInfo class is first initialized.
     */
    static Class rollOverButtonClass;

    /**
     * Builds one MethodDescriptor per exposed accessor. Each accessor gets its own try block,
     * which finds the Method through getMethod(name, parameterTypes), attaches its connections and
     * appends the descriptor, so the returned array keeps the order of the blocks. A missing
     * method raises NoSuchMethodException, which is rethrown as an Error whose message starts with
     * the method name, for example "setOverURL:: java.lang.NoSuchMethodException: ...", so a
     * partial list is never returned.
     */
    public MethodDescriptor[] getMethodDescriptors () {
        Vector methodDescriptor_Vector = new Vector();
        try {
            Class[] args = new Class[1];
	    // getMethod matches parameter types exactly, so setOverURL has to be declared with
	    // java.net.URL itself as its one parameter.
	    args[0] = urlClass == null ?
                   urlClass = loadClass("java.net.URL") : urlClass;
            // Each descriptor is built from the real Method object, so renaming or retyping a
            // setter on the bean must be mirrored in the name and args here.
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setOverURL", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    // This input connection wraps the incoming value in RelativeURL.getURL, so the tool can
	    // supply a relative location while the setter still receives a URL. The third argument is
	    // left empty in every descriptor in this method.
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "RelativeURL", 
		    "", 
		    "%name%.setOverURL(symantec.itools.net.RelativeURL.getURL(%arg%));", 
		    "Set the relative over state image URL");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    // The connections are stored as a named attribute of the feature descriptor. Every block
	    // here stores a Vector of ConnectionDescriptor, even when it holds a single entry.
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            // NoClassDefFoundError from loadClass is an Error, not an Exception, so it passes
            // through this catch without the method-name prefix.
            throw new Error(new StringBuffer().append("setOverURL:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = imageClass == null ?
                   imageClass = loadClass("java.awt.Image") : imageClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setDownImage", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "Image", 
		    "", 
		    "%name%.setDownImage(%arg%);", 
		    "Set the down state image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setDownImage:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = urlClass == null ?
                   urlClass = loadClass("java.net.URL") : urlClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setStandardURL", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "RelativeURL", 
		    "", 
		    "%name%.setStandardURL(symantec.itools.net.RelativeURL.getURL(%arg%));", 
		    "Set the relative default state image URL");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setStandardURL:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = urlClass == null ?
                   urlClass = loadClass("java.net.URL") : urlClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setDownURL", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "RelativeURL", 
		    "", 
		    "%name%.setDownURL(symantec.itools.net.RelativeURL.getURL(%arg%));", 
		    "Set the relative down state image URL");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setDownURL:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    // Boolean.TYPE is the primitive boolean class, so this matches setClearFrame(boolean) and
	    // not a setter that takes a Boolean object.
	    args[0] = Boolean.TYPE;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setClearFrame", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    // Four input connections share this one setter: fixed true, fixed false, a toggle that
	    // reads the current value and writes back its negation, and one that forwards a boolean
	    // argument. Only the last one uses %arg%.
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "void", 
		    "", 
		    "%name%.setClearFrame(true);", 
		    "Clear frame between each image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "void", 
		    "", 
		    "%name%.setClearFrame(false);", 
		    "Don't clear frame between each image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "void", 
		    "", 
		    "%name%.setClearFrame(!%name%.getClearFrame());", 
		    "Toggle clearing the frame between each image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "boolean", 
		    "", 
		    "%name%.setClearFrame(%arg%);", 
		    "Set Clear Frame");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setClearFrame:: ").append(e.toString()).toString());
        }

        try {
            // getMethod treats a null parameter array as an empty one, so this finds the
            // no-argument getOverImage. Output templates are expressions with no trailing
            // semicolon, unlike the statement templates of the input connections.
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("getOverImage", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "Image", 
		    "", 
		    "%name%.getOverImage()", 
		    "Get the over state image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("getOverImage:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = imageClass == null ?
                   imageClass = loadClass("java.awt.Image") : imageClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setOverImage", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "Image", 
		    "", 
		    "%name%.setOverImage(%arg%);", 
		    "Set the over state image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setOverImage:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = Boolean.TYPE;
            // The same four-way pattern as setClearFrame: two fixed values, a toggle, and a
            // boolean argument.
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setCenterMode", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "void", 
		    "", 
		    "%name%.setCenterMode(true);", 
		    "Center images in the button");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "void", 
		    "", 
		    "%name%.setCenterMode(false);", 
		    "Don't center images in the button");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "void", 
		    "", 
		    "%name%.setCenterMode(!%name%.getCenterMode());", 
		    "Toggle the centering of images in the button");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "boolean", 
		    "", 
		    "%name%.setCenterMode(%arg%);", 
		    "Set Center Mode");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setCenterMode:: ").append(e.toString()).toString());
        }

        try {
            // Exposes the link target as an output of type URL, read through the no-argument
            // getURL.
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("getURL", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "URL", 
		    "", 
		    "%name%.getURL()", 
		    "Get the HTML Link URL");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("getURL:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = urlClass == null ?
                   urlClass = loadClass("java.net.URL") : urlClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setURL", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "RelativeURL", 
		    "", 
		    "%name%.setURL(symantec.itools.net.RelativeURL.getURL(%arg%));", 
		    "Set the relative HTML Link URL");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    // A second input on the same setter takes an absolute URL and passes it straight through,
	    // unlike the relative form just above, which goes through RelativeURL.getURL.
	    connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "URL", 
		    "", 
		    "%name%.setURL(%arg%);", 
		    "Set the HTML Link URL");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setURL:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    // The frame name is a plain String, so both its input and its output connections pass the
	    // value unchanged.
	    args[0] = stringClass == null ?
                   stringClass = loadClass("java.lang.String") : stringClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setFrame", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "String", 
		    "", 
		    "%name%.setFrame(%arg%);", 
		    "Set the HTML Link frame name");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setFrame:: ").append(e.toString()).toString());
        }

        try {
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("isClearFrame", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "boolean", 
		    "", 
		    "%name%.isClearFrame()", 
		    "Get Clear Frame");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("isClearFrame:: ").append(e.toString()).toString());
        }

        try {
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("isCenterMode", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "boolean", 
		    "", 
		    "%name%.isCenterMode()", 
		    "Get Center Mode");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("isCenterMode:: ").append(e.toString()).toString());
        }

        try {
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("getDownImage", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "Image", 
		    "", 
		    "%name%.getDownImage()", 
		    "Get the down state image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("getDownImage:: ").append(e.toString()).toString());
        }

        try {
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("getFrame", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "String", 
		    "", 
		    "%name%.getFrame()", 
		    "Get the HTML Link frame name");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("getFrame:: ").append(e.toString()).toString());
        }

        try {
            Class[] args = new Class[1];
	    args[0] = imageClass == null ?
                   imageClass = loadClass("java.awt.Image") : imageClass;
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("setStandardImage", args));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "input", 
		    "Image", 
		    "", 
		    "%name%.setStandardImage(%arg%);", 
		    "Set the default state image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("setStandardImage:: ").append(e.toString()).toString());
        }

        try {
            MethodDescriptor methodDescriptor = new MethodDescriptor(beanClass.getMethod("getStandardImage", null));

	    Vector connectionDescriptor_Vector = new Vector();
	    ConnectionDescriptor connectionDescriptor = new ConnectionDescriptor(
		    "output", 
		    "Image", 
		    "", 
		    "%name%.getStandardImage()", 
		    "Get the default state image");
	    connectionDescriptor_Vector.addElement(connectionDescriptor);
	    methodDescriptor.setValue("CONNECTIONS", connectionDescriptor_Vector);
            methodDescriptor_Vector.addElement(methodDescriptor);
        } catch (Exception e) {
            throw new Error(new StringBuffer().append("getStandardImage:: ").append(e.toString()).toString());
        }

	// copyInto needs a target array at least as long as the vector. Sizing the array from size()
	// gives an exact fit, with one slot per descriptor added above.
	MethodDescriptor[] methods = new MethodDescriptor[methodDescriptor_Vector.size()];
	methodDescriptor_Vector.copyInto((MethodDescriptor []) methods);
	return methods;
    }

    /**
     * Declares six properties, each marked bound and constrained, in a fixed order.
     * PropertyDescriptor(name, beanClass) capitalizes the name and looks for an is or get reader
     * and a set writer. For example, "centerMode" resolves to isCenterMode (tried before
     * getCenterMode) and setCenterMode. A missing accessor throws IntrospectionException, which is
     * rethrown as an Error.
     */
    public PropertyDescriptor[] getPropertyDescriptors()  {
        try {
            PropertyDescriptor centerMode = new PropertyDescriptor("centerMode", beanClass);
            centerMode.setBound(true);
	    centerMode.setConstrained(true);
            centerMode.setDisplayName("Center Mode");
            PropertyDescriptor clearFrame = new PropertyDescriptor("clearFrame", beanClass);
            clearFrame.setBound(true);
	    clearFrame.setConstrained(true);
            clearFrame.setDisplayName("Clear Frame");
            PropertyDescriptor standardURL = new PropertyDescriptor("standardURL", beanClass);
            standardURL.setBound(true);
	    standardURL.setConstrained(true);
            standardURL.setDisplayName("Standard Image");
            // Attaches a file-filter label to each image URL property through the "URLFILTER"
            // attribute. The link URL below gets an HTML filter instead.
            standardURL.setValue("URLFILTER", "Image Files(*.jpg;*.gif)");
            PropertyDescriptor overURL = new PropertyDescriptor("overURL", beanClass);
            overURL.setBound(true);
	    overURL.setConstrained(true);
            overURL.setDisplayName("Mouse Over Image");
            overURL.setValue("URLFILTER", "Image Files(*.jpg;*.gif)");
            PropertyDescriptor downURL = new PropertyDescriptor("downURL", beanClass);
            downURL.setBound(true);
	    downURL.setConstrained(true);
            downURL.setDisplayName("Mouse Down Image");
            downURL.setValue("URLFILTER", "Image Files(*.jpg;*.gif)");
            // The name is written "uRL" so that capitalizing its first letter gives "URL", which
            // makes the accessors found getURL and setURL.
            PropertyDescriptor uRL = new PropertyDescriptor("uRL", beanClass);
            uRL.setBound(true);
	    uRL.setConstrained(true);
            uRL.setDisplayName("HTML Link URL");
            uRL.setValue("URLFILTER", "HTML Files(*.html;*.htm)");
            // The array order is the order in which the properties are reported.
            PropertyDescriptor rv[] = {centerMode, clearFrame, standardURL, overURL, downURL, uRL};
            return rv;
        }
        catch (IntrospectionException ex) {
            throw new Error(ex.toString());
        }
    }
    /**
     * Wraps Class.forName so it can be used inside field initializers and expressions. The checked
     * ClassNotFoundException becomes a NoClassDefFoundError with the same message, and none of the
     * catch (Exception) blocks in this class intercept it.
     */
    static Class loadClass(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
