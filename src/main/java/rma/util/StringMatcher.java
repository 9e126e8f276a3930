package rma.util;

import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

/**
 * Tells whether a text contains a pattern, either as a plain substring or as a regular
 * expression found anywhere in the text.
 */
public class StringMatcher
{
    private final boolean _regExpr;
    private String _lastPattern;
    private Pattern _compiled;

    public StringMatcher(boolean regExpr)
    {
	_regExpr = regExpr;
    }

    /**
     * An invalid regular expression matches nothing.
     */
    public boolean contains(String text, String pattern)
    {
	if (text == null || pattern == null)
	    return false;
	if (!_regExpr)
	    return text.indexOf(pattern) >= 0;
	if (!pattern.equals(_lastPattern))
	{
	    _lastPattern = pattern;
	    try
	    {
		_compiled = Pattern.compile(pattern);
	    }
	    catch (PatternSyntaxException e)
	    {
		_compiled = null;
	    }
	}
	return _compiled != null && _compiled.matcher(text).find();
    }
}
