package rma.awt;

/**
 * Marks a date and time entry, such as DateTimePanel, whose contents can be checked.
 */
public interface DateTimeValidatable
{
}
