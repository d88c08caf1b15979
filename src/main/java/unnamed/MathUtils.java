package unnamed;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Number helpers. */
public final class MathUtils {

    private MathUtils() {
    }

    /** {@code value} rounded half-up to {@code decimals} places: round(2.345, 2) = 2.35. */
    public static double round(double value, int decimals) {
        // BigDecimal.valueOf starts from the double's shortest decimal text, "2.345", so the
        // result is 2.35 and not 2.34.
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).doubleValue();
    }
}
