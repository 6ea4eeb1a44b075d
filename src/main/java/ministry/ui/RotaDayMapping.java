package ministry.ui;

// Ordinal lookup table used by switches over RotaType.
public abstract class RotaDayMapping {
    public static final int[] $SwitchMap$ministry$ui$RotaType;

    static {
        int[] ordinals = new int[RotaType.values().length];
        try {
            // Only SUNDAY_ROTA maps to 1. Other ordinals stay 0, and a missing constant leaves all
            // of them 0.
            ordinals[RotaType.SUNDAY_ROTA.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$ministry$ui$RotaType = ordinals;
    }
}
