package rma.awt;

/**
 * A display scale factor stored for one parameter (see RMAJDialog.setDisplayScale).
 */
class ParameterScale
{
	int parameter;
	double scale;

	ParameterScale(int parameter, double scale)
	{
		this.parameter = parameter;
		this.scale = scale;
	}
}
