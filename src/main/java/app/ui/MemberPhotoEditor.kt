/*
 * Shows a member's avatar with an edit badge. Tapping it while no upload is running opens a bottom
 * sheet offering to take a photo or pick one from the gallery, and also to remove the photo when a
 * phone is set. Each choice hands off to a job object that receives the same remembered state
 * holders for uploading, error text and photo version, so the job can update the spinner overlay,
 * the error caption and the version given to AvatarImage. The optional onPhotoUpdated is wrapped
 * once, so every job gets a non-null callback. The file-level JvmName sets the Java class name for
 * this file's top-level members.
 */
@file:JvmName("MemberPhotoEditor")

package app.ui

import android.graphics.Bitmap
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.network.APIClient
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.network.ServerEnvironmentOptions
import app.ui.theme.AppColors
import app.ui.theme.AppTypography
import app.finance.ui.DeletePhotoJob
import app.finance.ui.PhotoUploadCoroutine
import app.finance.ui.UploadPhotoJob

var cachedImageVector: ImageVector? = null

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMemberPhoto(
    memberId: String,
    name: String,
    phone: String?,
    size: Float,
    apiClient: APIClient,
    serverOptions: ServerEnvironmentOptions,
    onPhotoUpdated: (() -> Unit)?
) {
    // Captured during composition for the gallery job, which runs later in the launcher's result
    // callback.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Only the avatar's click sets this, and only while isUploading is false; the sheet and its
    // buttons set it back to false.
    var showPhotoOptions by remember { mutableStateOf(false) }
    // The state objects themselves are kept, not just their values, so they can be handed to the
    // jobs; the delegated vars read and write the same objects.
    val uploadingState = remember { mutableStateOf(false) }
    var isUploading by uploadingState
    val errorState = remember { mutableStateOf<String?>(null) }
    var errorMessage by errorState
    // Bumped after each change so the photo view reloads the image
    val versionState = remember { mutableIntStateOf(0) }
    // Read through a delegate, so a change to the version recomposes the AvatarImage call that
    // receives it.
    val photoVersion by versionState
    // Always a non-null () -> Unit: when onPhotoUpdated is null it does nothing, and the trailing
    // Unit fixes the lambda's return type.
    val onChanged = { onPhotoUpdated?.invoke(); Unit }

    // GetContent returns null when the user backs out without choosing, and nothing runs in that
    // case.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            // On the main thread, where the upload's state changes belong; only the decoding leaves it.
            scope.launch(Dispatchers.Main, block = UploadPhotoJob(context, uri, scope, apiClient, memberId, onChanged, uploadingState, errorState, versionState))
        }
    }

    // TakePicturePreview returns an in-memory Bitmap, or null if cancelled; the bitmap goes
    // straight to the upload coroutine with no file in between.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        if (bitmap != null) {
            // Launched in the composition's scope without an explicit dispatcher, so leaving the
            // composition cancels the upload.
            scope.launch {
                PhotoUploadCoroutine(apiClient, memberId, onChanged, uploadingState, errorState, bitmap, versionState).upload()
            }
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Box stacks its children in order, so the dimming overlay and the badge draw over the
        // avatar.
        Box(
            modifier = Modifier
                .size(size.dp)
                .clickable {
                    // Taps are ignored while isUploading is true, so the options can't be reopened
                    // during an upload.
                    if (!isUploading) {
                        showPhotoOptions = true
                    }
                }
        ) {
            AvatarImage(name, memberId, phone, size, serverOptions, photoVersion)

            if (isUploading) {
                // Same size and circular clip as the avatar area; black at 45% alpha dims the
                // avatar behind the spinner.
                Box(
                    modifier = Modifier
                        .size(size.dp)
                        .clip(CircleShape)
                        .background(Color.Black.copy(alpha = 0.45f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = Color.White,
                        strokeWidth = 2.5.dp
                    )
                }
            }

            // Small badge that marks the photo as editable
            Box(
                modifier = Modifier
                    .size(26.dp)
                    .clip(CircleShape)
                    .background(AppColors.surface)
                    .border(1.dp, app.ui.theme.ColorTokens.line, CircleShape)
                    .padding(4.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = changePhotoIcon,
                    contentDescription = translate("Change photo"),
                    modifier = Modifier.size(14.dp),
                    tint = AppColors.primary
                )
            }
        }

        // The caption appears below the avatar only while errorState holds a message.
        if (errorMessage != null) {
            Text(
                text = errorMessage!!,
                color = AppColors.error,
                style = AppTypography.caption
            )
        }
    }

    // Composed outside the Column and only while showPhotoOptions is true; dismissing the sheet
    // sets it back to false.
    if (showPhotoOptions) {
        ModalBottomSheet(
            onDismissRequest = { showPhotoOptions = false },
            containerColor = AppColors.surface
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                // Each option closes the sheet before it launches anything, so the sheet is not
                // left open when the result comes back; TakePicturePreview takes no input, hence
                // the null.
                TextButton(onClick = {
                    showPhotoOptions = false
                    cameraLauncher.launch(null)
                }) {
                    Text(translate("Take photo"))
                }
                TextButton(onClick = {
                    showPhotoOptions = false
                    galleryLauncher.launch("image/*")
                }) {
                    Text(translate("Choose from gallery"))
                }
                // The remove option is offered only when phone is non-null.
                if (phone != null) {
                    TextButton(onClick = {
                        showPhotoOptions = false
                        scope.launch {
                            // Gets the same state holders as the upload jobs, so it can update the
                            // spinner, the error caption and the photo version the same way; it
                            // runs in the composition's scope and is cancelled if the composable
                            // leaves.
                            DeletePhotoJob(apiClient, memberId, onChanged, uploadingState, errorState, versionState).run()
                        }
                    }) {
                        Text(translate("Remove photo"))
                    }
                }
            }
        }
    }
}
