package rma.stats;

import org.apache.commons.math3.distribution.GammaDistribution;
import org.apache.commons.math3.distribution.NormalDistribution;

/**
 * Log-Pearson type III distribution: the log10 of the values follows a Pearson type III with the
 * given mean, standard deviation and skew. A quantile is 10^(mean + K*stdev), where the frequency
 * factor K comes from the gamma distribution of shape 4/skew^2.
 */
public class LogPearson3Dist extends AbstractContDist {

    // below this skew the gamma shape (4/skew^2) is so large that the normal limit is used instead
    private static final double MIN_SKEW = 1.0e-3;
    private static final NormalDistribution STANDARD_NORMAL = new NormalDistribution(null, 0.0, 1.0);

    private double _mean;
    private double _stdev;
    private double _skew;
    private GammaDistribution _gamma;

    public LogPearson3Dist() {
    }

    private void setParameters(double mean, double stdev, double skew) {
        _mean = mean;
        _stdev = stdev;
        _skew = skew;
        _gamma = Math.abs(skew) < MIN_SKEW ? null : new GammaDistribution(null, 4.0 / (skew * skew), 1.0);
    }

    public double getSkew() {
        return _skew;
    }

    /**
     * Returns {mean, standard deviation, skew} of the log10 values.
     */
    @Override
    public double[] getParamVals() {
        return new double[]{_mean, _stdev, _skew};
    }

    @Override
    public double invCDF(double p) {
        double k;
        if (_gamma == null) {
            k = STANDARD_NORMAL.inverseCumulativeProbability(p);
        } else {
            double alpha = _gamma.getShape();
            if (_skew > 0) {
                k = (_gamma.inverseCumulativeProbability(p) - alpha) / Math.sqrt(alpha);
            } else {
                k = -(_gamma.inverseCumulativeProbability(1.0 - p) - alpha) / Math.sqrt(alpha);
            }
        }
        return Math.pow(10.0, _mean + k * _stdev);
    }

    @Override
    public double getCDF(double x) {
        if (x <= 0.0) {
            return 0.0;
        }
        double z = (Math.log10(x) - _mean) / _stdev;
        if (_gamma == null) {
            return STANDARD_NORMAL.cumulativeProbability(z);
        }
        double alpha = _gamma.getShape();
        double t = alpha + Math.signum(_skew) * Math.sqrt(alpha) * z;
        double f = _gamma.cumulativeProbability(t);
        return _skew > 0 ? f : 1.0 - f;
    }

    /**
     * Method of moments on the log10 values. Fails when a value is not positive or the logs do
     * not vary.
     */
    @Override
    public boolean fitSampleData(double[] sample, FittingMethod method) {
        double[] logs = new double[sample.length];
        for (int i = 0; i < sample.length; i++) {
            if (!(sample[i] > 0.0)) {
                return false;
            }
            logs[i] = Math.log10(sample[i]);
        }
        double[] moments = computeMoments(logs);
        if (!(moments[1] > 0.0) || Double.isNaN(moments[2])) {
            return false;
        }
        setParameters(moments[0], moments[1], moments[2]);
        return true;
    }
}
