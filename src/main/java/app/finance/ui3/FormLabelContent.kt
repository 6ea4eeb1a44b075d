package app.finance.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.StringResourceIds2
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

/**
 * One Function2 class serves thirty fixed composable bodies, chosen by index. Each constant below
 * is created once and shared, and is passed wherever a body taking a Composer and a changed mask
 * is expected. Every body draws one label, except index 2.
 */
class FormLabelContent(
    /**
     * Set once at construction and never changed; it selects the case that Content runs. No range
     * check is made here. Any int is accepted, and values outside 0 to 28 all reach the else
     * branch.
     */
    @JvmField val index: Int
) : ComposableContent() {

    @Composable
    override fun Content() {
        when (this.index) {
            0 -> {
                // Literal text is passed through StringResourceIds2.formatIntegerString. The
                // id-based cases use stringResource instead.
                Text(StringResourceIds2.formatIntegerString("Note"))
            }
            1 -> {
                Text(StringResourceIds2.formatIntegerString("Bank name"))
            }
            2 -> {
                // This is the only case that draws no text label. It draws the back arrow icon,
                // described by a resource looked up by id.
                Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.txt_content_description))
            }
            3 -> {
                Text(StringResourceIds2.formatIntegerString("Account number"))
            }
            4 -> {
                Text(StringResourceIds2.formatIntegerString("Payment note (optional)"))
            }
            5 -> {
                Text(StringResourceIds2.formatIntegerString("Fund allocation (optional)"))
            }
            6 -> {
                Text(StringResourceIds2.formatIntegerString("Not specified"))
            }
            7 -> {
                // Text comes from a resource id rather than a literal. Changing the number
                // changes which resource is shown, not the constant's name.
                Text(stringResource(R.string.txt_form_label_content_8))
            }
            8 -> {
                Text(StringResourceIds2.formatIntegerString("Type the shop name from the receipt"))
            }
            9 -> {
                Text(stringResource(R.string.txt_form_label_content_9))
            }
            10 -> {
                Text(StringResourceIds2.formatIntegerString("KM"))
            }
            11 -> {
                Text(stringResource(R.string.txt_form_label_content_10))
            }
            12 -> {
                Text(stringResource(R.string.txt_form_label_content_5))
            }
            13 -> {
                Text(StringResourceIds2.formatIntegerString("Department"))
            }
            14 -> {
                Text(stringResource(R.string.txt_form_label_content_6))
            }
            15 -> {
                Text(stringResource(R.string.txt_form_label_content_7))
            }
            16 -> {
                // Same text as cases 1 and 28.
                Text(StringResourceIds2.formatIntegerString("Bank name"))
            }
            17 -> {
                Text(StringResourceIds2.formatIntegerString("Account holder name"))
            }
            18 -> {
                Text(stringResource(R.string.txt_form_label_content))
            }
            19 -> {
                Text(stringResource(R.string.txt_form_label_content_3))
            }
            20 -> {
                Text(stringResource(R.string.txt_form_label_content_2))
            }
            21 -> {
                // Same resource id as case 18.
                Text(stringResource(R.string.txt_form_label_content))
            }
            22 -> {
                Text(stringResource(R.string.txt_form_label_content_4))
            }
            23 -> {
                Text(StringResourceIds2.formatIntegerString("Description"))
            }
            24 -> {
                // Same text as case 10.
                Text(StringResourceIds2.formatIntegerString("KM"))
            }
            25 -> {
                Text(StringResourceIds2.formatIntegerString("Rate (RM/km)"))
            }
            26 -> {
                Text(StringResourceIds2.formatIntegerString("Amount (RM)"))
            }
            27 -> {
                Text(StringResourceIds2.formatIntegerString("Purpose"))
            }
            28 -> {
                Text(StringResourceIds2.formatIntegerString("Bank name"))
            }
            // Handles index 29 and also any index outside 0 to 28. An unexpected index therefore
            // shows "Account holder name" instead of throwing.
            else -> {
                // Same text as case 17.
                Text(StringResourceIds2.formatIntegerString("Account holder name"))
            }
        }
    }

    companion object {
        /**
         * Indices run from 0 to 29 and must match the case numbers in Content. A new constant needs its
         * own case; without one it falls into the else branch and shows "Account holder name".
         */
        @JvmField val NOTE_LABEL = FormLabelContent(0)
        @JvmField val BANK_NAME_LABEL = FormLabelContent(1)
        @JvmField val ICON_CONTENT = FormLabelContent(2)
        @JvmField val ACCOUNT_NUMBER_LABEL = FormLabelContent(3)
        @JvmField val PAYMENT_NOTE_LABEL = FormLabelContent(4)
        @JvmField val FUND_ALLOCATION_LABEL = FormLabelContent(5)
        @JvmField val NOT_SPECIFIED_LABEL = FormLabelContent(6)
        /**
         * Each RESOURCE_LABEL name carries the resource id its case looks up. Renaming the constant
         * does not change the id shown, which is set only in Content.
         */
        @JvmField val RESOURCE_LABEL_2131693352 = FormLabelContent(7)
        @JvmField val SHOP_NAME_HINT = FormLabelContent(8)
        @JvmField val RESOURCE_LABEL_2131693440 = FormLabelContent(9)
        @JvmField val KM_LABEL = FormLabelContent(10)
        @JvmField val RESOURCE_LABEL_2131694456 = FormLabelContent(11)
        @JvmField val RESOURCE_LABEL_2131692934 = FormLabelContent(12)
        @JvmField val DEPARTMENT_LABEL = FormLabelContent(13)
        @JvmField val RESOURCE_LABEL_2131693220 = FormLabelContent(14)
        @JvmField val RESOURCE_LABEL_2131693222 = FormLabelContent(15)
        /**
         * BANK_NAME_LABEL, BANK_NAME_LABEL_2 and BANK_NAME_LABEL_3 show the same text, as do the KM
         * pair and the account holder pair. They stay separate instances, so each caller keeps its own
         * index.
         */
        @JvmField val BANK_NAME_LABEL_2 = FormLabelContent(16)
        @JvmField val ACCOUNT_HOLDER_NAME_LABEL = FormLabelContent(17)
        @JvmField val RESOURCE_LABEL_2131690293 = FormLabelContent(18)
        @JvmField val RESOURCE_LABEL_2131690325 = FormLabelContent(19)
        @JvmField val RESOURCE_LABEL_2131690321 = FormLabelContent(20)
        /**
         * Looks up the same id as RESOURCE_LABEL_2131690293, index 18.
         */
        @JvmField val RESOURCE_LABEL_2131690293_2 = FormLabelContent(21)
        @JvmField val RESOURCE_LABEL_2131690351 = FormLabelContent(22)
        @JvmField val DESCRIPTION_LABEL = FormLabelContent(23)
        @JvmField val KM_LABEL_2 = FormLabelContent(24)
        @JvmField val RATE_LABEL = FormLabelContent(25)
        @JvmField val AMOUNT_LABEL = FormLabelContent(26)
        @JvmField val PURPOSE_LABEL = FormLabelContent(27)
        @JvmField val BANK_NAME_LABEL_3 = FormLabelContent(28)
        @JvmField val ACCOUNT_HOLDER_NAME_LABEL_2 = FormLabelContent(29)
    }
}
