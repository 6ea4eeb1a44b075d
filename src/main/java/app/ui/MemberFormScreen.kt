/*
 * Provides the member edit screen, the dialog for adding a custom field, a titled section wrapper
 * and a cached business icon. MemberForm owns every piece of form state as remembered holders,
 * fills them through loadMemberProfile when memberId is set, and hands the same holders to
 * MemberFormContent, which reads and edits them. A flag holder controls the add-field dialog.
 * While that flag is true, MemberFormSection is composed with an action built from localized
 * result messages. The dialog's own name, value, saving and error holders live only while the
 * dialog is in composition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.finance.ui2.loadMemberProfile
import app.notifications.SessionViewModel
import java.util.Locale
import com.melvaza.churchos.R

/**
 * Null until getBusinessIcon first runs; it then holds the built icon for reuse.
 */
private var cachedBusinessIcon: ImageVector? = null

@Composable
fun MemberFormSection(
    onDismiss: () -> Unit,
    onConfirm: (String, String, (String?) -> Unit) -> Unit
) {
    // Remembered without keys, so these holders start empty each time the dialog enters
    // composition and are discarded when it closes.
    val fieldName = remember { mutableStateOf("") }
    val fieldValue = remember { mutableStateOf("") }
    val isSaving = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    // The dialog cannot be dismissed while a save is running.
    val dismissRequest = remember { { if (!isSaving.value) onDismiss() } }

    // The confirm button gets the name, value, saving and error holders along with onConfirm,
    // whose third parameter is a callback that takes a nullable string. The dismiss button only
    // needs the saving flag.
    AlertDialog(
        onDismissRequest = dismissRequest,
        confirmButton = { AddFieldConfirmButton(onConfirm, isSaving, fieldName, fieldValue, errorMessage) },
        dismissButton = { AddFieldDismissButton(onDismiss, isSaving) },
        title = { AddFieldDialogTitle() },
        text = { AddFieldInputs(fieldName, fieldValue, errorMessage) }
    )
}

/**
 * Wraps content in a column with a small uppercase header; content runs in ColumnScope, so callers
 * can use column modifiers.
 */
@Composable
fun SectionHeader(title: String, content: @Composable ColumnScope.() -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // Locale.ROOT keeps the uppercasing independent of the device locale, so characters such
        // as i do not change by language.
        Text(
            text = title.uppercase(Locale.ROOT),
            color = AppColors.textSecondary(),
            style = AppTypography.label.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        )
        content()
    }
}

@Suppress("UNCHECKED_CAST")
@Composable
fun MemberForm(
    memberId: String,
    authViewModel: SessionViewModel,
    onBack: () -> Unit,
    onSaved: (() -> Unit)?
) {
    // This scope outlives single recompositions and is shared with the content and the add-field
    // action for launching save work.
    val scope = rememberCoroutineScope()
    // True from the start, so the form begins in its loading state until the loader changes it.
    val isLoading = remember { mutableStateOf(true) }
    val isSaving = remember { mutableStateOf(false) }
    val loadError = remember { mutableStateOf<String?>(null) }
    val saveError = remember { mutableStateOf<String?>(null) }
    val name = remember { mutableStateOf("") }
    val email = remember { mutableStateOf("") }
    val gender = remember { mutableStateOf("") }
    val maritalStatus = remember { mutableStateOf("") }
    val phone = remember { mutableStateOf("") }
    val dateOfBirth = remember { mutableStateOf("") }
    val address = remember { mutableStateOf("") }
    val joinDate = remember { mutableStateOf("") }
    val emergencyContactName = remember { mutableStateOf("") }
    val emergencyContactPhone = remember { mutableStateOf("") }
    val showAddFieldDialog = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }

    // Stored value to display label.
    val genderOptions = listOf("" to "Not set", "male" to "Male", "female" to "Female")
    val maritalStatusOptions = listOf(
        "" to "Not set",
        "single" to "Single",
        "married" to "Married",
        "widowed" to "Widowed",
        "divorced" to "Divorced"
    )

    // Reruns when memberId changes. The casts are unchecked because generic types are erased at
    // runtime. The loader receives these exact holder objects, so its writes appear directly in
    // the form fields.
    LaunchedEffect(memberId) {
        loadMemberProfile(
            authViewModel, memberId, isLoading, loadError, name as MutableState<String?>, phone as MutableState<String?>,
            dateOfBirth as MutableState<String?>, gender as MutableState<String?>, maritalStatus as MutableState<String?>,
            address as MutableState<String?>, joinDate as MutableState<String?>, emergencyContactName as MutableState<String?>,
            emergencyContactPhone as MutableState<String?>, email as MutableState<String?>
        )
    }

    // The padding from the scaffold is forwarded so the content sits below the top bar.
    Scaffold(
        topBar = { MemberFormTopBar(onBack) },
        containerColor = AppColors.screenBackground(),
        content = { padding ->
            MemberFormContent(
                padding, scope, authViewModel, memberId, onSaved, onBack, isLoading, loadError,
                name, email, genderOptions, gender, maritalStatusOptions, maritalStatus,
                phone, dateOfBirth, address, joinDate, emergencyContactName, emergencyContactPhone, statusMessage, showAddFieldDialog,
                saveError, isSaving
            )
        }
    )

    if (showAddFieldDialog.value) {
        // Read here during composition because stringResource is composable and cannot be called
        // from inside the action.
        val addedMessage = stringResource(R.string.txt_added_message_2)
        val failedMessage = stringResource(R.string.txt_failed_message)
        val dismissDialog = remember { { showAddFieldDialog.value = false } }
        // The action is rebuilt only when the scope, view model, member or either message changes.
        // It also receives the status and dialog-visibility holders.
        val confirmField = remember(scope, authViewModel, memberId, addedMessage, failedMessage) {
            addMemberFieldAction(
                scope, authViewModel, memberId, addedMessage, failedMessage, statusMessage, showAddFieldDialog
            )
        }
        // Leaving composition when the flag turns false discards the dialog's own input state.
        MemberFormSection(dismissDialog, confirmField)
    }
}

/**
 * Same caching pattern as the bookmark icon: built once, then served from cachedBusinessIcon.
 */
fun getBusinessIcon(): ImageVector {
    cachedBusinessIcon?.let { return it }
    val builder = ImageVector.Builder(
        name = "Filled.Business",
        defaultWidth = 24.0f.dp,
        defaultHeight = 24.0f.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
        autoMirror = false
    )
    val fill = SolidColor(Color.Black)
    // All shapes go into one path. The outer outline and the small right-hand squares wind one
    // way; the left squares and the right-hand block wind the other way. Under NonZero the
    // oppositely wound parts become holes, and the right-hand squares show filled inside the
    // right-hand hole.
    val background = PathBuilder()
    background.moveTo(12.0f, 7.0f)
    background.lineTo(12.0f, 3.0f)
    background.lineTo(2.0f, 3.0f)
    background.verticalLineToRelative(18.0f)
    background.horizontalLineToRelative(20.0f)
    background.lineTo(22.0f, 7.0f)
    background.lineTo(12.0f, 7.0f)
    background.close()
    // Eight 2×2 squares follow, in columns at x 4–6 and 8–10 and rows at y 5–7, 9–11, 13–15 and
    // 17–19.
    background.moveTo(6.0f, 19.0f)
    background.lineTo(4.0f, 19.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(6.0f, 15.0f)
    background.lineTo(4.0f, 15.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(6.0f, 11.0f)
    background.lineTo(4.0f, 11.0f)
    background.lineTo(4.0f, 9.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(6.0f, 7.0f)
    background.lineTo(4.0f, 7.0f)
    background.lineTo(4.0f, 5.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(10.0f, 19.0f)
    background.lineTo(8.0f, 19.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(10.0f, 15.0f)
    background.lineTo(8.0f, 15.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(10.0f, 11.0f)
    background.lineTo(8.0f, 11.0f)
    background.lineTo(8.0f, 9.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    background.moveTo(10.0f, 7.0f)
    background.lineTo(8.0f, 7.0f)
    background.lineTo(8.0f, 5.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(2.0f)
    background.close()
    // The notched left edge leaves 2×2 tabs at x 12–14 filled while the rest of the block becomes
    // a hole.
    background.moveTo(20.0f, 19.0f)
    background.horizontalLineToRelative(-8.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(-2.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(-2.0f)
    background.horizontalLineToRelative(-2.0f)
    background.lineTo(12.0f, 9.0f)
    background.horizontalLineToRelative(8.0f)
    background.verticalLineToRelative(10.0f)
    background.close()
    background.moveTo(18.0f, 11.0f)
    background.horizontalLineToRelative(-2.0f)
    background.verticalLineToRelative(2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(-2.0f)
    background.close()
    background.moveTo(18.0f, 15.0f)
    background.horizontalLineToRelative(-2.0f)
    background.verticalLineToRelative(2.0f)
    background.horizontalLineToRelative(2.0f)
    background.verticalLineToRelative(-2.0f)
    background.close()
    // A single fill and fill type apply to every subpath, so the holes come only from the winding
    // directions.
    builder.addPath(pathData = background.nodes, pathFillType = PathFillType.NonZero, fill = fill)
    val imageVector = builder.build()
    cachedBusinessIcon = imageVector
    return imageVector
}
