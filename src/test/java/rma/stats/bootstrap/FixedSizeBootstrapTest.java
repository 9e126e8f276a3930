/*
 * Runs FixedSizeBootstrap on log-Pearson III fits from lp3 and checks its confidence limits,
 * bias-corrected curves, expected probability and its test of refitted distributions. Each
 * bootstrap is built with the arguments shown and computed on one fit. Results are indexed as
 * [level][quantile], in the order the arrays are passed.
 */
package rma.stats.bootstrap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static rma.stats.DistributionsTest.lp3;

import org.junit.Test;

import rma.stats.AbstractContDist;
import rma.stats.LogPearson3Dist;
import rma.stats.NormalDist;

public class FixedSizeBootstrapTest {

    private static final double[] QUANTILES = {0.5, 0.9, 0.99};

    private static FixedSizeBootstrap bootstrap(LogPearson3Dist fitted) {
        FixedSizeBootstrap bootstrap = new FixedSizeBootstrap(300, 2, AbstractContDist.FittingMethod.METHOD_OF_MOMENTS);
        bootstrap.compute(fitted, 40);
        return bootstrap;
    }

    @Test
    public void confidenceLimitsBracketTheFitAndWidenWithTheLevel() {
        LogPearson3Dist fitted = lp3(3.0, 0.25, 0.3);
        FixedSizeBootstrap bootstrap = bootstrap(fitted);
        // Limits at levels 0.025 < 0.05 < 0.95 < 0.975 must increase strictly for every quantile,
        // and the fit's own quantile must lie between the 5% and 95% limits.
        double[][] limits = bootstrap.getConfidenceIntervals(new double[]{0.025, 0.05, 0.95, 0.975}, QUANTILES);
        for (int q = 0; q < QUANTILES.length; q++) {
            double original = fitted.invCDF(QUANTILES[q]);
            assertTrue(limits[0][q] < limits[1][q]);
            assertTrue(limits[1][q] < original && original < limits[2][q]);
            assertTrue(limits[2][q] < limits[3][q]);
        }

        // a second compute replaces the first one's realizations
        LogPearson3Dist larger = lp3(4.0, 0.25, 0.3);
        // The new fit's log mean is one higher, about ten times larger. A 5–95% band for the
        // median built from the old realizations could not contain the new median.
        bootstrap.compute(larger, 40);
        limits = bootstrap.getConfidenceIntervals(new double[]{0.05, 0.95}, QUANTILES);
        assertTrue(limits[0][0] < larger.invCDF(0.5) && larger.invCDF(0.5) < limits[1][0]);
    }

    @Test
    public void biasCorrectedCurvesAndExpectedProbability() {
        LogPearson3Dist fitted = lp3(3.0, 0.25, 0.3);
        FixedSizeBootstrap bootstrap = bootstrap(fitted);
        double[] levels = {0.05, 0.5, 0.95};
        double[][] plain = bootstrap.getConfidenceIntervals(levels, QUANTILES);
        double[][] bca = bootstrap.getBiasCorrectedCurves(levels, QUANTILES);
        for (int q = 0; q < QUANTILES.length; q++) {
            double original = fitted.invCDF(QUANTILES[q]);
            assertTrue(bca[0][q] < original && original < bca[2][q]);
        }
        // the refitted 1% quantiles spread right-skewed (a > 0), which moves the upper limit up
        assertTrue(bca[2][2] > plain[2][2]);

        double expected = bootstrap.getExpectedProbability(0.99);
        // invCDF of the bootstrap must equal getExpectedProbability exactly.
        assertEquals(expected, bootstrap.invCDF(0.99), 0.0);
        // At the 0.99 quantile the expected value must lie above the plain 50% curve and below the
        // plain 95% curve.
        assertTrue(plain[1][2] < expected && expected < plain[2][2]);
    }

    @Test
    public void fitsAreKeptOnlyWithValidParametersAndModerateSkew() {
        FixedSizeBootstrap bootstrap = new FixedSizeBootstrap(10, 1, AbstractContDist.FittingMethod.METHOD_OF_MOMENTS);
        assertTrue(bootstrap.isFittedDistributionAcceptable(lp3(3.0, 0.25, 1.0)));
        // A skew of 1.0 is accepted but −1.41 is rejected.
        assertFalse(bootstrap.isFittedDistributionAcceptable(lp3(3.0, 0.25, -1.41)));
        // no log-Pearson III fit has an invalid parameter, but this normal fit's deviation is infinite
        NormalDist wide = new NormalDist();
        // Mean 0, but the squared deviations of ±1e300 overflow to infinity, so the fit succeeds
        // with an infinite deviation.
        assertTrue(wide.fitSampleData(new double[]{1e300, -1e300}, AbstractContDist.FittingMethod.METHOD_OF_MOMENTS));
        assertFalse(bootstrap.isFittedDistributionAcceptable(wide));
        // A default NormalDist, never fitted, is accepted.
        assertTrue(bootstrap.isFittedDistributionAcceptable(new NormalDist()));
    }
}
