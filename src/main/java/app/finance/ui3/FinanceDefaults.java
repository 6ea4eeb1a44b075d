/*
 * Holds a single D0.e_2, built from NotificationItem.DEFAULT_CONTENT when the class initialises.
 */
package app.finance.ui3;

public abstract class FinanceDefaults {
    public static final D0.e_2 defaultStyle = new D0.e_2(NotificationItem.DEFAULT_CONTENT, false, 2051094311);
}
