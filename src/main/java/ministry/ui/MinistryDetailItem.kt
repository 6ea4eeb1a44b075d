/*
 * Renders one of two ministry detail pieces chosen by kind. A kind of 0 gives the info card inside
 * a full-width section card. Any other value gives a heading built from a string resource, with
 * the child unit count as its argument.
 */
package ministry.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.text.Text
import com.melvaza.churchos.R
import com.melvaza.churchos.ministry.model.MinistryDetailResponse

@Composable
fun MinistryDetailItem(
    kind: Int,
    response: MinistryDetailResponse,
) {
    when (kind) {
        0 -> {
            SectionCard(modifier = Modifier.fillMaxWidth()) {
                MinistryInfoCardContent(
                    response = response,
                )
            }
        }

        else -> {
            Text(
                text = stringResource(R.string.childUnitsExternalA11y, response.children.size),
                style = app.ui.theme.TextStyles.bodyStrongStyle,
            )
        }
    }
}
