package rma.awt;

import java.awt.Toolkit;

import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.StringContent;

import rma.awt.text.RMADocument;

/**
 *
 * Only allows decimal numbers to be entered into the document.
 */
public class DecimalNumberDocument extends RMADocument
	{
	protected AbstractDocument.Content _content;

	StringBuffer _workBuff = new StringBuffer();
	private Toolkit _toolkit;

	double _max = Double.MAX_VALUE;
	double _min = -_max;

	int _lengthOfMax = 0;
	int _lengthOfMin = 0;

	public DecimalNumberDocument()
		{
		this(new StringContent());
		}

	public DecimalNumberDocument(AbstractDocument.Content content)
		{
		super(content);
		_content = content;
		_toolkit = Toolkit.getDefaultToolkit();
		}

	public void setMin(double min)
		{
		_min = min;
		// Length of the printed limit, e.g. 100.0 gives "100.0", length 5.
		_lengthOfMin = Double.toString(_min).length();
		}

	public double getMin()
		{
		return (_min);
		}

	public void setMax(double max)
		{
		_max = max;
		_lengthOfMax = Double.toString(_max).length();
		}

	public double getMax()
		{
		return (_max);
		}

	public void insertString(int offs, String str, AttributeSet a)
		throws BadLocationException
		{
		double value = 0;
		// An empty insert is ignored.
		if(str.length() < 1)
			{
			return;
			}
		_workBuff.setLength(0);
		_workBuff.append(_content.getString(0, _content.length()));
		// The whole resulting text is checked, not just the inserted piece.
		_workBuff.insert(offs, str);

		// A trailing newline is dropped before parsing.
		if(_workBuff.length() > 0 && _workBuff.charAt(_workBuff.length() - 1) == '\n')
			{
			_workBuff.setLength(_workBuff.length() - 1);
			}

		String text = _workBuff.toString();

		try
			{
			value = Double.valueOf(text).doubleValue();
			}
		catch(NumberFormatException e)
			{
			// allow partial input that is not yet a number
			boolean acceptPartial = false;
			// Text containing a comma is accepted without a number or range check.
			if(text.indexOf(",") > -1)
				{
				acceptPartial = true;
				}
			// A lone sign or point, or a sign followed by a point, is allowed as the start of a
			// number.
			if(text.length() == 1 && (text.equals(".") || text.equals("-") || text.equals("+")))
				{
				acceptPartial = true;
				}
			if(text.length() == 2 && (text.equals("-.") || text.equals("+.")))
				{
				acceptPartial = true;
				}
			if(acceptPartial == true)
				{
				super.insertString(offs, str, a);
				}
			return;
			}
		String test = Double.toString(value);
		if(test.endsWith(".0"))
			{
			test = test.substring(0, test.indexOf(".0"));
			}
		// The minimum check is skipped while the number is shorter than the printed minimum. For
		// example, with a minimum of 100, typing "1" (length 1 < 5) is accepted. With no minimum
		// set, the length is 0 and the check always applies. The maximum is always checked.
		if(value > _max || (!(test.length() < _lengthOfMin && !".".equals(str)) && value < _min))
			{
			// Out-of-range input is printed and discarded.
			System.out.println("" + value + " > " + _max + " or < " + _min);
			return;
			}

		super.insertString(offs, str, a);
		}
	}
