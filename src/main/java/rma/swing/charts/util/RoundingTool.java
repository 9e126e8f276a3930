package rma.swing.charts.util;

import java.math.BigDecimal;
import java.math.MathContext;
import java.math.RoundingMode;

import rma.util.RMAIO;

public class RoundingTool {
    /**
     * This method will round the number to the given precision using the specified type of rounding
     * @param toRound the number to round
     * @param rt the RoundingType to use to round the number
     * @param precision The amount of precision needed
     * @return the rounded number
     */
    public static double round(double toRound, RoundingType rt, int precision) {
        // Zero precision passes this check; its effect depends on the rounding type.
        if (precision < 0) throw new IllegalArgumentException();

        double retVal = 0D;

        // A null rt throws NullPointerException here.
        switch(rt)
        {
            case DECIMALS:
                retVal = roundDecimal(toRound, precision);
                break;

            case DIGITS:
                retVal = roundDigits(toRound, precision);
                break;

            case SIG_FIGS:
                retVal = roundSigFigs(toRound, precision);
                break;
        }

        return retVal;
    }

    private static double roundDecimal(double toRound, int precision) {
        return RMAIO.round(toRound, precision);
    }

    private static double roundDigits(double toRound, int precision) {
        // A precision of 0 means unlimited in MathContext, so DIGITS with 0 returns the value
        // unchanged.
        MathContext mathContext = new MathContext(precision, RoundingMode.HALF_UP);
        // Uses the exact binary value of the double: 2.675 at precision 3 gives 2.67, because it
        // is stored slightly below 2.675.
        BigDecimal bigDecimal = new BigDecimal(toRound, mathContext);

        return bigDecimal.doubleValue();
    }

    private static double roundSigFigs(double toRound, int precision) {
        // If zero, then we've hit a special case
        if (toRound == 0D) return 0D;

        // The ceiling of the log base 10 of the number will give the exact amount needed to get the number into
        // significant figures
        double order = Math.ceil(Math.log10(toRound < 0 ? -toRound : toRound));
        // Example: 1234.5 at precision 2 gives order 4 and power -2, so 12.345 rounds to 12 and the
        // result is 1200.
        int power = precision - (int) order;

        double magnitude = Math.pow(10, power);
        // Halves round toward positive infinity, so -12.5 becomes -12. Above precision 18 the
        // product can exceed the long range and be clamped.
        long shifted = Math.round(toRound * magnitude);
        return shifted / magnitude;
    }

    public enum RoundingType
    {
        DECIMALS("Digits after Decimal"),
        DIGITS("Total Digits"),
        SIG_FIGS("Significant Figures");

        private String _displayName;

        private RoundingType(String displayName) {
            _displayName = displayName;
        }

        @Override
        public String toString() {
            return _displayName;
        }
    }
}
