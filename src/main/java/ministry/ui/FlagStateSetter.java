/*
 * No-argument handler that writes a fixed value, chosen by mode, into one v0.U_2 holder. Most
 * modes write TRUE or FALSE; 6 and 25 write null; 21 to 24 write one of four strings; and 16
 * writes the negation of the current Boolean. Every call returns v6.E_2.a.
 */
package ministry.ui;

import java.util.List;

public final class FlagStateSetter implements J6.a_2 {
    public final v0.U_2 state;
    /**
     * Values outside 0 to 28 fall to the default branch and write TRUE, so an unknown mode behaves
     * like modes 2, 4 or 14.
     */
    public final int mode;

    public FlagStateSetter(final int mode, final v0.U_2 state) {
        this.state = state;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        final v6.E_2 unit = v6.E_2.a;
        final v0.U_2 state = this.state;
        switch (this.mode) {
            case 0:
            case 1: {
                // Touches ListDefaults so that its static state is initialized
                final List items = ListDefaults.defaultItems;
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 2: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 3: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 4: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 5: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 6: {
                // Modes 6 and 25 write null, so the holder used with them has to be typed to
                // accept null.
                state.setValue((Object)null);
                return unit;
            }
            case 7: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 8: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 9: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 10: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 11:
            case 12:
            case 13:
            case 19:
            case 20:
            case 26:
            case 28: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 14:
            case 15:
            case 17:
            case 27: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
            case 16: {
                // Reads, unboxes and negates in one step, so TRUE becomes FALSE and FALSE becomes
                // TRUE. A null value throws NullPointerException and a non-Boolean value throws
                // ClassCastException here.
                state.setValue((boolean)(!((Boolean)state.getValue()).booleanValue()));
                return unit;
            }
            case 18: {
                state.setValue(Boolean.FALSE);
                return unit;
            }
            case 21: {
                // Modes 21 to 24 store the strings "departments", "teams", "activities" and
                // "ministries", so the holder used with them carries a String rather than a
                // Boolean.
                state.setValue("departments");
                return unit;
            }
            case 22: {
                state.setValue("teams");
                return unit;
            }
            case 23: {
                state.setValue("activities");
                return unit;
            }
            case 24: {
                state.setValue("ministries");
                return unit;
            }
            case 25: {
                state.setValue((Object)null);
                return unit;
            }
            default: {
                state.setValue(Boolean.TRUE);
                return unit;
            }
        }
    }
}
