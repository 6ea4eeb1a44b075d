/*
 * Draws the SMS options either bare or wrapped. Any variant other than 0 hands FormCard(6, …) a
 * lambda holding a fresh SmsFormContent with variant 0 and the same states, so the wrapped call
 * runs the variant 0 branch. That branch pairs messageState with stateObject and searchState with
 * stateObject2, one pair per r0.G2_2.i button, each with an SmsState2 action and an
 * OptionButtonContent label. It then binds onValueChange to CardDescription through
 * SmsMessageSetter2.
 */
package app.finance.ui3

import app.finance.ui2.SmsState2
import app.ui.stringLocalizer

/**
 * Variant 0 draws the content of a FormCard: two option buttons and the QR SMS
 * text field. Any other variant puts that content into a FormCard as a list item.
 */
class SmsFormContent(
    val messageState: v0.U_2<String>,
    val stateObject: v0.Y_2,
    val searchState: v0.U_2<String>,
    val stateObject2: v0.Y_2,
    val onValueChange: v0.U_2<String>,
    val variant: Int,
) : (Any?, v0.o_2, Int) -> Unit {
    override fun invoke(
        scope: Any?,
        composer: v0.o_2,
        changed: Int,
    ) {
        when (variant) {
            0 -> {
                // The mask 0x11 keeps two bits. changed = 16 matches and defers to composer.D(),
                // while changed = 17 or 0 always draws. The else branch uses the same test.
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    composer.W(-1946226571)
                    var changed4 = composer.M()
                    val empty = v0.l_2.a
                    // Each of the three callbacks in this branch is built only when composer.M()
                    // yields v0.l_2.a, with no check on the states. So it captures the states of
                    // the pass on which the slot was empty, and later passes just cast whatever
                    // composer.M() returns.
                    if (changed4 === empty) {
                        changed4 = SmsState2(messageState, stateObject, 4)
                        composer.g0(changed4)
                    }
                    val result = changed4 as () -> Unit
                    composer.q(false)
                    val modifier = H0.n_2.N
                    // Both buttons share d_2.f(modifier, 1.0f), false and the flags 805306422 and
                    // 508. They differ only in their action, their content key and the pair of
                    // states they get.
                    r0.G2_2.i(
                        result,
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        D0.f_2.b(-878986756, OptionButtonContent(messageState, stateObject, 3), composer),
                        composer,
                        805306422,
                        508,
                    )
                    composer.W(-1946221611)
                    var changed3 = composer.M()
                    if (changed3 === empty) {
                        changed3 = SmsState2(searchState, stateObject2, 5)
                        composer.g0(changed3)
                    }
                    val result2 = changed3 as () -> Unit
                    composer.q(false)
                    r0.G2_2.i(
                        result2,
                        androidx.compose.foundation.layout.d_2.f(modifier, 1.0f),
                        false,
                        null,
                        null,
                        null,
                        null,
                        D0.f_2.b(-1775572059, OptionButtonContent(searchState, stateObject2, 4), composer),
                        composer,
                        805306422,
                        508,
                    )
                    // The field label is localized text. Its value is onValueChange.value, read
                    // fresh on each pass, while SmsMessageSetter2(3, onValueChange) is passed as
                    // the writer.
                    val stackedLayout = stringLocalizer("QR SMS text", composer)
                    val singleLine = onValueChange.value
                    composer.W(-1946215663)
                    var changed2 = composer.M()
                    if (changed2 === empty) {
                        changed2 = SmsMessageSetter2(3, onValueChange)
                        composer.g0(changed2)
                    }
                    val layoutContent = changed2 as (String) -> Unit
                    composer.q(false)
                    CardDescription(stackedLayout, singleLine, layoutContent, composer, 384)
                }
            }

            else -> {
                if ((changed and 0x11) == 16 && composer.D()) {
                    composer.Q()
                } else {
                    // The key -1565863634 and the inner SmsFormContent with variant 0 are what
                    // FormCard draws. Passing any non-zero variant here would make the card
                    // content wrap itself again.
                    FormCard(
                        6,
                        D0.f_2.b(
                            -1565863634,
                            SmsFormContent(messageState, stateObject, searchState, stateObject2, onValueChange, 0),
                            composer,
                        ),
                        composer,
                    )
                }
            }
        }
    }
}
