package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.melvaza.churchos.management.model.MpgWorkspaceResponse

class RenewalsHeader(@JvmField val items: List<*>, @JvmField val renewals: MpgWorkspaceResponse.Renewals) : (Composer, Int) -> Unit {

    private val content: @Composable () -> Unit = { Content() }

    override fun invoke(composer: Composer, changed: Int) {
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, changed)
    }

    @Composable
    fun Content() {
        // The format string gets its arguments in this order: item count first, fiscal year
        // second.
        val args = arrayOf<Any>(items.size, renewals.fiscalYear)
        val title = stringResource(2131695178, *args)

        Text(title)
    }
}
