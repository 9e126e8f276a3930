/*
 * Converts between java.awt.Color values and text, and supplies light and dark variants of the
 * standard colors as shared constants. parseColorString turns a name such as "darkblue" or an
 * "r,g,b" string into a Color. color2String does the reverse, and every name it writes is read
 * back by parseColorString as an equal color. Unnamed colors are written by getRGBString and read
 * by parseRGBString as comma-separated channels, without alpha. The constructors only pass their
 * arguments to Color.
 */
package rma.awt;

import java.awt.Color;
import java.awt.color.ColorSpace;
import java.util.StringTokenizer;

import rma.util.GeneralUtil;

public class RmaColor extends Color
{
    /**
     * Dark variants come from Color.darker, which multiplies each channel by 0.7 and truncates, so
     * darkred is (178, 0, 0).
     */
    static public final Color darkred     = Color.red.darker();
    static public final Color lightred    = new Color(255, 90, 90);
    static public final Color darkblue    = Color.blue.darker();
    static public final Color lightblue   = new Color(  0, 200, 255);
    static public final Color darkcyan    = Color.cyan.darker();
    static public final Color lightcyan   = new Color(150, 255, 255);
    static public final Color darkgreen   = Color.green.darker();
    static public final Color lightgreen  = new Color(150, 255, 150);
    static public final Color darkmagenta = Color.magenta.darker();
    static public final Color lightmagenta = new Color(255, 125, 255);
    static public final Color darkpink    = Color.pink.darker();
    static public final Color lightpink   = new Color(255, 210, 210);
    static public final Color darkyellow  = Color.yellow.darker();
    static public final Color lightyellow = new Color(255, 255, 150);
    static public final Color darkorange  = Color.orange.darker();
    static public final Color lightorange = new Color(255, 200, 125);
    static public final Color purple      = new Color(128,0,128);
    /**
     * Color.brighter divides each nonzero channel by 0.7, capped at 255, so lightpurple is (182,
     * 0, 182), while darkpurple below is (89, 0, 89).
     */
    static public final Color lightpurple = purple.brighter();
    static public final Color darkpurple  = purple.darker();
	
    public RmaColor( int r, int g, int b )
    {
	super( r, g, b );
    }
    	
    public RmaColor( int r, int g, int b, int a )
    {
	super( r, g, b, a );
    }

    public RmaColor( int rgb )
    {
	super( rgb );
    }

    public RmaColor( int rgb, boolean hasalpha )
    {
	super( rgb, hasalpha );
    }

    public RmaColor( float r, float g, float b )
    {
	super( r, g, b );
    }

    public RmaColor( float r, float g, float b, float a )
    {
	super( r, g, b, a );
    }
	
    public RmaColor( ColorSpace cspace, float[] components, float alpha )
    {
	super( cspace, components, alpha );
    }
	
    public static Color parseColorString( String s )
    {
	if ( s == null )
	    return null;

	// Lowercasing once lets the substring checks below match any case, so "DarkBlue" is handled as
	// "darkblue".
	s = s.toLowerCase();

	Color c = null;

	// Check for grays.

	if ( "darkGray".equalsIgnoreCase( s ) )
	    return Color.darkGray;
	if ( "gray".equalsIgnoreCase( s ) )
	    return Color.gray;
	if ( "lightGray".equalsIgnoreCase( s ) )
	    return Color.lightGray;
	    
	// Check for lighter colors.
	if ( "lightred".equalsIgnoreCase( s ) )
	    return RmaColor.lightred;
	// Exact light names return the fixed constants. "lightpurple" is not in this list, so it falls
	// through to the purple match and the brighter step below, which gives a value equal to the
	// lightpurple constant.
	if ( "lightblue".equalsIgnoreCase( s ) )
	    return RmaColor.lightblue;
	if ( "lightcyan".equalsIgnoreCase( s ) )
	    return RmaColor.lightcyan;
	if ( "lightgreen".equalsIgnoreCase( s ) )
	    return RmaColor.lightgreen;
	if ( "lightmagenta".equalsIgnoreCase( s ) )
	    return RmaColor.lightmagenta;
	if ( "lightyellow".equalsIgnoreCase( s ) )
	    return RmaColor.lightyellow;
	if ( "lightorange".equalsIgnoreCase( s ) )
	    return RmaColor.lightorange;
	if ( "lightpink".equalsIgnoreCase( s ) )
	    return RmaColor.lightpink;

	
	// PURPLE!
	   
	if ( "purple".equalsIgnoreCase( s ) )
	{
	    // An exact "purple" is tested first. Otherwise the chain takes the first base name found
	    // anywhere in the string, so the order decides mixed input: "bluered" gives blue.
	    c = RmaColor.purple;
	} else  if ( s.indexOf( "blue" ) > -1 )
	{
	    c = Color.blue;
	} else if ( s.indexOf( "black" ) > -1 )
	{
	    c = Color.black;
	} else if ( s.indexOf( "cyan" ) > -1 )
	{
	    c = Color.cyan;
	} else if ( s.indexOf( "green" ) > -1 )
	{
	    c = Color.green;
	} else if ( s.indexOf( "magenta" ) > -1 )
	{
	    c = Color.magenta;
	} else if ( s.indexOf( "pink" ) > -1 )
	{
	    c = Color.pink;
	} else if ( s.indexOf( "red" ) > -1 )
	{
	    c = Color.red;
	} else if ( s.indexOf( "white" ) > -1 )
	{
	    c = Color.white;
	} else if ( s.indexOf( "yellow" ) > -1 )
	{
	    c = Color.yellow;
	} else if ( s.indexOf( "orange" ) > -1 )
	{
	    c = RmaColor.orange;
	} else if ( s.indexOf( "purple" ) > -1 )
	{
	    c = RmaColor.purple;
	} else if ( s.indexOf( "," ) > -1 )
	{
	    // Only a string with no color name reaches the comma test, so "255,128,0" is parsed as
	    // channels while "red,1,2" still yields red.
	    return RmaColor.parseRGBString( s );
	}  

	if ( c == null ) // no colour name in it, e.g. "darkgrey"
	    return null;
	// The prefix picks the variant: "darkgreen" gives green.darker(), equal to darkgreen, and
	// "brightred" gives red.brighter(). Any other prefix, as in "navyblue", keeps the base color.
	if ( s.startsWith( "dark" ))
	{
	    c = c.darker();
	} else if ( s.startsWith( "bright" ) ||
		 s.startsWith( "light" ) )
	{
	    c = c.brighter();
	}

	return c;

    }

    public static String color2String( Color c )
    {
	// Defaults to parsable output, so an unnamed color comes back as "r,g,b" rather than "Custom".
	return RmaColor.color2String( c, true );
    }
	
    public static String color2String( Color c, boolean parsable )
    {
	if ( c == null )
	    return null;

	// Color.equals compares the packed ARGB value, so a red whose alpha is below 255 matches no
	// name here.
	if ( c.equals( Color.red ) )
	    return "red";

	if ( c.equals( Color.blue ) )
	    return "blue";

	if ( c.equals( Color.black ) )
	    return "black";

	if ( c.equals( Color.cyan ) )
	    return "cyan";

	if ( c.equals( Color.green ) )
	    return "green";

	if ( c.equals( Color.magenta ) )
	    return "magenta";

	if ( c.equals( Color.pink ) )
	    return "pink";

	if ( c.equals( Color.white ) )
	    return "white";
		
	if ( c.equals( Color.yellow ) )
	    return "yellow";

	if ( c.equals( Color.orange ) )
	    return "orange";

	if ( c.equals( RmaColor.purple ) )
	    return "purple";


	// Check for dark and light colors.
	if ( c.equals( Color.darkGray ) )
	    return "darkGray";
	if ( c.equals( Color.gray ) )
	    return "gray";
	if ( c.equals( Color.lightGray ) )
	    return "lightGray";

	if ( c.equals( RmaColor.darkred ) )
	    return "darkred";
	if ( c.equals( RmaColor.darkblue ) )
	    return "darkblue";
	if ( c.equals( RmaColor.darkcyan ) )
	    return "darkcyan";
	if ( c.equals( RmaColor.darkgreen ) )
	    return "darkgreen";
	if ( c.equals( RmaColor.darkmagenta ) )
	    return "darkmagenta";
	if ( c.equals( RmaColor.darkpink ) )
	    return "darkpink";
	if ( c.equals( RmaColor.darkyellow ) )
	    return "darkyellow";
	if ( c.equals( RmaColor.darkorange ) )
	    return "darkorange";
	if ( c.equals( RmaColor.darkpurple ) )
	    return "darkpurple";

		
	if ( c.equals( RmaColor.lightred ) )
	    return "lightred";
	if ( c.equals( RmaColor.lightblue ) )
	    return "lightblue";
	if ( c.equals( RmaColor.lightcyan ) )
	    return "lightcyan";
	if ( c.equals( RmaColor.lightgreen ) )
	    return "lightgreen";
	if ( c.equals( RmaColor.lightmagenta ) )
	    return "lightmagenta";
	if ( c.equals( RmaColor.lightpink ) )
	    return "lightpink";
	if ( c.equals( RmaColor.lightyellow ) )
	    return "lightyellow";
	if ( c.equals( RmaColor.lightorange ) )
	    return "lightorange";
	if ( c.equals( RmaColor.lightpurple ) )
	    return "lightpurple";
		
	// The RGB form carries no alpha, so parsing it back gives an opaque color.
	if ( parsable )
	    return RmaColor.getRGBString( c );
		
	return "Custom";
    }

    public String toString()
    {
	// Non-parsable, so an RmaColor that matches no name prints as "Custom".
	return color2String( this, false );
    }
	
    public static String getRGBString( Color color )
    {
	int r = color.getRed();
	int g = color.getGreen();
	int b = color.getBlue();

	// Starting from a String makes every + concatenate instead of adding the ints; (255, 128, 0)
	// gives "255,128,0".
	return "" + r + "," + g + "," + b;
    }

    public static Color parseRGBString( String str )
    {
	StringTokenizer stok = new StringTokenizer( str, ",", false );
	
	// Fewer than three tokens yields black rather than null; tokens past the third are ignored, so
	// "10,20,30,40" gives (10, 20, 30).
	if ( stok.countTokens() < 3 )
	    return Color.black;

	int r = GeneralUtil.parseInt( stok.nextToken() );
	int g = GeneralUtil.parseInt( stok.nextToken() );
	int b = GeneralUtil.parseInt( stok.nextToken() );
	
	// Color's constructor throws IllegalArgumentException for a channel outside 0 to 255.
	return new Color( r, g, b );
    }

}
