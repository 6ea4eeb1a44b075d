/*
 * A no-argument callback whose behavior is fixed by the action number given at construction.
 * Actions 0 to 10 each write preset values into the three shared states, first, then second, then
 * third. Any other number, negative ones included, writes one freshly generated code into all
 * three. The three fields play different roles for different actions, so the caller must pass
 * states whose value types suit the chosen action. Every branch returns the unit value.
 */
package app.finance.ui3;

import app.management.ui.ManagementScreens;
import app.screens.AppScreens;
import app.screens.VaultCrypto;
import java.security.SecureRandom;
import java.util.Random;

public final class ResetStateAction3 implements J6.a_2
{
    public final int action;
    public final v0.U_2 firstState;
    public final v0.U_2 secondState;
    public final v0.U_2 thirdState;
    public ResetStateAction3(v0.U_2 firstState, v0.U_2 secondState, v0.U_2 thirdState, int action) {
        this.action = action;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;

    }

    @Override
    public final Object invoke() {
        v6.E_2 unit = v6.E_2.a;
        // Actions 2 to 5 follow one pattern: they clear two flags through FinanceScreenKt helpers,
        // then store a section name in the third state. For example, action 4 stores "budget".
        switch (action)
        {
            case 0:
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(null);
                thirdState.setValue(null);
                return unit;
            case 1:
                FinanceScreenKt.setPrimaryFlag(firstState, true);
                FinanceScreenKt.setSecondaryFlag(secondState, false);
                FinanceScreenKt.setTertiaryFlag(thirdState, false);
                return unit;
            case 2:
                FinanceScreenKt.setSecondaryFlag(firstState, false);
                FinanceScreenKt.setTertiaryFlag(secondState, false);
                thirdState.setValue("accounts");
                return unit;
            case 3:
                FinanceScreenKt.setSecondaryFlag(firstState, false);
                FinanceScreenKt.setTertiaryFlag(secondState, false);
                thirdState.setValue("transactions");
                return unit;
            case 4:
                FinanceScreenKt.setSecondaryFlag(firstState, false);
                FinanceScreenKt.setTertiaryFlag(secondState, false);
                thirdState.setValue("budget");
                return unit;
            case 5:
                FinanceScreenKt.setSecondaryFlag(firstState, false);
                FinanceScreenKt.setTertiaryFlag(secondState, false);
                thirdState.setValue("reports");
                return unit;
            case 6:
                // firstState must hold a non-null Boolean here, because the value is cast and
                // unboxed. When it is false, the second state is reset to false and the third to
                // null. When it is true, nothing changes.
                if (!(Boolean) firstState.getValue())
                {
                    secondState.setValue(Boolean.FALSE);
                    thirdState.setValue(null);
                }
                return unit;
            // Actions 7, 8 and 9 all finish by setting the third state to true after resetting the
            // other two.
            case 7:
                ManagementScreens.setManagementFlag(firstState, false);
                secondState.setValue("leadership");
                thirdState.setValue(Boolean.TRUE);
                return unit;
            case 8:
            {
                Boolean off = Boolean.FALSE;
                firstState.setValue(off);
                secondState.setValue(off);
                thirdState.setValue(Boolean.TRUE);
                return unit;
            }
            case 9:
                // Actions 9 and 10 mirror each other. Action 9 puts an empty string first and true
                // last, while action 10 puts false first and an empty string last. Both set the
                // second state to null.
                firstState.setValue("");
                secondState.setValue(null);
                thirdState.setValue(Boolean.TRUE);
                return unit;
            case 10:
                firstState.setValue(Boolean.FALSE);
                secondState.setValue(null);
                thirdState.setValue("");
                return unit;
            default:
            {
                byte[] magic = VaultCrypto.MAGIC;
                Random random = new SecureRandom();
                StringBuilder builder = new StringBuilder();
                // Draws 20 characters; values of 248 and above are rejected so the 31-character alphabet stays uniform.
                while (builder.length() < 20)
                {
                    // nextInt(256) returns 0 to 255, and 248 is 8 × 31, so values 0 to 247 land on
                    // each character exactly eight times. For example, 40 gives 40 % 31 = 9, which
                    // is the character k.
                    int nextInt = random.nextInt(256);
                    if (nextInt < 248)
                    {
                        builder.append("abcdefghjkmnpqrstuvwxyz23456789".charAt(nextInt % 31));
                    }
                }
                // Groups the characters in blocks of four joined by dashes.
                String code = w6.n_2.M(R6.q_2.t(builder, 4), "-", null, null, null, 62);
                v0.w appState = AppScreens.appState;
                // The same code string is stored in all three states, in order.
                firstState.setValue(code);
                secondState.setValue(code);
                thirdState.setValue(code);
                return unit;
            }
        }
    }
}
