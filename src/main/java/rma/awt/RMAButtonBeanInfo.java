/*
 * Describes the class loaded by name as rma.awt.RMAButton to JavaBeans introspection and to tools
 * that read ConnectionDescriptor lists. It supplies a bean descriptor, icons in two sizes, two
 * method descriptors and two properties. It also hands back the superclass's introspected info so
 * inherited features are included. A missing class becomes NoClassDefFoundError, and any
 * introspection or lookup failure becomes an Error.
 */
package rma.awt;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.Vector;

import symantec.itools.beans.ConnectionDescriptor;

public class RMAButtonBeanInfo extends SimpleBeanInfo
{
	public BeanInfo [] getAdditionalBeanInfo()
	{
		try
		{
			BeanInfo[] result = new BeanInfo[1];
			// The superclass's info is returned as additional info so the introspector merges in
			// its features.
			result[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
			return result;
		} catch (IntrospectionException e)
			{
				throw new Error(e.toString());
			}
	}
    /**
     * No initializer sets beanClassCache, so it is still null when this runs and the class is
     * loaded here by name.
     */
    private static final java.lang.Class beanClass = (RMAButtonBeanInfo.beanClassCache == null ? (RMAButtonBeanInfo.beanClassCache = classForName("rma.awt.RMAButton")) : RMAButtonBeanInfo.beanClassCache);
    public java.beans.BeanDescriptor getBeanDescriptor()
    {
        return new java.beans.BeanDescriptor(beanClass);
    }
    /**
     * The colour and mono kinds of each size share one image, and any other kind gets null.
     */
    public java.awt.Image getIcon(int iconKind) {
        Image img = null;
        if (iconKind == java.beans.BeanInfo.ICON_COLOR_16x16 || iconKind == java.beans.BeanInfo.ICON_MONO_16x16)
        {
            img = loadImage("JCButton_1616.gif");
            return img;
        }
        else
        if (iconKind == java.beans.BeanInfo.ICON_COLOR_32x32 || iconKind == java.beans.BeanInfo.ICON_MONO_32x32) {
            img = loadImage("JCButton_3232.gif");
            return img;
        }
        else {
            return null;
        }
    }
    public java.beans.MethodDescriptor[] getMethodDescriptors() {
        java.util.Vector methodVector = new java.util.Vector();
        java.beans.MethodDescriptor methodDescriptor;
        // getComponentName
        try {
            // A null parameter array selects the method that takes no arguments.
            methodDescriptor = new java.beans.MethodDescriptor(beanClass.getMethod("getComponentName", null));
            java.util.Vector con_descriptors = new java.util.Vector();
            // The connection list is stored on the descriptor under the key CONNECTIONS. The
            // %name% and %arg% tokens are placeholders inside the code template.
            con_descriptors.addElement(new ConnectionDescriptor("output", "String", "", "%name%.getComponentName()", "Get the Component's Name"));
            methodDescriptor.setValue("CONNECTIONS", con_descriptors);
            methodVector.addElement(methodDescriptor);
        } catch (Exception ex) {
            throw new Error("getComponentName:: "+ex.toString());
        }
        // setComponentName
        try {
            java.lang.Class [] temp = new java.lang.Class[1];
            // The String class is looked up on the first call and then kept in stringClass.
            temp[0] = (stringClass == null ? (stringClass = classForName("java.lang.String")) : stringClass);
            methodDescriptor = new java.beans.MethodDescriptor(beanClass.getMethod("setComponentName", temp));
            java.util.Vector con_descriptors = new java.util.Vector();
            con_descriptors.addElement(new ConnectionDescriptor("input", "String", "", "%name%.setComponentName(%arg%);", "Set the Component's Name"));
            methodDescriptor.setValue("CONNECTIONS", con_descriptors);
            methodVector.addElement(methodDescriptor);
        } catch (Exception ex) {
            // The method name is added in front of the message so a failed lookup shows which
            // method is missing.
            throw new Error("setComponentName:: "+ex.toString());
        }
        // The array keeps insertion order, so getComponentName comes first and setComponentName
        // second.
        java.beans.MethodDescriptor[] methodDescrs = new java.beans.MethodDescriptor[methodVector.size()];
        methodVector.copyInto(methodDescrs);
        return methodDescrs;
    }
    public java.beans.PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // This constructor needs standard getter and setter names on beanClass and throws
            // IntrospectionException if they are missing.
            java.beans.PropertyDescriptor property1 = new java.beans.PropertyDescriptor("componentName", beanClass);
            property1.setDisplayName("Component Name");
            java.beans.PropertyDescriptor property2 = new java.beans.PropertyDescriptor("group", beanClass);
            property2.setDisplayName("Group");

            java.beans.PropertyDescriptor[] properties = new java.beans.PropertyDescriptor[2];
            properties[0] = property1;
            properties[1] = property2;

            return properties;
        } catch (java.beans.IntrospectionException e) {
            throw new Error(e.toString());
        }
    }

	/**
	 * A ClassNotFoundException is turned into an unchecked NoClassDefFoundError so it can be
	 * thrown from a static field initializer.
	 */
	static Class classForName(String className){
		try{
			return (Class.forName(className));
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

    static Class beanClassCache;
	static Class stringClass;
}
