/*
 * Writes one fixed value into a captured MutableState when invoked, for use as a no-argument
 * callback. variant picks the value. Variants 1, 3, 7, 10, 12, 14, 17, 18, 23 and 26 write true,
 * and 6, 9, 20 and 22 write null. Every other variant, including any value above 28 or below 0,
 * writes false. Variants 18 and 19 also call DepartmentScreensKt.getOutreachActions before
 * writing. Nothing is read from the state, so repeated calls leave the same value.
 */
package ministry.ui;

import androidx.compose.runtime.MutableState;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Sets the captured state to a fixed value chosen by {@code variant}. */
public final class StateSetterAction implements Function0 {
    /**
     * Chosen once at construction. Many variants perform the same write, so two instances with
     * different variants can behave identically.
     */
    public final int variant;
    /**
     * Held by reference, so the write lands in whatever state the caller passed. The state is
     * untyped here, so nothing ties the written Boolean or null to what its readers expect.
     */
    public final MutableState state;

    public StateSetterAction(int variant, MutableState state) {
        this.variant = variant;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        Unit unitNextStatements = Unit.INSTANCE;
        MutableState value = state;
        switch (this.variant) {
            case 0:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 1:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 2:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 3:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 4:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 5:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 6:
                // Variant 6 writes null instead of a Boolean, as variants 9, 20 and 22 also do.
                value.setValue(null);
                return unitNextStatements;
            case 7:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 8:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 9:
                value.setValue(null);
                return unitNextStatements;
            case 10:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 11:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 12:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 13:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 14:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 15:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 16:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 17:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 18:
                {
                    // Reading the field initializes DepartmentScreensKt.
                    List outreach = DepartmentScreensKt.getOutreachActions();
                    value.setValue(Boolean.TRUE);
                    return unitNextStatements;
                }
            case 19:
                {
                    // Variant 19 makes the same DepartmentScreensKt read as variant 18, but it
                    // writes false.
                    List outreach = DepartmentScreensKt.getOutreachActions();
                    value.setValue(Boolean.FALSE);
                    return unitNextStatements;
                }
            case 20:
                value.setValue(null);
                return unitNextStatements;
            case 21:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 22:
                value.setValue(null);
                return unitNextStatements;
            case 23:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 24:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 25:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 26:
                value.setValue(Boolean.TRUE);
                return unitNextStatements;
            case 27:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            case 28:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
            // Catches variant 29 and any other unlisted value, writing false.
            default:
                value.setValue(Boolean.FALSE);
                return unitNextStatements;
        }
    }
}
