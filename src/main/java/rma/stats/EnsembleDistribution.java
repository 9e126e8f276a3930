package rma.stats;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * An ensemble of fitted distributions, such as the refits of a bootstrap. Members may be added from
 * several threads at once. Its CDF is the mean of the members' CDFs (the expected probability).
 */
public class EnsembleDistribution {

    private final List<ContDist> _members;

    public EnsembleDistribution(int capacity) {
        _members = new ArrayList<>(capacity);
    }

    public synchronized void clear() {
        _members.clear();
    }

    public synchronized void add(ContDist dist) {
        _members.add(dist);
    }

    public synchronized int size() {
        return _members.size();
    }

    private synchronized ContDist[] getMembers() {
        return _members.toArray(new ContDist[0]);
    }

    /**
     * Returns every member's value at cumulative probability p, sorted ascending.
     */
    public double[] getVerticalCrossDistributionSample(double p) {
        ContDist[] members = getMembers();
        double[] retval = new double[members.length];
        for (int i = 0; i < members.length; i++) {
            retval[i] = members[i].invCDF(p);
        }
        Arrays.sort(retval);
        return retval;
    }

    /**
     * Returns the mean of the members' probabilities at x.
     */
    public double getCDF(double x) {
        ContDist[] members = getMembers();
        double sum = 0.0;
        for (ContDist member : members) {
            sum += member.getCDF(x);
        }
        return sum / members.length;
    }

    /**
     * Returns the value where getCDF equals p. It lies between the smallest and largest member
     * value at p and is found there by bisection.
     */
    public double invCDF(double p) {
        double[] sample = getVerticalCrossDistributionSample(p);
        double low = sample[0];
        double high = sample[sample.length - 1];
        for (int i = 0; i < 200 && high - low > 1.0e-12 * Math.max(Math.abs(low), Math.abs(high)); i++) {
            double mid = 0.5 * (low + high);
            if (getCDF(mid) < p) {
                low = mid;
            } else {
                high = mid;
            }
        }
        return 0.5 * (low + high);
    }
}
