package rma.awt;

/**
 * The field delimiters an ExportDialog offers: labels for its combo box and, in the same order,
 * the delimiters themselves.
 */
public interface ExportConstants
{
	Object[] DELIMITER_LABELS = {"Tab", "Comma", "Space", "Semicolon"};

	String[] DELIMITERS = {"\t", ",", " ", ";"};
}
