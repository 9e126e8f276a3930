/*
 * Estimates the sampling uncertainty of a fitted continuous distribution by parametric bootstrap.
 * compute draws synthetic records from the given distribution, refits a fresh instance of the same
 * class to each record, and pools the accepted fits in an EnsembleDistribution. The getters hand
 * that ensemble to a lazily built RealizedUncertainDistributionOrdinates and read plain percentile
 * or bias-corrected and accelerated confidence curves from it. compute must run before any getter,
 * because the getters read the original distribution that compute stores.
 */
package rma.stats.bootstrap;

import java.lang.reflect.InvocationTargetException;
import java.util.Random;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.IntStream;

import rma.stats.AbstractContDist;
import rma.stats.ContDist;
import rma.stats.EnsembleDistribution;
import rma.stats.LogPearson3Dist;
import rma.stats.NormalDist;
import rma.util.RMAConst;

public class FixedSizeBootstrap {

    private final int _numberOfRealizations;
    private double[] _confidenceLimits;
    private double[] _quantiles;
    private final EnsembleDistribution _dist;
    private ContDist _originalDist;
    /**
     * Built on first use by getRealizedDistribution and reset to null by each compute, so every
     * later getter reuses the ordinates of the latest ensemble.
     */
    private RealizedUncertainDistributionOrdinates _realizedDistributionSpace = null;
    private ForkJoinPool _myPool;
    private static final NormalDist NORMAL = new NormalDist();
    private final Random _random = new Random();
    private final int _numThreads;
    private AbstractContDist.FittingMethod _fittingMethod;

    public FixedSizeBootstrap(int numberOfRealizations, int numThreads, AbstractContDist.FittingMethod method) {
        _numberOfRealizations = numberOfRealizations;
        this._dist = new EnsembleDistribution(numberOfRealizations);
        _numThreads = numThreads;
        _fittingMethod = method;
    }

    /**
     * A failed or rejected fit is dropped and not redrawn, so the ensemble can hold fewer members
     * than numberOfRealizations. The work runs in a pool of numThreads workers, and get() blocks
     * until every task has finished.
     */
    public void compute(ContDist dist, int equivalentRecordLength) {
        _originalDist = dist;
        _realizedDistributionSpace = null;
        _dist.clear();
        _myPool = new ForkJoinPool(_numThreads);
        try {
            _myPool.submit(() -> {
                IntStream.range(0, _numberOfRealizations).parallel().forEach((i) -> {
                    double[] sample = new double[equivalentRecordLength];
                    generateSampledData(dist, sample);
                    ContDist realizationDist;
                    try {
                        // The reflective copy needs a public no-argument constructor on the
                        // distribution's class; without one, the catch below skips the
                        // realization.
                        realizationDist = dist.getClass().getConstructor().newInstance();
                        boolean wasSuccessful = realizationDist.fitSampleData(sample, _fittingMethod);
                        if (wasSuccessful) {
                            if (isFittedDistributionAcceptable(realizationDist)) {
                                _dist.add(realizationDist);
                            }
                        }
                    } catch (InstantiationException | IllegalAccessException | IllegalArgumentException | InvocationTargetException | NoSuchMethodException | SecurityException ex) {
                        // realizations that cannot be created are skipped
                    }
                });
            }).get();
            _myPool.shutdown();
        } catch (InterruptedException | ExecutionException e) {
            Logger.getLogger(FixedSizeBootstrap.class.getName()).log(Level.SEVERE, "Bootstrap failed!", e);
        }
    }

    /**
     * Rejects a fit when any parameter fails RMAConst.isValidValue. For Log-Pearson III it also
     * rejects a skew that is not strictly between -1.41 and 1.41, so a fitted skew of 1.5 is
     * dropped.
     */
    public boolean isFittedDistributionAcceptable(ContDist dist) {
        boolean retval = true;
        double[] params = dist.getParamVals();
        for (double param : params) {
            if (RMAConst.isValidValue(param) == false) {
                retval = false;
                break;
            }
        }
        if (retval) {
            if (dist instanceof LogPearson3Dist) {
                LogPearson3Dist lp3 = (LogPearson3Dist) dist;
                retval = (lp3.getSkew() < 1.41) && (lp3.getSkew() > -1.41);
            }
        }
        return retval;
    }

    /**
     * Row clIndex holds the realized ordinate at that confidence limit for each quantile. With
     * 1000 realizations and a limit of 0.95, it reads position 950 of each quantile's row.
     */
    public double[][] getConfidenceIntervals(double[] confidenceLimits, double[] quantiles) {
        _confidenceLimits = confidenceLimits;
        _quantiles = quantiles;
        double[][] retval = new double[_confidenceLimits.length][_quantiles.length];
        for (int clIndex = 0; clIndex < _confidenceLimits.length; clIndex++) {
            retval[clIndex] = getRealizedDistribution().invCDF(quantiles, _confidenceLimits[clIndex]);
        }
        return retval;
    }

    /**
     * bias is the share of realizations at or below the original distribution's value at each
     * quantile, and z0 is its standard normal score. z scores each confidence limit, and a is the
     * acceleration per quantile. Each limit is then shifted per quantile before the ordinates are
     * read.
     */
    public double[][] getBiasCorrectedCurves(double[] confidenceLimits, double[] quantiles) {
        _quantiles = quantiles;
        _confidenceLimits = confidenceLimits;
        double[] values = new double[_quantiles.length];
        for (int i = 0; i < this._quantiles.length; i++) {
            values[i] = _originalDist.invCDF(_quantiles[i]);
        }
        double[] bias = getRealizedDistribution().getCDF(quantiles, values);
        double[] z0 = this.computez0(bias);
        double[] z = computez();
        double[] a = getAcceleration();
        double[][] biasCorrection = getBiasCorrection(z, z0, a);
        return this.getBiasCorrectedCurves(biasCorrection);
    }

    private double[][] getBiasCorrection(double[] z, double[] z0, double[] a) {
        double[][] retval = new double[z.length][z0.length];
        for (int i = 0; i < z.length; i++) {
            for (int j = 0; j < z0.length; j++) {
                retval[i][j] = getBiasCorrection(z[i], z0[j], a[j]);
            }
        }

        return retval;
    }

    /**
     * Returns 1 once a*(z0+z) reaches 1, where the denominator would be zero or negative. Example:
     * z=1.645 (limit 0.95), z0=0 and a=0.1 give 1.645/0.8355=1.969, a probability of about 0.9755.
     * With a=0 and z0=0 the limit stays 0.95.
     */
    private double getBiasCorrection(double z, double z0, double a) {
        double value = a * (z0 + z);
        if (value >= 1.00) {
            return 1.0;
        }
        return NORMAL.getCDF(z0 + ((z0 + z) / (1.0 - a * (z0 + z))));
    }

    /**
     * z0 is 0 when exactly half the realizations lie at or below the original value, which leaves
     * the limits unshifted apart from acceleration.
     */
    private double[] computez0(double[] bias) {
        double[] retval = new double[bias.length];
        for (int i = 0; i < bias.length; i++) {
            retval[i] = NORMAL.invCDF(bias[i]);
        }
        return retval;
    }

    private double[] computez() {
        double[] retval = new double[_confidenceLimits.length];
        for (int i = 0; i < _confidenceLimits.length; i++) {
            retval[i] = NORMAL.invCDF(_confidenceLimits[i]);
        }
        return retval;
    }

    private double[][] getBiasCorrectedCurves(double[][] biasCorrection) {
        double[][] retval = new double[biasCorrection.length][biasCorrection[0].length];
        for (int i = 0; i < biasCorrection.length; i++) {
            retval[i] = getRealizedDistribution().invCDF(_quantiles, biasCorrection[i]);
        }
        return retval;
    }

    // acceleration is estimated as one sixth of the cross-distribution skewness
    private double[] getAcceleration() {
        double[] retval = getRealizedDistribution().computeCrossDistributionSkewness(_quantiles);
        for (int i = 0; i < retval.length; i++) {
            retval[i] = retval[i] / 6.0;
        }
        return retval;
    }

    /**
     * Inverse-transform sampling: each uniform draw from the shared Random is mapped through
     * dist.invCDF, so the sample follows dist.
     */
    private void generateSampledData(ContDist dist, double[] sample) {
        for (int i = 0; i < sample.length; i++) {
            sample[i] = dist.invCDF(_random.nextDouble());
        }
    }

    public double getExpectedProbability(double cumulativeProbability) {
        return _dist.invCDF(cumulativeProbability);
    }

    /**
     * Reads _originalDist, so it fails before compute has run. The cached ordinates reflect the
     * ensemble as it stands at the first call after compute.
     */
    private RealizedUncertainDistributionOrdinates getRealizedDistribution() {
        this._dist.getCDF(_originalDist.invCDF(.7));
        if (_realizedDistributionSpace == null) {
            _realizedDistributionSpace = new RealizedUncertainDistributionOrdinates(_dist, _numThreads);
        }
        return _realizedDistributionSpace;
    }

    public double invCDF(double cumulativeProbability) {
        return _dist.invCDF(cumulativeProbability);
    }

}
