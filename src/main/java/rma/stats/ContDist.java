package rma.stats;

/**
 * A continuous probability distribution that can be fitted to a sample. invCDF and getCDF may be
 * called from several threads at once.
 */
public interface ContDist {

    /**
     * Returns the value whose non-exceedance probability is p.
     */
    double invCDF(double p);

    /**
     * Returns the probability of a value at or below x.
     */
    double getCDF(double x);

    /**
     * Returns the fitted parameter values, in the order the distribution defines.
     */
    double[] getParamVals();

    /**
     * Fits the parameters to the sample. Returns false when the sample cannot be fitted.
     */
    boolean fitSampleData(double[] sample, AbstractContDist.FittingMethod method);
}
