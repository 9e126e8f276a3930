/*
 * Describes the RMAChoice bean to JavaBeans builder tools: its class, the quoted, numeric and
 * componentName properties, six public methods, two icon sizes, and its superclass's features. The
 * bean class is resolved once during class initialisation and reused by every descriptor method.
 * Each method descriptor holds a list of ConnectionDescriptor objects stored under the CONNECTIONS
 * attribute. Any failed lookup surfaces as an Error instead of a partial result.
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

public class RMAChoiceBeanInfo extends SimpleBeanInfo
{
  /**
   * Static initialisers run top to bottom, so beanClassCache is null at this point and loadClass
   * always runs exactly once. The cache field's later declaration has no initialiser and keeps the
   * stored value. A missing class raises NoClassDefFoundError directly from class initialisation.
   */
  private final static Class beanClass =
    (RMAChoiceBeanInfo.beanClassCache == null)
    ?(RMAChoiceBeanInfo.beanClassCache =
      loadClass("rma.awt.RMAChoice"))
    :RMAChoiceBeanInfo.beanClassCache;


  //Bean descriptor //GEN-BEGIN:getBdi
  public BeanDescriptor getBeanDescriptor()
  {
    // Each call returns a new descriptor that names only the bean class and no customizer.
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
      // The constructor above fails with IntrospectionException unless accessors matching "quoted"
      // exist. These flags only advertise bound and constrained behaviour to tools reading this
      // BeanInfo.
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
      // Unlike quoted and numeric, componentName is marked neither bound nor constrained.
      _componentName.setDisplayName("Component Name");
      //GEN-END:getComponentNameDescriptor

      return new PropertyDescriptor[] { _quoted, _numeric, _componentName };
    }
    catch( IntrospectionException ex)
    {
      // The IntrospectionException is wrapped as an Error carrying only its text, so callers need
      // no throws clause.
      throw new Error(ex.toString());
    }
  }
  //GEN-END:getPdi


  // Method Descriptors
  //GEN-BEGIN:getMdi
  public MethodDescriptor[] getMethodDescriptors()
  {
    // Collects descriptors in a fixed order: the componentName getter and setter, then quoted,
    // then numeric.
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
      // A separate try per method makes the Error message start with that method's name, for
      // example setQuoted::. Only public methods, inherited ones included, are found by getMethod.
      throw new Error("getComponentName:: " + ex.toString());
    }
    // The String class is cached in stringClass on first use, so repeated calls avoid another
    // Class.forName.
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
      // Three entries describe setQuoted: one takes a boolean argument, and two have templates
      // that pass the constant true or false.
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
    // When control reaches this point every lookup has succeeded, so the array holds all six
    // descriptors in insertion order.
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
      // Class.forName here resolves the name through the loader that defined this BeanInfo class.
      return Class.forName( className );
    }
    catch( ClassNotFoundException e)
    {
      // The checked ClassNotFoundException is converted to an Error with the same message, so it
      // can be thrown from the static field initialiser.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  //GEN-END:newLoadClass


  //Icons
  //GEN-BEGIN:getIcon
  public java.awt.Image getIcon(int iconType)
  {
    // A 16x16 request, mono or colour, gets the same image, and so does a 32x32 request. loadImage
    // looks the file up as a resource beside this class and gives null on failure.
    if (iconType == java.beans.BeanInfo.ICON_COLOR_16x16 ||
    iconType == java.beans.BeanInfo.ICON_MONO_16x16 )
    {
      return loadImage("ComboBoxC16.gif");
    }
    if (iconType == java.beans.BeanInfo.ICON_COLOR_32x32 ||
    iconType == java.beans.BeanInfo.ICON_MONO_32x32 )
    {
      return loadImage("ComboBoxC32.gif");
    }
    // Any other icon type constant gets no icon.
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
      // The superclass's BeanInfo is the only additional entry, letting the Introspector combine
      // inherited features with those declared here.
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
