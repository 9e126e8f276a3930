/*
 * Builds an ensemble of ten zero-skew log-Pearson III members with log deviation 0.2 and the
 * listed medians, and checks RealizedUncertainDistributionOrdinates over it. For each requested
 * quantile the members' values form a sample. The tests read order statistics, an empirical CDF
 * and the skewness of that sample. They also check that each quantile draws on its own sample and
 * that a changed set of quantiles is computed again rather than served from a cache.
 */
package rma.stats.bootstrap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static rma.stats.DistributionsTest.lp3;

import org.apache.commons.math3.stat.descriptive.moment.Skewness;
import org.junit.Test;

import rma.stats.EnsembleDistribution;
import rma.stats.LogPearson3Dist;

public class RealizedUncertainDistributionOrdinatesTest {

    // the medians of the members, added out of order
    private static final double[] MEDIANS = {300, 10, 2000, 40, 70, 1, 500, 20, 5, 100};

    private static RealizedUncertainDistributionOrdinates ordinates() {
        EnsembleDistribution ensemble = new EnsembleDistribution(MEDIANS.length);
        for (double median : MEDIANS) {
            // With zero skew lp3 places the log points at m−sd, m and m+sd, so each member's
            // median is exactly the listed value.
            ensemble.add(lp3(Math.log10(median), 0.2, 0.0));
        }
        return new RealizedUncertainDistributionOrdinates(ensemble, 2);
    }

    @Test
    public void orderStatisticsEmpiricalCdfAndSkewOfTheMembers() {
        RealizedUncertainDistributionOrdinates ordinates = ordinates();
        double[] median = {0.5};
        // sorted medians: 1 5 10 20 40 70 100 300 500 2000; index round(p*10), held to 0..9
        assertEquals(20, ordinates.invCDF(median, 0.3)[0], 1e-9);
        // round(1.0·10) = 10 is held to 9, the largest median, 2000.
        assertEquals(2000, ordinates.invCDF(median, 1.0)[0], 1e-9);
        // 1, 5, 10 and 20 lie below 25: 4 of 10 members give 0.4.
        assertEquals(0.4, ordinates.getCDF(median, new double[]{25})[0], 1e-12);

        double[] sorted = {1, 5, 10, 20, 40, 70, 100, 300, 500, 2000};
        // Commons Math's Skewness of the sorted medians must match the sample skewness computed
        // across members.
        assertEquals(new Skewness().evaluate(sorted), ordinates.computeCrossDistributionSkewness(median)[0], 1e-9);
    }

    @Test
    public void eachQuantileHasItsOwnSampleAndANewQuantileSetIsRecomputed() {
        RealizedUncertainDistributionOrdinates ordinates = ordinates();
        LogPearson3Dist smallest = lp3(0.0, 0.2, 0.0);
        LogPearson3Dist largest = lp3(Math.log10(2000), 0.2, 0.0);
        double[] quantiles = {0.1, 0.9};
        // Each quantile gets its own probability: 0.1 with 0.0 takes the smallest member and 0.9
        // with 1.0 the largest.
        assertArrayEquals(new double[]{smallest.invCDF(0.1), largest.invCDF(0.9)},
                ordinates.invCDF(quantiles, new double[]{0.0, 1.0}), 1e-9);
        // A different quantile set, 0.99 alone, must be computed afresh from the largest member.
        assertArrayEquals(new double[]{largest.invCDF(0.99)},
                ordinates.invCDF(new double[]{0.99}, 1.0), 1e-9);
        // a quantile no member can sample fails each time, not with zeros from the cache
        for (int call = 0; call < 2; call++) {
            try {
                // 1.5 is no probability, so the call must fail with IllegalStateException on both
                // calls.
                ordinates.invCDF(new double[]{0.5, 1.5}, 0.5);
                fail();
            } catch (IllegalStateException expected) {
            }
        }
    }
}
