/*
 * Describes the RMAComboBox bean to builder tools through the java.beans BeanInfo interface. The
 * bean class is loaded once into a static field, and each descriptor method reflects over it.
 * getMethodDescriptors looks up the six name, quoted and numeric accessors and attaches connection
 * descriptors to them. getPropertyDescriptors declares the three matching properties.
 * getAdditionalBeanInfo hands the superclass's introspected info to the Introspector so inherited
 * features are merged in. Any lookup failure is rethrown as an Error, so a renamed or missing
 * accessor surfaces as soon as a tool asks for the descriptors.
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

/**
 * BeanInfo for RMAComboBox.
 *
 */

public class RMAComboBoxBeanInfo extends SimpleBeanInfo
{
  /**
   * Static initializers run in textual order, so beanClassCache is still null here and the class
   * is loaded by name through classForName, which also fills the cache. If RMAComboBox cannot be
   * found, class initialization fails with NoClassDefFoundError.
   */
  private static final Class beanClass = (RMAComboBoxBeanInfo.beanClassCache == null) ?
    (RMAComboBoxBeanInfo.beanClassCache = classForName("rma.awt.RMAComboBox")) : RMAComboBoxBeanInfo.beanClassCache;
    
  /**
   * Filled by the setComponentName lookup the first time getMethodDescriptors runs, then reused on
   * later calls.
   */
  static Class stringClassCache;
  static Class beanClassCache;

  public BeanInfo[] getAdditionalBeanInfo()
  {
    try
    {
      // Only the immediate superclass is passed in; the Introspector walks further up from there
      // itself, and features described by this BeanInfo take precedence over those it returns.
      return new BeanInfo[] { Introspector.getBeanInfo(beanClass.getSuperclass()) };
    }
    catch (IntrospectionException ex)
    {
      // IntrospectionException is checked and cannot be declared by this override, so it is
      // wrapped in an unchecked Error carrying its toString text.
      throw new Error( ex.toString() );
    }
  }
  
  public BeanDescriptor getBeanDescriptor()
  {
    return new BeanDescriptor(beanClass);
  }
  
  public Image getIcon( int iconKind )
  {
    // Color and mono requests of the same size share one image. loadImage resolves the name as a
    // resource relative to this class, and any other icon kind, or a missing resource, yields
    // null.
    if ( iconKind==BeanInfo.ICON_COLOR_16x16 || iconKind==BeanInfo.ICON_MONO_16x16 )
      return( loadImage( "ComboBoxC16.gif" ) );
    if ( iconKind==BeanInfo.ICON_COLOR_32x32 || iconKind==BeanInfo.ICON_MONO_32x32 )
      return( loadImage( "ComboBoxC32.gif" ) );
    return( null );
  }
  
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Descriptors are collected in lookup order and copied into an array at the end. A failure in
    // any one lookup aborts the whole method with an Error prefixed by that method's name, so
    // tools never receive a partial list.
    Vector methodsVector = new Vector();
    
    // Method 0 :: getComponentName
    try
    {
      // getMethod with a null parameter array matches the public no-argument method, including one
      // inherited from a superclass.
      MethodDescriptor md = new MethodDescriptor( 
			      beanClass.getMethod( "getComponentName", (Class[])null) );
      Vector smartMethodConnections = new Vector();
      // Each ConnectionDescriptor gives a direction, a value type and a code template in which
      // %name% and %arg% are placeholders. The list is attached to the descriptor under the
      // CONNECTIONS attribute key.
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("output", 
				  "String",
				  "",
				  "%name%.getComponentName()",
				  "Get the Component's Name") );
      md.setValue("CONNECTIONS", smartMethodConnections);
      methodsVector.addElement(md);
    }
    catch( Exception ex )
      {
	throw new Error("getComponentName:: " + ex.toString());
      }

    // Method 1 :: setComponentName(String)
    try
    {
      // The String class is resolved by name once and kept in stringClassCache, so later calls
      // skip the lookup.
      Class[] argTypes = {(stringClassCache == null) ? 
	(stringClassCache = classForName("java.lang.String")) : stringClassCache};
      MethodDescriptor md = new 
	MethodDescriptor( beanClass.getMethod( "setComponentName", 
				(Class[])argTypes) );
      Vector smartMethodConnections = new Vector();
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "String",
				  "",
				  "%name%.setComponentName(%arg%);",
				  "Set the Component's Name" ) );
      md.setValue("CONNECTIONS", smartMethodConnections);
      methodsVector.addElement(md);
    }
    catch( Exception ex )
      {
	throw new Error("setComponentName:: " + ex.toString());
      }

    // Method 2 :: getQuoted
    try
    {
      MethodDescriptor md = new MethodDescriptor( 
			      beanClass.getMethod( "getQuoted", (Class[])null) );
      Vector smartMethodConnections = new Vector();
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("output", 
				  "boolean",
				  "",
				  "%name%.getQuoted()",
				  "Get Quoted") );
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("output", 
				  "boolean",
				  "",
				  "%name%.getQuoted()",
				  "Get Quoted") );
      md.setValue("CONNECTIONS", smartMethodConnections);
      methodsVector.addElement(md);
    }
    catch( Exception ex )
      {
	throw new Error("getQuoted:: " + ex.toString());
      }

    // Method 3 :: setQuoted(boolean quoted)
    try
    {
      // Boolean.TYPE is the primitive boolean class, so this matches setQuoted(boolean) and not
      // setQuoted(Boolean).
      Class[] args3c = {Boolean.TYPE};
      MethodDescriptor md = new 
	MethodDescriptor( beanClass.getMethod( "setQuoted", (Class[])args3c) );
      Vector smartMethodConnections = new Vector();
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "boolean",
				  "",
				  "%name%.setQuoted(%arg%);",
				  "Set the quoted mode"));
      // Besides the form that takes an argument, two void connections fix the argument to true or
      // false, so a connection can set the mode without supplying a value.
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "void",
				  "",
				  "%name%.setQuoted(true);",
				  "Make the %class% quoted") );
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "void",
				  "",
				  "%name%.setQuoted(false);",
				  "Make the %class% non-quoted") );
      md.setValue("CONNECTIONS", smartMethodConnections);
      methodsVector.addElement(md);
    }
    catch( Exception ex )
      {
	throw new Error("setQuoted:: " + ex.toString());
      }

    // Method 4 :: getNumeric
    try
    {
      MethodDescriptor md = new MethodDescriptor( 
			      beanClass.getMethod( "getNumeric", (Class[])null) );
      Vector smartMethodConnections = new Vector();
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("output", 
				  "boolean",
				  "",
				  "%name%.getNumeric()",
				  "Get Numeric") );
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("output", 
				  "boolean",
				  "",
				  "%name%.getNumeric()",
				  "Get Numeric") );
      md.setValue("CONNECTIONS", smartMethodConnections);
      methodsVector.addElement(md);
    }
    catch( Exception ex )
      {
	throw new Error("getNumeric:: " + ex.toString());
      }

    // Method 5 :: setNumeric(boolean Numeric)
    try
    {
      Class[] args5c = {Boolean.TYPE};
      MethodDescriptor md = new 
	MethodDescriptor( beanClass.getMethod( "setNumeric", (Class[])args5c) );
      Vector smartMethodConnections = new Vector();
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "boolean",
				  "",
				  "%name%.setNumeric(%arg%);",
				  "Set the Numeric mode") );
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "void",
				  "",
				  "%name%.setNumeric(true);",
				  "Make the %class% Numeric") );
      smartMethodConnections.addElement(
        new ConnectionDescriptor ("input", 
				  "void",
				  "",
				  "%name%.setNumeric(false);",
				  "Make the %class% non-Numeric") );
      md.setValue("CONNECTIONS", smartMethodConnections);
      methodsVector.addElement(md);
    }
    catch( Exception ex )
      {
	throw new Error("setNumeric:: " + ex.toString());
      }


    MethodDescriptor[] methods = new MethodDescriptor[methodsVector.size()];
    methodsVector.copyInto(methods);
    return methods;
  }
  
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // quoted property
      PropertyDescriptor p1 = new PropertyDescriptor(
        "quoted", beanClass);
	// The PropertyDescriptor constructor looks up isQuoted or getQuoted and setQuoted on the bean
	// class, and throws IntrospectionException if they are missing. Marking the property bound and
	// constrained tells tools to expect property-change and vetoable-change events for it.
	p1.setBound(true);
	p1.setConstrained(true);
        p1.setDisplayName("Quoted");
        
      // numeric property
      PropertyDescriptor p2 = new PropertyDescriptor(
        "numeric", beanClass);
	p2.setBound(true);
	p2.setConstrained(true);
	p2.setDisplayName("Numeric");
        
      // Component Name property
      PropertyDescriptor p3 = new PropertyDescriptor(
        "componentName", beanClass);
	// componentName is left unbound and unconstrained, unlike the two flags.
	p3.setDisplayName("Component Name");
        
      // Because this array is explicit, the Introspector reports only these three properties for
      // the bean class itself, plus whatever the superclass info adds.
      PropertyDescriptor[] pds =
      {
        p1, p2, p3 
      };
      return pds;
    }
    catch (IntrospectionException ex)
    {
      throw new Error(ex.toString());
    }
  }
    
  static Class classForName(String name)
  {
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
      // Converts the checked ClassNotFoundException into a linkage error, so the static
      // initializer needs no exception handling.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
}
