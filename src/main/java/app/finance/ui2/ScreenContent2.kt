/*
 * Turns a fixed integer index into one of thirty small pieces of UI, using a class that is itself
 * a @Composable () -> Unit, so an instance can be passed to any slot parameter that takes a
 * composable lambda. invoke reads only screenIndex, which cannot change after construction, so
 * each preset in the companion object renders the same content every time it is called. Text comes
 * either from R.string ids through StringResources.getString or from literal strings passed to
 * StringResourceIds2.formatIntegerString.
 */
package app.finance.ui2

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import app.finance.ui4.StringResources
import app.ui.BackArrowIcons
import app.ui.StringResourceIds2
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import com.melvaza.churchos.R

// Shared composable content slots; each instance renders the piece selected by its index.
class ScreenContent2(
    private val screenIndex: Int
) : @Composable () -> Unit {
    /**
     * Runs during composition of whatever slot receives this instance; it keeps no remembered
     * state, so recomposition simply reruns the index dispatch.
     */
    @Composable
    override fun invoke() {
        // Dispatch is by exact index, and any value without its own branch, including 29,
        // negatives and numbers above 29, falls through to the final else text, so a new preset
        // needs a matching branch before the else or it will show that fallback.
        when (screenIndex) {
            // Header pattern shared with indexes 10, 12 and 25: a faint overline line above a
            // larger ink-coloured line, stacked start-aligned from the top.
            0 -> Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            ) {
                // The upper line uses overlineStyle with the faint ink colour so it reads as a
                // caption.
                Text(
                    text = StringResources.getString(
                        id = R.string.txt_invoke_11,
                    ),
                    style = TextStyles.overlineStyle,
                    color = ColorTokens.getInkFaint(),
                )
                // The lower line uses counterStyle in full ink, making it the emphasised half of
                // the header.
                Text(
                    text = StringResources.getString(
                        id = R.string.txt_navigation_rows,
                    ),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInk(),
                )
            }

            // Back arrow icon; indexes 5, 17 and 26 repeat this exact branch, so a change here
            // must be copied to all four to keep them alike.
            1 -> Icon(
                imageVector = BackArrowIcons.arrow(),
                contentDescription = StringResourceIds2.formatIntegerString(
                    value = "Back",
                ),
                tint = ColorTokens.getInk(),
            )

            // Plain Text with no style argument, so it takes the text style the surrounding
            // composition provides; the same holds for 6, 7, 11, 14, 15, 16, 18 to 24, 27 and 28.
            2 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_7,
                ),
            )

            // Uses counterStyle without an explicit colour, unlike the header branches, so the
            // colour comes from the style or from the ambient content colour.
            3 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_5,
                ),
                style = TextStyles.counterStyle,
            )

            // Uses the labelStyle variant, which index 9 shares.
            4 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_6,
                ),
                style = TextStyles.labelStyle,
            )

            // Same arrow, description and tint as index 1.
            5 -> Icon(
                imageVector = BackArrowIcons.arrow(),
                contentDescription = StringResourceIds2.formatIntegerString(
                    value = "Back",
                ),
                tint = ColorTokens.getInk(),
            )

            6 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_13,
                ),
            )

            7 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_12,
                ),
            )

            // Uses counterStyle, like indexes 3 and 13.
            8 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_1_s_4,
                ),
                style = TextStyles.counterStyle,
            )

            9 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_10,
                ),
                style = TextStyles.labelStyle,
            )

            // Second instance of the header pattern, built from two resource strings.
            10 -> Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            ) {
                Text(
                    text = StringResources.getString(
                        id = R.string.txt_invoke_8,
                    ),
                    style = TextStyles.overlineStyle,
                    color = ColorTokens.getInkFaint(),
                )
                Text(
                    text = StringResources.getString(
                        id = R.string.txt_invoke_9,
                    ),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInk(),
                )
            }

            11 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_280,
                ),
            )

            // The header pattern again, but both lines come from literal strings through
            // formatIntegerString instead of resource ids.
            12 -> Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            ) {
                Text(
                    text = StringResourceIds2.formatIntegerString(
                        value = "MY PROFILE",
                    ),
                    style = TextStyles.overlineStyle,
                    color = ColorTokens.getInkFaint(),
                )
                Text(
                    text = StringResourceIds2.formatIntegerString(
                        value = "Edit Profile",
                    ),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInk(),
                )
            }

            // Text in counterStyle; together with 3 and 8 it is one of three resource texts that
            // use that style.
            13 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_322,
                ),
                style = TextStyles.counterStyle,
            )

            14 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_325,
                ),
            )

            15 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_327,
                ),
            )

            16 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_323,
                ),
            )

            // Third copy of the back arrow branch.
            17 -> Icon(
                imageVector = BackArrowIcons.arrow(),
                contentDescription = StringResourceIds2.formatIntegerString(
                    value = "Back",
                ),
                tint = ColorTokens.getInk(),
            )

            // Indexes 18 to 24 are all unstyled Text built from literals passed to
            // formatIntegerString; 19 and 24 share one literal and 20 and 22 share another, so
            // each pair renders identically.
            18 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "Full name",
                ),
            )

            19 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "Phone number",
                ),
            )

            20 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "YYYY-MM-DD",
                ),
            )

            21 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "Residential address",
                ),
            )

            22 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "YYYY-MM-DD",
                ),
            )

            23 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "Name",
                ),
            )

            24 -> Text(
                text = StringResourceIds2.formatIntegerString(
                    value = "Phone number",
                ),
            )

            // The last header pattern, literal-based like index 12.
            25 -> Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
            ) {
                Text(
                    text = StringResourceIds2.formatIntegerString(
                        value = "CHURCH SETTINGS",
                    ),
                    style = TextStyles.overlineStyle,
                    color = ColorTokens.getInkFaint(),
                )
                Text(
                    text = StringResourceIds2.formatIntegerString(
                        value = "Finance & Accounting",
                    ),
                    style = TextStyles.counterStyle,
                    color = ColorTokens.getInk(),
                )
            }

            // Fourth copy of the back arrow branch.
            26 -> Icon(
                imageVector = BackArrowIcons.arrow(),
                contentDescription = StringResourceIds2.formatIntegerString(
                    value = "Back",
                ),
                tint = ColorTokens.getInk(),
            )

            // Resource-backed unstyled text, as is index 28.
            27 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_273,
                ),
            )

            28 -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_271,
                ),
            )

            else -> Text(
                text = StringResources.getString(
                    id = R.string.txt_invoke_266,
                ),
            )
        }
    }

    /**
     * Thirty ready-made instances with indexes 0 to 29 in declaration order; they are created once
     * with the companion object and shared by every caller.
     */
    companion object {
        val churchSettingsMenu: ScreenContent2 = ScreenContent2(screenIndex = 0)
        val backNavBar: ScreenContent2 = ScreenContent2(screenIndex = 1)
        val helpText: ScreenContent2 = ScreenContent2(screenIndex = 2)
        val footerText: ScreenContent2 = ScreenContent2(screenIndex = 3)
        val cancelDialog: ScreenContent2 = ScreenContent2(screenIndex = 4)
        val backButtonNav: ScreenContent2 = ScreenContent2(screenIndex = 5)
        val tipText: ScreenContent2 = ScreenContent2(screenIndex = 6)
        val noticeText: ScreenContent2 = ScreenContent2(screenIndex = 7)
        val warningText: ScreenContent2 = ScreenContent2(screenIndex = 8)
        val infoText: ScreenContent2 = ScreenContent2(screenIndex = 9)
        val profileMenu: ScreenContent2 = ScreenContent2(screenIndex = 10)
        val contactLabel: ScreenContent2 = ScreenContent2(screenIndex = 11)
        val profileScreen: ScreenContent2 = ScreenContent2(screenIndex = 12)
        val editButtonLabel: ScreenContent2 = ScreenContent2(screenIndex = 13)
        val saveLabel: ScreenContent2 = ScreenContent2(screenIndex = 14)
        val cancelLabel: ScreenContent2 = ScreenContent2(screenIndex = 15)
        val deleteLabel: ScreenContent2 = ScreenContent2(screenIndex = 16)
        val secondaryBackNav: ScreenContent2 = ScreenContent2(screenIndex = 17)
        val fullNameField: ScreenContent2 = ScreenContent2(screenIndex = 18)
        val phoneNumberField: ScreenContent2 = ScreenContent2(screenIndex = 19)
        val dateFormatHint: ScreenContent2 = ScreenContent2(screenIndex = 20)
        val addressField: ScreenContent2 = ScreenContent2(screenIndex = 21)
        val dateField: ScreenContent2 = ScreenContent2(screenIndex = 22)
        val nameField: ScreenContent2 = ScreenContent2(screenIndex = 23)
        val phoneField: ScreenContent2 = ScreenContent2(screenIndex = 24)
        val churchSettingsScreen: ScreenContent2 = ScreenContent2(screenIndex = 25)
        val financeBackNav: ScreenContent2 = ScreenContent2(screenIndex = 26)
        val financeNoticeText: ScreenContent2 = ScreenContent2(screenIndex = 27)
        val financeWarningText: ScreenContent2 = ScreenContent2(screenIndex = 28)
        /**
         * Index 29 has no branch of its own, so this preset renders the else text.
         */
        val financeDefaultText: ScreenContent2 = ScreenContent2(screenIndex = 29)
    }
}
