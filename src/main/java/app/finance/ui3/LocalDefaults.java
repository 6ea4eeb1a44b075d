/*
 * Creates one shared D0.e_2 from DefaultsHolder.instance, false and a fixed integer when the class
 * loads.
 */
package app.finance.ui3;

public abstract class LocalDefaults {
    public static final D0.e_2 localDefault = new D0.e_2(DefaultsHolder.instance, false, -625618939);
}
