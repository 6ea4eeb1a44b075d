package app.finance.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.finance.ui4.StringResources
import app.ui.theme.ComposableContent
import com.melvaza.churchos.R

/**
 * One class serves three text slots: the id fixed at construction picks which string resource is
 * shown, so each shared instance keeps its own id.
 */
class ActionContentLambda(@JvmField val id: Int) : ComposableContent() {
    companion object {
        @JvmField val titleAction = ActionContentLambda(0)
        @JvmField val subtitleAction = ActionContentLambda(1)
        @JvmField val bodyAction = ActionContentLambda(2)
    }

    @Composable
    override fun Content() {
        // Each id shows a different string resource as text
        // The group is skipped only when the low two bits of the changed flags equal 2 and
        // the composer is skipping; otherwise the text is emitted again.
        when (id) {
            // Only the string is given; every other Text argument is left at its default.
            0 -> Text(StringResources.stringResource(R.string.txt_action_content_lambda_1_s_3))
            1 -> Text(StringResources.stringResource(R.string.txt_action_content_lambda_1_s))
            else -> Text(StringResources.stringResource(R.string.txt_action_content_lambda_1_s_2))
        }
    }
}
