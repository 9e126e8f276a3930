/*
 * A month calendar panel. Step buttons move the selected date by a month or a year, and a 7-by-7
 * grid shows weekday names above 42 toggle buttons for the days. The selected date is the only
 * state: each step, each day click and each setSelectedDate call changes it, then refresh relabels
 * the month and lays out the days again. Dates are cloned on the way in and out, so callers never
 * hold the panel's own calendar.
 */
package rma.awt;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormatSymbols;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.SwingConstants;

/**
 * A month calendar for picking a date: the arrow buttons step the month (the double ones the
 * year), and a click on a day of the grid selects it.
 */
public class DateChooser extends JPanel implements ActionListener
{
    private Calendar _selected;
    private JLabel _monthLabel = new JLabel("", SwingConstants.CENTER);
    /**
     * Six weeks of seven cells, enough for any month wherever its first day falls.
     */
    private JToggleButton[] _days = new JToggleButton[42];
    private DateFormatSymbols _symbols = new DateFormatSymbols();

    public DateChooser()
    {
        this(new GregorianCalendar());
    }

    public DateChooser(Calendar initDate)
    {
        super(new BorderLayout());
        JPanel nav = new JPanel(new BorderLayout());
        JPanel back = new JPanel(new GridLayout(1, 2));
        JPanel forward = new JPanel(new GridLayout(1, 2));
        back.add(stepButton("<<", Calendar.YEAR, -1));
        back.add(stepButton("<", Calendar.MONTH, -1));
        forward.add(stepButton(">", Calendar.MONTH, 1));
        forward.add(stepButton(">>", Calendar.YEAR, 1));
        nav.add(back, BorderLayout.WEST);
        nav.add(_monthLabel, BorderLayout.CENTER);
        nav.add(forward, BorderLayout.EAST);

        JPanel grid = new JPanel(new GridLayout(7, 7));
        String[] dayNames = _symbols.getShortWeekdays();
        int first = new GregorianCalendar().getFirstDayOfWeek();
        for (int i = 0; i < 7; i++)
            grid.add(new JLabel(dayNames[(first - 1 + i) % 7 + 1], SwingConstants.CENTER));
        for (int i = 0; i < _days.length; i++)
        {
            _days[i] = new JToggleButton();
            _days[i].setMargin(new Insets(1, 1, 1, 1));
            _days[i].addActionListener(this);
            grid.add(_days[i]);
        }
        add(nav, BorderLayout.NORTH);
        add(grid, BorderLayout.CENTER);
        // A null date starts the chooser on today.
        setSelectedDate(initDate == null ? new GregorianCalendar() : initDate);
    }

    public Calendar getSelectedDate()
    {
        return (Calendar)_selected.clone();
    }

    public void setSelectedDate(Calendar date)
    {
        _selected = (Calendar)date.clone();
        refresh();
    }

    /**
     * A day button was clicked.
     */
    public void actionPerformed(ActionEvent e)
    {
        // Only visible buttons can be clicked, and those carry a day number as their text, so the
        // text parses as the day.
        _selected.set(Calendar.DAY_OF_MONTH, Integer.parseInt(((JToggleButton)e.getSource()).getText()));
        refresh();
    }

    private JButton stepButton(String text, final int field, final int amount)
    {
        JButton b = new JButton(text);
        b.setMargin(new Insets(1, 2, 1, 2));
        b.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                // add keeps the day within the new month, so 31Jan steps to 28Feb or 29Feb.
                _selected.add(field, amount);
                refresh();
            }
        });
        return b;
    }

    private void refresh()
    {
        _monthLabel.setText(_symbols.getMonths()[_selected.get(Calendar.MONTH)] + " " + _selected.get(Calendar.YEAR));
        Calendar first = (Calendar)_selected.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Counts the blank cells before day 1. A month starting on Wednesday (4) with weeks
        // starting on Sunday (1) gives 3; the +7 keeps the result non-negative when the week
        // starts later than that weekday.
        int lead = (first.get(Calendar.DAY_OF_WEEK) - first.getFirstDayOfWeek() + 7) % 7;
        int days = _selected.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = 0; i < _days.length; i++)
        {
            // Cell i shows day i - lead + 1; cells outside 1..days are blanked and hidden.
            int day = i - lead + 1;
            boolean inMonth = day >= 1 && day <= days;
            _days[i].setText(inMonth ? String.valueOf(day) : "");
            _days[i].setVisible(inMonth);
            // Presses only the selected day's button and releases every other button, undoing the
            // pressed state a click left on a previously chosen day.
            _days[i].setSelected(day == _selected.get(Calendar.DAY_OF_MONTH));
        }
    }
}
