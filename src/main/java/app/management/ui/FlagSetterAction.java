/*
 * Zero-argument callback that writes a fixed value, chosen by kind, into one captured
 * MutableState. Most kinds write Boolean.TRUE, Boolean.FALSE or null straight to the state. Kinds
 * 6, 7, 8, 21, 23, 25 and 26 instead go through ManagementScreens setBoolState helpers with a true
 * or false argument. Every branch returns Unit.
 */
package app.management.ui;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    /**
     * Kinds 0 to 28 have their own case; anything else, negative values included, falls to the
     * default, which writes false.
     */
    public final int kind;
    public final MutableState flag;

    public FlagSetterAction(int kind, MutableState flag) {
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public Object invoke() {
        Object value;
        switch (kind) {
            // Kinds 0, 2, 5 and 14 write TRUE directly; kinds 1, 3, 4, 9, 22, 24, 27 and the
            // default write FALSE directly.
            case 0: {
                Boolean aBoolean = Boolean.TRUE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 1: {
                flag.setValue(Boolean.FALSE);
                value = Unit.INSTANCE;
                break;
            }
            case 2: {
                Boolean aBoolean = Boolean.TRUE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 3: {
                flag.setValue(Boolean.FALSE);
                value = Unit.INSTANCE;
                break;
            }
            case 4: {
                Boolean aBoolean = Boolean.FALSE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 5: {
                Boolean aBoolean = Boolean.TRUE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 6: {
                // Kinds 6 and 8 both use setBoolState3, passing true and false respectively, so
                // they act as a set and clear pair on the same helper.
                ManagementScreens.setBoolState3(flag, true);
                value = Unit.INSTANCE;
                break;
            }
            case 7: {
                // Kind 7 is the only one routed through setBoolState2.
                ManagementScreens.setBoolState2(flag, true);
                value = Unit.INSTANCE;
                break;
            }
            case 8: {
                ManagementScreens.setBoolState3(flag, false);
                value = Unit.INSTANCE;
                break;
            }
            case 9: {
                Boolean aBoolean = Boolean.FALSE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 10: {
                // Kinds 10 to 13, 15 to 20 and 28 write null rather than false, so readers of the
                // state see null, not a Boolean, after these kinds run.
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 11: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 12: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 13: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 14: {
                Boolean aBoolean = Boolean.TRUE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 15: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 16: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 17: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 18: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 19: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 20: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            case 21: {
                // setBoolState4 is called with false for kind 21 and with true for both 23 and 26.
                ManagementScreens.setBoolState4(flag, false);
                value = Unit.INSTANCE;
                break;
            }
            case 22: {
                Boolean aBoolean = Boolean.FALSE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 23: {
                ManagementScreens.setBoolState4(flag, true);
                value = Unit.INSTANCE;
                break;
            }
            case 24: {
                Boolean aBoolean = Boolean.FALSE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 25: {
                // Kind 25 alone uses setBoolState5, and only with false.
                ManagementScreens.setBoolState5(flag, false);
                value = Unit.INSTANCE;
                break;
            }
            case 26: {
                ManagementScreens.setBoolState4(flag, true);
                value = Unit.INSTANCE;
                break;
            }
            case 27: {
                Boolean aBoolean = Boolean.FALSE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
            case 28: {
                flag.setValue(null);
                value = Unit.INSTANCE;
                break;
            }
            default: {
                // The fallback for any kind outside 0 to 28 writes FALSE, the same as kinds 1, 3,
                // 4, 9, 22, 24 and 27.
                Boolean aBoolean = Boolean.FALSE;
                flag.setValue(aBoolean);
                value = Unit.INSTANCE;
                break;
            }
        }
        // value is always Unit.INSTANCE, whichever branch ran.
        return value;
    }
}
