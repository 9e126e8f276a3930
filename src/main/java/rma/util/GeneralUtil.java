package rma.util;

import java.awt.Component;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.swing.JOptionPane;

/**
 * General static helpers: numbers to and from text, strings, and the platform.
 */
public class GeneralUtil
{
	/** The Java platform generation: 1 for 1.0 and 1.1, otherwise the version number (2 and up). */
	public static int getJavaVersion()
	{
		String v = System.getProperty("java.specification.version", "1.2");
		if (v.startsWith("1."))
			v = v.substring(2);
		try {
			return Integer.parseInt(v);
		} catch (NumberFormatException e) {
			return 2;
		}
	}

	/** 0 for Windows, 1 for other Unix systems such as Linux, 2 for Mac OS. */
	public static int getOSType()
	{
		String os = System.getProperty("os.name", "").toLowerCase();
		if (os.startsWith("windows"))
			return 0;
		return os.startsWith("mac") ? 2 : 1;
	}

	/** The int in the text (blanks trimmed); 0 when it is none. */
	public static int parseInt(String s)
	{
		try {
			return Integer.parseInt(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** The value rounded half up to the given number of fraction digits. */
	public static double round(double value, int digits)
	{
		if (Double.isNaN(value) || Double.isInfinite(value))
			return value;
		return new BigDecimal(Double.toString(value)).setScale(digits, RoundingMode.HALF_UP).doubleValue();
	}

	private static DecimalFormat format(int minDigits, int maxDigits)
	{
		DecimalFormat df = new DecimalFormat("0", new DecimalFormatSymbols(Locale.US));
		df.setMinimumFractionDigits(minDigits);
		df.setMaximumFractionDigits(maxDigits);
		return df;
	}

	/** The value rounded as round does, with exactly precision fraction digits, e.g. (2.5, 2) gives "2.50"; a negative precision gives all digits. */
	public static String setPrecision2(double value, int precision)
	{
		return precision < 0 ? toTable(value) : format(precision, precision).format(round(value, precision));
	}

	/** The value as a table shows it: no grouping, no exponent, no trailing zeros. */
	public static String toTable(double value)
	{
		return format(0, 340).format(value);
	}

	public static String removeChar(String s, char c)
	{
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
			if (s.charAt(i) != c)
				sb.append(s.charAt(i));
		return sb.toString();
	}

	/** The text as HTML, with its lines broken where the text's lines end. */
	public static String toHtmlString(String s)
	{
		StringBuffer sb = new StringBuffer("<html>");
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\n')
				sb.append("<br>");
			else if (c == '<')
				sb.append("&lt;");
			else if (c == '>')
				sb.append("&gt;");
			else if (c == '&')
				sb.append("&amp;");
			else if (c != '\r')
				sb.append(c);
		}
		return sb.append("</html>").toString();
	}

	/** The file name at the end of a path with '/' or '\' separators. */
	public static String getFileFromPath(String path)
	{
		return path.substring(Math.max(path.lastIndexOf('/'), path.lastIndexOf('\\')) + 1);
	}

	/** The type key of a serializer line, the first word before the delimiter, e.g. "I count = 5" gives "I". */
	public static String getType(String line, String delim)
	{
		int i = line.indexOf(delim);
		StringTokenizer st = new StringTokenizer(i < 0 ? line : line.substring(0, i));
		return st.hasMoreTokens() ? st.nextToken() : "";
	}

	/** The user name of a user id of the form name@host; null stays null. */
	public static String userNameFromUserId(String userId)
	{
		if (userId == null)
			return null;
		int i = userId.indexOf('@');
		return i < 0 ? userId : userId.substring(0, i);
	}

	public static void postWarning(Component parent, String message)
	{
		JOptionPane.showMessageDialog(parent, message, "Warning", JOptionPane.WARNING_MESSAGE);
	}
}
