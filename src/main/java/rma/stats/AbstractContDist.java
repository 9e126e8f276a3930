package rma.stats;

import org.apache.commons.math3.stat.StatUtils;
import org.apache.commons.math3.stat.descriptive.moment.Skewness;

/**
 * Base of the continuous distributions. Subclasses keep a public no-argument constructor so that
 * a fresh instance can be made and refitted by reflection.
 */
public abstract class AbstractContDist implements ContDist {

    /**
     * How parameters are estimated from a sample.
     */
    public enum FittingMethod {
        METHOD_OF_MOMENTS
    }

    /**
     * Returns the sample mean, the standard deviation (n-1) and the skew coefficient
     * n*sum((x-mean)^3)/((n-1)(n-2)s^3).
     */
    protected static double[] computeMoments(double[] data) {
        double mean = StatUtils.mean(data);
        double stdev = Math.sqrt(StatUtils.variance(data, mean));
        double skew = new Skewness().evaluate(data);
        return new double[]{mean, stdev, skew};
    }
}
