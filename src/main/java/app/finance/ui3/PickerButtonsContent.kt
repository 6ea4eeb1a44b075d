/*
 * Produces a composable column of three full-width buttons, each wired to a remembered click
 * action that records into editField through a launcher. refreshFlag selects between two sets of
 * action codes, 0/2/3 or 1/4/5, and between two label sets. The first, second and third label
 * entries match the buttons in order.
 */
package app.finance.ui3

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.common.LaunchPickerAction

internal fun pickerButtonsContent(
    context: Context,
    refreshLauncher: ManagedActivityResultLauncher<*, *>,
    pdfLauncher: ManagedActivityResultLauncher<*, *>,
    receiptLauncher: ManagedActivityResultLauncher<*, *>,
    successMessage: ManagedActivityResultLauncher<*, *>,
    editField: MutableState<Any?>,
    isDelete: MutableState<Any?>,
    refreshFlag: Int
): @Composable () -> Unit = {
    Column {
        // Each flag value uses its own action codes and button labels.
        val pickAction = remember(context, refreshLauncher, pdfLauncher) {
            // Only the first button's action also receives the context, the refresh launcher and
            // isDelete.
            FilePickerAction(
                context,
                pdfLauncher,
                editField,
                refreshLauncher,
                isDelete,
                if (refreshFlag == 0) 0 else 1
            )
        }
        Button(
            onClick = pickAction,
            modifier = Modifier.fillMaxWidth(),
            content = if (refreshFlag == 0) PickerButtonLabels.first else PickerButtonLabelsAlt.first
        )

        val receiptAction = remember(receiptLauncher) {
            // The receipt button uses code 2, or 4 when refreshFlag is non-zero. Any non-zero flag
            // selects the alternate set, so 7 behaves like 1.
            LaunchPickerAction(receiptLauncher, editField, if (refreshFlag == 0) 2 else 4)
        }
        Button(
            onClick = receiptAction,
            modifier = Modifier.fillMaxWidth(),
            content = if (refreshFlag == 0) PickerButtonLabels.second else PickerButtonLabelsAlt.second
        )

        val thirdAction = remember(successMessage) {
            // The third button launches through the launcher passed as successMessage, with code 3
            // or 5.
            LaunchPickerAction(successMessage, editField, if (refreshFlag == 0) 3 else 5)
        }
        Button(
            onClick = thirdAction,
            modifier = Modifier.fillMaxWidth(),
            content = if (refreshFlag == 0) PickerButtonLabels.third else PickerButtonLabelsAlt.third
        )
    }
}
