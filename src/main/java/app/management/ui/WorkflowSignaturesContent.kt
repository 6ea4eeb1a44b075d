/*
 * Shows a bold signatures heading followed by a treasurer line and a chairman line, each made of a
 * localized label, a colon and the text bjkSignatureText returns for that signature.
 */
package app.management.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.theme.ChurchOSTokens
import com.melvaza.churchos.R
import com.melvaza.churchos.management.model.BjWorkflow

@Composable
fun WorkflowSignaturesContent(workflow: BjWorkflow) {
    // Children are separated by 4dp of space between them, with no space added before the first or
    // after the last.
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = stringResource(R.string.management_bjk_signatures),
            style = ChurchOSTokens.footnoteStyle.copy(fontWeight = FontWeight.SemiBold),
        )
        // Building the text by concatenation fixes the label-then-value order in every locale,
        // since only the label itself comes from resources.
        Text(
            text = stringResource(R.string.management_bjk_treasurer) + ": " +
                bjkSignatureText(workflow.signatures.treasurer),
            style = ChurchOSTokens.captionStyle,
        )
        Text(
            text = stringResource(R.string.management_bjk_chairman) + ": " +
                bjkSignatureText(workflow.signatures.chairman),
            style = ChurchOSTokens.captionStyle,
        )
    }
}
