/*
 * Supplies the fixed pieces of composable content for editing the home screen: the back, move and
 * remove icons, the customize entry, and the text for the admin notice, Add Widget and the reset
 * confirmation. Nine shared instances are created once, each bound to one index from 0 to 8, and
 * invoke switches on that index to choose what to emit. Every branch first runs the same skip test
 * on the incoming int and the Composer. It then passes a localized string from
 * StringResourceIds2.formatIntegerString either to l2_2.a together with an icon, or to k5_2.b on
 * its own.
 */
package app.church.screens;

import app.ui.ArrowUpSurface;
import app.ui.DownloadShareMenu;
import app.ui.SignUpScreens;
import app.ui.StringResourceIds2;
import app.finance.ui4.RefundScreens;
import app.icons.ArrowBackIcon;
import app.ui.theme.ColorTokens;

import androidx.compose.foundation.layout.d_2;

import r0.k5_2;
import r0.l2_2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;

public final class HomeEditContent implements kotlin.jvm.functions.Function2 {
    public static final HomeEditContent back = new HomeEditContent(0);
    public static final HomeEditContent askChurchAdmin = new HomeEditContent(1);
    public static final HomeEditContent moveUp = new HomeEditContent(2);
    public static final HomeEditContent moveDown = new HomeEditContent(3);
    public static final HomeEditContent remove = new HomeEditContent(4);
    public static final HomeEditContent addWidget = new HomeEditContent(5);
    public static final HomeEditContent customizeHome = new HomeEditContent(6);
    public static final HomeEditContent resetHome = new HomeEditContent(7);
    public static final HomeEditContent resetHomeInfo = new HomeEditContent(8);
    /**
     * Fixed per instance; values 0 through 7 pick their own case in invoke, and 8 or any other
     * value falls to the default branch.
     */
    public final int index;

    public HomeEditContent(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The second argument must be a Number, and its low two bits drive the skip test in every
        // case: 6 & 3 gives 2 and may skip, while 1 & 3 gives 1 and always draws.
        int intValue = ((Number) obj2).intValue();
        switch (this.index) {
            case 0:
                // When the bits equal 2 and composer.D() is true, composer.Q() is called and
                // nothing is emitted on this pass; otherwise the content call below runs.
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    // Icon cases 0 and 6 pass a null modifier with trailing ints 0 and 4, while
                    // cases 2 to 4 pass d_2.p(Modifier.Companion, 16) with 384 and 0.
                    l2_2.a(ArrowBackIcon.getIcon(), StringResourceIds2.formatIntegerString("Back", composer), null, ColorTokens.getInk(composer), composer, 0, 4);
                    break;
                }
            case 1:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    // Text cases 1, 5, 7 and the default pass only the string and the composer to
                    // k5_2.b, and every other argument is null, zero or false.
                    k5_2.b(StringResourceIds2.formatIntegerString("Ask your church admin for this", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 2:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    l2_2.a(ArrowUpSurface.arrowUpIcon(), StringResourceIds2.formatIntegerString("Move up", composer), d_2.p(androidx.compose.ui.Modifier.Companion, 16), ColorTokens.getInkFaint(composer), composer, 384, 0);
                    break;
                }
            case 3:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    l2_2.a(DownloadShareMenu.getArrowDownwardIcon(), StringResourceIds2.formatIntegerString("Move down", composer), d_2.p(androidx.compose.ui.Modifier.Companion, 16), ColorTokens.getInkFaint(composer), composer, 384, 0);
                    break;
                }
            case 4:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    // Remove uses the critical colour token, where Move up and Move down use the
                    // faint ink token.
                    l2_2.a(SignUpScreens.getCloseIcon(), StringResourceIds2.formatIntegerString("Remove", composer), d_2.p(androidx.compose.ui.Modifier.Companion, 16), ColorTokens.getCritical(composer), composer, 384, 0);
                    break;
                }
            case 5:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    k5_2.b(StringResourceIds2.formatIntegerString("Add Widget", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            case 6:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    l2_2.a(RefundScreens.getTuneIcon(), StringResourceIds2.formatIntegerString("Customize Home", composer), null, ColorTokens.getInkSoft(composer), composer, 0, 4);
                    break;
                }
            case 7:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    k5_2.b(StringResourceIds2.formatIntegerString("Reset Home?", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
            // Covers index 8, the resetHomeInfo instance, whose text says that resetting restores
            // the starting widgets and deletes no recorded data.
            default:
                if ((intValue & 3) == 2 && composer.D()) {
                    composer.Q();
                    break;
                } else {
                    k5_2.b(StringResourceIds2.formatIntegerString("Your Home goes back to the widgets a new account starts with. Nothing you recorded is deleted.", composer), null, 0L, 0L, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    break;
                }
        }
        return Unit.a;
    }
}
