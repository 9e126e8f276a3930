package rma.awt;

import java.io.Serializable;

/**
 * A display scale for one column of an RmaCellRenderer; it applies to values of one parameter.
 */
class ColumnScaling implements Serializable
{
    double scale;
    int parameterId;

    ColumnScaling(RmaCellRenderer owner, double scale, int parameterId)
    {
	this.scale = scale;
	this.parameterId = parameterId;
    }
}
