/*
 * Draws the renewals list header: one localized title line built from the number of listed items
 * and the renewals' fiscal year.
 */
package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.MpgWorkspaceResponse
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class RenewalsHeader(@JvmField val items: List<*>, @JvmField val renewals: MpgWorkspaceResponse.Renewals) : ComposableContent() {

    @Composable
    override fun Content() {
        // The count is passed first and the fiscal year second; the string resource decides how
        // they appear.
        val args = arrayOf<Any>(items.size, renewals.fiscalYear)
        val title = stringResource(R.string.txt_renewals_header_1_s, *args)

        Text(title)
    }
}
