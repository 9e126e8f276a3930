/*
 * Checks NormalDist, LogPearson3Dist and EnsembleDistribution against known quantiles,
 * method-of-moments fits and a count of concurrent adds. lp3 builds a log-Pearson III fit whose
 * log moments are given exactly, and the bootstrap tests reuse it. The normal test compares
 * quantiles with standard values and a fit with the sample mean and deviation. The log-Pearson
 * tests compare quantiles with frequency factors and a fit with hand-computed log moments. The
 * ensemble test checks sorted member quantiles, averaged CDFs and adds made from several threads.
 */
package rma.stats;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class DistributionsTest {

    private static final AbstractContDist.FittingMethod MOMENTS = AbstractContDist.FittingMethod.METHOD_OF_MOMENTS;

    /** Fitted as the bootstrap fits, to three values whose logs have this mean, deviation and skew. */
    public static LogPearson3Dist lp3(double mean, double sd, double skew) {
        // The three log values are mean + sd·(2/√3)·cos(t + 2πk/3) with cos 3t = skew/√3, so skew
        // must lie within ±√3. The cosines sum to zero and their squares to 3/2, which makes the
        // log mean and the n−1 deviation exactly mean and sd. Their cubes sum to (3/4)cos 3t,
        // which makes the sample skew exactly skew. For skew 0, t is π/6 and the logs are mean+sd,
        // mean−sd and mean.
        double t = Math.acos(skew / Math.sqrt(3)) / 3;
        double[] sample = new double[3];
        for (int k = 0; k < 3; k++) {
            sample[k] = Math.pow(10, mean + sd * 2 / Math.sqrt(3) * Math.cos(t + 2 * Math.PI * k / 3));
        }
        LogPearson3Dist dist = new LogPearson3Dist();
        assertTrue(dist.fitSampleData(sample, MOMENTS));
        return dist;
    }

    @Test
    public void normalQuantilesAndFit() {
        NormalDist standard = new NormalDist();
        // Tolerances of 1e-6 match the six decimals of the standard normal values 1.959964 and
        // −1.644854.
        assertEquals(1.959964, standard.invCDF(0.975), 1e-6);
        assertEquals(-1.644854, standard.invCDF(0.05), 1e-6);
        assertEquals(0.975, standard.getCDF(1.959964), 1e-7);

        NormalDist fitted = new NormalDist();
        assertTrue(fitted.fitSampleData(new double[]{8, 10, 12, 14}, MOMENTS));
        // For 8, 10, 12 and 14 the mean is 11 and the squared deviations add to 9+1+1+9 = 20.
        // Dividing by n−1 = 3 gives 20/3, so the fit uses the sample deviation.
        double sd = Math.sqrt(20.0 / 3.0);
        assertArrayEquals(new double[]{11, sd}, fitted.getParamVals(), 1e-12);
        assertEquals(11 + 1.959964 * sd, fitted.invCDF(0.975), 1e-5);
        // Equal values have zero deviation, and the fit must report failure.
        assertFalse(new NormalDist().fitSampleData(new double[]{5, 5, 5}, MOMENTS));
    }

    @Test
    public void logPearson3FrequencyFactors() {
        // frequency factors K of the Pearson type III tables (Bulletin 17B, appendix 3)
        double[][] skewProbK = {{0.5, 0.99, 2.686}, {-0.5, 0.1, -1.323}, {0.0, 0.99, 2.326}};
        // Each row holds skew, non-exceedance probability and K. log10 of the quantile must equal
        // mean + K·sd, to within 0.0006 because the tabled K values are rounded, and the CDF must
        // map the quantile back to its probability.
        for (double[] row : skewProbK) {
            LogPearson3Dist dist = lp3(2.0, 0.5, row[0]);
            double x = dist.invCDF(row[1]);
            assertEquals(2.0 + row[2] * 0.5, Math.log10(x), 0.0006);
            assertEquals(row[1], dist.getCDF(x), 1e-9);
        }
        // A negative argument has no logarithm; the CDF must return exactly 0 for it.
        assertEquals(0.0, lp3(2.0, 0.5, 0.5).getCDF(-1.0), 0.0);
    }

    @Test
    public void logPearson3FitRecoversLogMoments() {
        double[] sample = {120, 340, 95, 1500, 410, 260, 780, 55, 230, 600};
        int n = sample.length;
        double mean = 0;
        for (double x : sample) {
            mean += Math.log10(x) / n;
        }
        double s2 = 0;
        double s3 = 0;
        for (double x : sample) {
            double d = Math.log10(x) - mean;
            s2 += d * d;
            s3 += d * d * d;
        }
        double sd = Math.sqrt(s2 / (n - 1));
        // The adjusted sample skewness n·s3/((n−1)(n−2)·sd³), which the fit must reproduce to
        // 1e-12.
        double skew = n * s3 / ((n - 1) * (n - 2) * sd * sd * sd);

        LogPearson3Dist dist = new LogPearson3Dist();
        assertTrue(dist.fitSampleData(sample, MOMENTS));
        assertArrayEquals(new double[]{mean, sd, skew}, dist.getParamVals(), 1e-12);
        // A zero value has no finite log10, so the fit must be refused.
        assertFalse(new LogPearson3Dist().fitSampleData(new double[]{10, 0, 30}, MOMENTS));
    }

    @Test
    public void ensembleSortsMembersAndAveragesProbabilities() throws Exception {
        EnsembleDistribution ensemble = new EnsembleDistribution(3);
        LogPearson3Dist high = lp3(3.0, 0.3, 0.4);
        LogPearson3Dist low = lp3(2.0, 0.2, -0.4);
        LogPearson3Dist middle = lp3(2.5, 0.25, 0.0);
        ensemble.add(high);
        ensemble.add(low);
        ensemble.add(middle);

        // Members were added high, low, middle, yet the vertical sample at 0.9 comes back in
        // ascending order, with each member's exact quantile.
        assertArrayEquals(new double[]{low.invCDF(0.9), middle.invCDF(0.9), high.invCDF(0.9)},
                ensemble.getVerticalCrossDistributionSample(0.9), 0.0);
        // The ensemble CDF is the plain average of the member CDFs.
        double mixture = (high.getCDF(500) + low.getCDF(500) + middle.getCDF(500)) / 3;
        assertEquals(mixture, ensemble.getCDF(500), 1e-15);
        // invCDF must invert that averaged CDF to within 1e-9.
        double x = ensemble.invCDF(0.9);
        assertEquals(0.9, ensemble.getCDF(x), 1e-9);

        // the bootstrap adds members from several threads at once
        ensemble.clear();
        List<Thread> threads = new ArrayList<>();
        for (int t = 0; t < 4; t++) {
            // 4 threads × 5000 adds must give 20000 members; lost adds would show as a smaller
            // size, and the 3 passed to the constructor does not cap it.
            threads.add(new Thread(() -> {
                for (int i = 0; i < 5000; i++) {
                    ensemble.add(middle);
                }
            }));
        }
        for (Thread thread : threads) {
            thread.start();
        }
        for (Thread thread : threads) {
            thread.join();
        }
        assertEquals(20000, ensemble.size());
    }
}
