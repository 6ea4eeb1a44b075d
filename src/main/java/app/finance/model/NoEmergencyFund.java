/*
 * Data-free insight marking a missing emergency fund, exposed as one shared CRITICAL instance.
 */
package app.finance.model;

public final class NoEmergencyFund extends Insight {
    public static final NoEmergencyFund NO_EMERGENCY_FUND = new NoEmergencyFund("efund|none", AlertLevel.CRITICAL);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NoEmergencyFund)) {
            return false;
        }
        // Any two NoEmergencyFund objects are equal and share the fixed hash, whatever key or
        // severity they were built with.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1973723027;
    }

    @Override
    public final String toString() {
        return "NoEmergencyFund";
    }

    public NoEmergencyFund(String key, AlertLevel severity) {
        super(key, severity);
    }
}
