package app.management.ui;

import kotlinx.serialization.Serializable;

@Serializable
public final class RotaReminderSettings {
    public static final RotaReminderCompanion Companion = new RotaReminderCompanion();
    public final boolean enabled;

    public final int daysBefore;
    public final int hour;

    public RotaReminderSettings() {
        // Defaults: remind one day before, at hour 18, enabled.
        this(1, 18, true);
    }

    /**
     * No range check: any int is accepted for daysBefore and hour.
     */
    public RotaReminderSettings(int daysBefore, int hour, boolean enabled) {
        this.daysBefore = daysBefore;
        this.hour = hour;
        this.enabled = enabled;
    }

    // Deserialization constructor: a clear bit in mask gives the field its default value.
    public RotaReminderSettings(boolean enabled, int mask, int daysBefore, int hour) {
        // Bits are 1 daysBefore, 2 hour, 4 enabled; mask 3 keeps both ints and falls back to
        // enabled = true.
        if ((mask & 1) == 0) this.daysBefore = 1;
        else this.daysBefore = daysBefore;

        if ((mask & 2) == 0) this.hour = 18;
        else this.hour = hour;

        if ((mask & 4) == 0) this.enabled = true;
        else this.enabled = enabled;
    }

    /**
     * A set mask bit keeps the instance's value and ignores that argument; mask 0 uses all
     * arguments. For example, mask 2 with hour 7 still yields instance.hour.
     */
    public static RotaReminderSettings copy(RotaReminderSettings instance, int daysBefore, int hour, boolean enabled, int mask) {
        if ((mask & 1) != 0) daysBefore = instance.daysBefore;
        if ((mask & 2) != 0) hour = instance.hour;
        if ((mask & 4) != 0) enabled = instance.enabled;
        return new RotaReminderSettings(daysBefore, hour, enabled);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof RotaReminderSettings)) return false;
        final RotaReminderSettings other = (RotaReminderSettings) obj;
        if (daysBefore != other.daysBefore) return false;
        if (hour != other.hour) return false;
        if (enabled != other.enabled) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal settings hash equally.
        int result = Integer.hashCode(daysBefore);
        result = 31 * result + Integer.hashCode(hour);
        result = 31 * result + Boolean.hashCode(enabled);
        return result;
    }

    @Override
    public final String toString() {
        return "RotaReminderSettings(daysBefore=" + daysBefore
                + ", hour=" + hour
                + ", enabled=" + enabled
                + ")";
    }
}
