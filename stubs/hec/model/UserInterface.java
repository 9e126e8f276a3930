// Stand-in for hec.model.UserInterface of the outside HEC library: the callback a model run uses
// to report its progress and messages to the user.
package hec.model;

public interface UserInterface
{
	void setProgress(int percent);

	void printMessage(String msg);

	void printErrorMessage(String msg);

	void printWarningMessage(String msg);

	void printStatus(String msg);

	boolean isCanceled();

	void done(Object dataSet);

	void computeComplete();
}
