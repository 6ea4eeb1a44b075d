package app.finance.ui2;

public abstract class EventFieldKeys {
    /**
     * Static keys for the event fields, created once at class load.
     */
    public static final D0.e_2 eventNameKey = new D0.e_2(ChurchScreenLambda.SCREEN_17, false, 1706503038);
    public static final D0.e_2 eventDateKey = new D0.e_2(ChurchScreenLambda.SCREEN_18, false, -1007872472);
    public static final D0.e_2 eventPlaceKey = new D0.e_2(ChurchScreenLambda.SCREEN_19, false, -1064737818);
}
