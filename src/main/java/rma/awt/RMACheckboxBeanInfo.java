/*
 * Describes the RMACheckbox bean to JavaBeans builder tools: its class, three properties, six
 * public methods, icons, and the features inherited from its superclass. The bean class is
 * resolved once while this class initialises, and every descriptor method then works from it.
 * Method descriptors carry lists of ConnectionDescriptor objects under the CONNECTIONS attribute.
 * Lookup failures inside the descriptor methods are rethrown as Error, so a tool never gets a
 * partial result.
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

public class RMACheckboxBeanInfo extends SimpleBeanInfo
{
  /**
   * Static fields initialise in textual order, so beanClassCache is still null here and loadClass
   * runs once, storing its result in the cache. The later cache declaration has no initialiser, so
   * it does not reset the cache. A NoClassDefFoundError from loadClass is an Error, so it
   * propagates unwrapped out of class initialisation.
   */
  private final static Class beanClass =
    (RMACheckboxBeanInfo.beanClassCache == null)
    ?(RMACheckboxBeanInfo.beanClassCache =
      loadClass("rma.awt.RMACheckbox"))
    :RMACheckboxBeanInfo.beanClassCache;


  //Bean descriptor //GEN-BEGIN:getBdi
  public BeanDescriptor getBeanDescriptor()
  {
    // A new descriptor is built on each call and names only the bean class, with no customizer
    // class.
    return  new BeanDescriptor(beanClass );
  }
  //GEN-END:getBdi


  //Property Descriptors
  //GEN-BEGIN:getPdi
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      PropertyDescriptor _quoted;

      PropertyDescriptor _numeric;
      PropertyDescriptor _componentName;

      //GEN-BEGIN:getQuotedDescriptor
      _quoted = new PropertyDescriptor ( "quoted", beanClass );
      // The PropertyDescriptor constructor derives the accessor names from "quoted" and throws
      // IntrospectionException if they are missing. The two flags below only tell tools reading
      // this BeanInfo that the property is bound and constrained.
      _quoted.setBound(true);
      _quoted.setConstrained(true);
      _quoted.setDisplayName("Quoted");
      //GEN-END:getQuotedDescriptor


      //GEN-BEGIN:getNumericDescriptor
      _numeric = new PropertyDescriptor ( "numeric", beanClass );
      _numeric.setBound(true);
      _numeric.setConstrained(true);
      _numeric.setDisplayName("Numeric");
      //GEN-END:getNumericDescriptor


      //GEN-BEGIN:getComponentNameDescriptor
      _componentName = new PropertyDescriptor ( "componentName", beanClass );
      // componentName is left neither bound nor constrained, unlike the two boolean properties.
      _componentName.setDisplayName("Component Name");
      //GEN-END:getComponentNameDescriptor

      return new PropertyDescriptor[] { _quoted, _numeric, _componentName };
    }
    catch( IntrospectionException ex)
    {
      // The checked exception becomes an unchecked Error that keeps only its text, so no cause is
      // chained.
      throw new Error(ex.toString());
    }
  }
  //GEN-END:getPdi


  // Method Descriptors
  //GEN-BEGIN:getMdi
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Descriptors are collected in this order: the componentName getter and setter, then quoted,
    // then numeric. The returned array keeps the same order.
    Vector vector = new Vector();
    try
    {
      //GEN-BEGIN:getComponentNameMd
      MethodDescriptor _getComponentNameMd = new MethodDescriptor ( beanClass.getMethod("getComponentName", 
        new Class[] {}));
      Vector getComponentNameCds = new Vector();
      getComponentNameCds.addElement(new ConnectionDescriptor("output", "String", "", "%name%.getComponentName()", "Get the Component's Name"));
      _getComponentNameMd.setValue("CONNECTIONS", getComponentNameCds);
      //GEN-END:getComponentNameMd

      vector.addElement( _getComponentNameMd );
    }
    catch( Exception ex )
    {
      // Each lookup has its own try, so the Error text begins with the failing method's name, such
      // as getQuoted::. getMethod finds only public methods, including inherited ones.
      throw new Error("getComponentName:: " + ex.toString());
    }
    // stringClass is loaded on first use and kept in a static field, so later calls skip the
    // Class.forName lookup.
    try
    {
      //GEN-BEGIN:setComponentNameMd
      MethodDescriptor _setComponentNameMd = new MethodDescriptor ( beanClass.getMethod("setComponentName", 
        new Class[] { (stringClass == null ? 
          (stringClass = loadClass("java.lang.String"))
          : stringClass )}));
      Vector setComponentNameCds = new Vector();
      setComponentNameCds.addElement(new ConnectionDescriptor("input", "String", "", "%name%.setComponentName(%arg%);", "Set the Component's Name"));
      _setComponentNameMd.setValue("CONNECTIONS", setComponentNameCds);
      //GEN-END:setComponentNameMd

      vector.addElement( _setComponentNameMd );
    }
    catch( Exception ex )
    {
      throw new Error("setComponentName:: " + ex.toString());
    }
    try
    {
      //GEN-BEGIN:getQuotedMd
      MethodDescriptor _getQuotedMd = new MethodDescriptor ( beanClass.getMethod("getQuoted", 
        new Class[] {}));
      Vector getQuotedCds = new Vector();
      getQuotedCds.addElement(new ConnectionDescriptor("output", "boolean", "", "%name%.getQuoted()", "Get Quoted"));
      getQuotedCds.addElement(new ConnectionDescriptor("output", "boolean", "", "%name%.getQuoted()", "Get Quoted"));
      _getQuotedMd.setValue("CONNECTIONS", getQuotedCds);
      //GEN-END:getQuotedMd

      vector.addElement( _getQuotedMd );
    }
    catch( Exception ex )
    {
      throw new Error("getQuoted:: " + ex.toString());
    }
    try
    {
      //GEN-BEGIN:setQuotedMd
      MethodDescriptor _setQuotedMd = new MethodDescriptor ( beanClass.getMethod("setQuoted", 
        new Class[] { Boolean.TYPE }));
      // setQuoted gets three connection entries: one that passes a boolean argument and two whose
      // templates fix the literal true or false.
      Vector setQuotedCds = new Vector();
      setQuotedCds.addElement(new ConnectionDescriptor("input", "boolean", "", "%name%.setQuoted(%arg%);", "Set the quoted mode"));
      setQuotedCds.addElement(new ConnectionDescriptor("input", "void", "", "%name%.setQuoted(true);", "Make the %class% quoted"));
      setQuotedCds.addElement(new ConnectionDescriptor("input", "void", "", "%name%.setQuoted(false);", "Make the %class% non-quoted"));
      _setQuotedMd.setValue("CONNECTIONS", setQuotedCds);
      //GEN-END:setQuotedMd

      vector.addElement( _setQuotedMd );
    }
    catch( Exception ex )
    {
      throw new Error("setQuoted:: " + ex.toString());
    }
    try
    {
      //GEN-BEGIN:getNumericMd
      MethodDescriptor _getNumericMd = new MethodDescriptor ( beanClass.getMethod("getNumeric", 
        new Class[] {}));
      Vector getNumericCds = new Vector();
      getNumericCds.addElement(new ConnectionDescriptor("output", "boolean", "", "%name%.getNumeric()", "Get Numeric"));
      getNumericCds.addElement(new ConnectionDescriptor("output", "boolean", "", "%name%.getNumeric()", "Get Numeric"));
      _getNumericMd.setValue("CONNECTIONS", getNumericCds);
      //GEN-END:getNumericMd

      vector.addElement( _getNumericMd );
    }
    catch( Exception ex )
    {
      throw new Error("getNumeric:: " + ex.toString());
    }
    try
    {
      //GEN-BEGIN:setNumericMd
      MethodDescriptor _setNumericMd = new MethodDescriptor ( beanClass.getMethod("setNumeric", 
        new Class[] { Boolean.TYPE }));
      Vector setNumericCds = new Vector();
      setNumericCds.addElement(new ConnectionDescriptor("input", "boolean", "", "%name%.setNumeric(%arg%);", "Set the Numeric mode"));
      setNumericCds.addElement(new ConnectionDescriptor("input", "void", "", "%name%.setNumeric(true);", "Make the %class% Numeric"));
      setNumericCds.addElement(new ConnectionDescriptor("input", "void", "", "%name%.setNumeric(false);", "Make the %class% non-Numeric"));
      _setNumericMd.setValue("CONNECTIONS", setNumericCds);
      //GEN-END:setNumericMd

      vector.addElement( _setNumericMd );
    }
    catch( Exception ex )
    {
      throw new Error("setNumeric:: " + ex.toString());
    }
    // Any failed lookup throws before this point, so the array always has exactly six slots here.
    MethodDescriptor[] mds = new MethodDescriptor[ vector.size() ];
    vector.copyInto( mds );
    return mds;
  }
  //GEN-END:getMdi


  //GEN-BEGIN:newLoadClass
  static Class loadClass (String className)
  {
    try
    {
      return Class.forName( className );
    }
    catch( ClassNotFoundException e)
    {
      // The checked ClassNotFoundException becomes an Error with the same message, so it can
      // escape a static initialiser without a throws clause.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  //GEN-END:newLoadClass


  //Icons
  //GEN-BEGIN:getIcon
  public java.awt.Image getIcon(int iconType)
  {
    // Mono and colour requests of the same size share one image. loadImage resolves the name as a
    // resource relative to this class and returns null if the image cannot be loaded.
    if (iconType == java.beans.BeanInfo.ICON_COLOR_16x16 ||
    iconType == java.beans.BeanInfo.ICON_MONO_16x16 )
    {
      return loadImage("JCCheckbox_1616.gif");
    }
    if (iconType == java.beans.BeanInfo.ICON_COLOR_32x32 ||
    iconType == java.beans.BeanInfo.ICON_MONO_32x32 )
    {
      return loadImage("JCCheckbox_3232.gif");
    }
    return null;
  }
  //GEN-END:getIcon


  //additionalBeanInfo
  //GEN-BEGIN:getAdditionalBdis
  public BeanInfo[] getAdditionalBeanInfo()
  {
    try
    {
      BeanInfo[] bdis = new BeanInfo[1];
      // The superclass's BeanInfo is the single additional entry, so the Introspector merges the
      // inherited properties, events and methods with those declared here.
      bdis[0] = Introspector.getBeanInfo(beanClass.getSuperclass());
      return bdis;
    }
    catch( IntrospectionException ex)
    {
      throw new Error(ex.toString());
    }
  }
  //GEN-END:getAdditionalBdis


	// Variables for auto-generated code, do not change
	static Class stringClass;
	static Class beanClassCache;
   
}
