package rma.stats;

import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Normal distribution. The no-argument form is the standard normal N(0,1).
 */
public class NormalDist extends AbstractContDist {

    private double _mean = 0.0;
    private double _stdev = 1.0;
    private NormalDistribution _normal = new NormalDistribution(null, 0.0, 1.0);

    public NormalDist() {
    }

    @Override
    public double invCDF(double p) {
        return _normal.inverseCumulativeProbability(p);
    }

    @Override
    public double getCDF(double x) {
        return _normal.cumulativeProbability(x);
    }

    /**
     * Returns {mean, standard deviation}.
     */
    @Override
    public double[] getParamVals() {
        return new double[]{_mean, _stdev};
    }

    /**
     * Takes the sample mean and standard deviation (n-1).
     */
    @Override
    public boolean fitSampleData(double[] sample, FittingMethod method) {
        double[] moments = computeMoments(sample);
        if (!(moments[1] > 0.0)) {
            return false;
        }
        _mean = moments[0];
        _stdev = moments[1];
        _normal = new NormalDistribution(null, _mean, _stdev);
        return true;
    }
}
