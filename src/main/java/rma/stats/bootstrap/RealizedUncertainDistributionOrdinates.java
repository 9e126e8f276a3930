/*
 * Keeps, for each quantile, the row of values that the members of an EnsembleDistribution give at
 * that quantile, and answers percentile, empirical CDF and skewness queries on those rows. Every
 * public query first calls computeRealizedDistributionSpace. That method rebuilds all rows in
 * parallel only when the quantile array differs from the one used last, so repeated calls with the
 * same quantiles share one build.
 */
package rma.stats.bootstrap;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.ForkJoinPool;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.stream.IntStream;

import rma.stats.EnsembleDistribution;

public class RealizedUncertainDistributionOrdinates {

    private double[] _quantiles;
    /**
     * Indexed [quantile][realization]; null until the first build and again after a failed one.
     */
    private double[][] _realizedDistributionSpace = null;
    private ForkJoinPool _myPool;
    private final EnsembleDistribution _distributions;
    private int _numThreads;

    public RealizedUncertainDistributionOrdinates(EnsembleDistribution distributions, int numThreads) {
        _numThreads = numThreads;
        _distributions = distributions;
    }

    public double[] invCDF(double[] quantiles, double cumulativeProbability) {
        computeRealizedDistributionSpace(quantiles);
        double[] retval = new double[_quantiles.length];
        for (int i = 0; i < _quantiles.length; i++) {
            retval[i] = invCDF(i, cumulativeProbability);
        }
        return retval;
    }

    /**
     * Each quantile takes its own probability, so cumulativeProbabilities must be at least as long
     * as quantiles.
     */
    public double[] invCDF(double[] quantiles, double[] cumulativeProbabilities) {
        computeRealizedDistributionSpace(quantiles);
        double[] retval = new double[quantiles.length];
        for (int i = 0; i < quantiles.length; i++) {
            retval[i] = invCDF(i, cumulativeProbabilities[i]);
        }
        return retval;
    }

    private void computeRealizedDistributionSpace(double[] quantiles) {
        if (doesRealizationNeedToBeRecomputed(quantiles)) {
            // The caller's array is kept by reference, so editing its contents in place later
            // compares equal to itself and does not trigger a rebuild.
            _quantiles = quantiles;
            _realizedDistributionSpace = new double[_quantiles.length][_distributions.size()];
            _myPool = new ForkJoinPool(_numThreads);
            try {
                _myPool.submit(() -> {
                    // Each task writes only its own row i, so no two parallel tasks write the same
                    // slot.
                    IntStream.range(0, _quantiles.length).parallel().forEach((i) -> {
                        _realizedDistributionSpace[i] = _distributions.getVerticalCrossDistributionSample(_quantiles[i]);
                    });
                }).get();
                _myPool.shutdown();
            } catch (InterruptedException | ExecutionException e) {
                Logger.getLogger(FixedSizeBootstrap.class.getName()).log(Level.SEVERE, "Bootstrap failed!", e);
                // The rows are incomplete: nothing is kept for the next call, and the caller is told.
                _realizedDistributionSpace = null;
                throw new IllegalStateException("Bootstrap failed!", e);
            }
        }
    }

    private boolean doesRealizationNeedToBeRecomputed(double[] quantiles) {
        boolean retval = false;
        if ((_realizedDistributionSpace != null) && (_quantiles != null)) {
            retval = areArraysInconsistent(_quantiles, quantiles);
        } else {
            // nothing has been computed yet
            retval = true;
        }
        return retval;
    }

    /**
     * Double.compare counts NaN as equal to NaN and tells 0.0 from -0.0, so either can change the
     * outcome of the cache check.
     */
    private boolean areArraysInconsistent(double[] existing, double[] incoming) {
        boolean retval = false;

        if (existing.length == incoming.length) {
            for (int i = 0; i < existing.length; i++) {
                if (Double.compare(existing[i], incoming[i]) != 0) {
                    retval = true;
                    break;
                }
            }
        } else {
            retval = true;
        }
        return retval;
    }

    /**
     * Empirical CDF per quantile. A row of 1000 entries with 430 at or below values[i] gives 0.43,
     * and an empty row gives 0/0, which is NaN.
     */
    public double[] getCDF(double[] quantiles, double[] values) {
        computeRealizedDistributionSpace(quantiles);
        double[] retval = new double[_quantiles.length];
        for (int i = 0; i < _quantiles.length; i++) {
            for (int j = 0; j < _realizedDistributionSpace[i].length; j++) {
                if (_realizedDistributionSpace[i][j] <= values[i]) {
                    retval[i]++;
                }
            }
            retval[i] = retval[i] / _realizedDistributionSpace[i].length;
        }
        return retval;
    }

    private double invCDF(int quantileIndex, double cumulativeProbability) {
        // The position is round(p*n), clamped to the row. With n=1000, p=0.95 reads position 950,
        // and p=1.0 rounds to 1000, which is clamped to 999.
        int index = (int) Math.round(cumulativeProbability * (_realizedDistributionSpace[quantileIndex].length));
        if (index >= _realizedDistributionSpace[quantileIndex].length) {
            index = _realizedDistributionSpace[quantileIndex].length - 1;
        } else if (index < 0) {
            index = 0;
        }
        return _realizedDistributionSpace[quantileIndex][index];
    }

    public double[] computeCrossDistributionSkewness(double[] quantiles) {
        computeRealizedDistributionSpace(quantiles);
        double[] retval = new double[_quantiles.length];
        for (int k = 0; k < _quantiles.length; k++) {
            retval[k] = skewness(_realizedDistributionSpace[k]);
        }
        return retval;
    }

    /**
     * Population skewness m3/m2^1.5 scaled by sqrt(n(n-1))/(n-2). For n=10 the factor is 9.487/8,
     * about 1.186, and with n=2 the divisor is zero.
     */
    private double skewness(double[] data) {
        double mean = 0.0;
        for (double v : data) {
            mean += v;
        }
        mean /= data.length;

        int n = data.length;
        double s2 = 0;
        double s3 = 0;
        for (double v : data) {
            double xm = v - mean;
            s2 += xm * xm;
            s3 += xm * xm * xm;
        }

        double m2 = s2 / n;
        double m3 = s3 / n;
        double g = m3 / Math.pow(m2, 1.5);

        // sample-size corrected skew
        double a = Math.sqrt(n) * Math.sqrt(n - 1);
        double b = n - 2.0;
        return (a / b) * g;
    }

}
