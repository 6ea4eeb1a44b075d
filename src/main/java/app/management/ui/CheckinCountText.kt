package app.management.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

class CheckinCountText(
    @JvmField val enabled: Boolean,
    @JvmField val countA: Int,
    @JvmField val countB: Int,
    @JvmField val label: String,
    @JvmField val total: Int,
) : ComposableContent() {

    @Composable
    override fun Content() {
        // Nothing is drawn when the composer skips this unchanged group.
        // Both resources are formatted with countA, countB, label and total in that order, so
        // their placeholders must accept that order.
        val resId = if (this.enabled) R.string.txt_res_id_2 else R.string.txt_res_id
        val formatArgs = arrayOf<Any>(this.countA, this.countB, this.label, this.total)
        Text(stringResource(resId, *formatArgs))
    }
}
