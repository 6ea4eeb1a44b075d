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
import session.SessionManager
import theme.AppColors
import theme.AppTypography

var cachedImageVector: ImageVector? = null

/**
 * Shows the member photo with an edit badge; tapping it opens a sheet to take, pick or remove a
 * photo, and any upload or delete runs in this composable's coroutine scope.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showMemberPhoto(
    memberId: String,
    name: String,
    phone: String?,
    size: Float,
    apiClient: APIClient,
    sessionManager: SessionManager,
    onPhotoUpdated: (() -> Unit)?
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    var showPhotoOptions by remember { mutableStateOf(false) }
    var isUploading by remember { mutableStateOf(false) }
    var errorMessage by remember { mutableStateOf<String?>(null) }
    // Bumped after each change so the photo view reloads the image
    var photoVersion by remember { mutableIntStateOf(0) }

    // GetContent delivers a null uri when the user backs out, so a cancelled pick changes no
    // state.
    val galleryLauncher = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) {
            scope.launch {
                isUploading = true
                errorMessage = null
                // The file is read fully into memory off the main thread. If openInputStream
                // returns null, bytes is null, nothing is uploaded and no error is shown.
                val bytes = withContext(Dispatchers.IO) {
                    context.contentResolver.openInputStream(uri)?.use { it.readBytes() }
                }
                if (bytes != null) {
                    apiClient.uploadMemberPhoto(memberId, bytes)
                        .onSuccess {
                            // Bumping the version makes MemberPhotoView reload the image; failures
                            // leave it unchanged.
                            photoVersion++
                            onPhotoUpdated?.invoke()
                        }
                        .onFailure { errorMessage = it.message }
                }
                // Reached after both success and failure results, so the overlay clears either
                // way.
                isUploading = false
            }
        }
    }

    // TakePicturePreview delivers a Bitmap, or null when the camera is cancelled.
    val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap: Bitmap? ->
        if (bitmap != null) {
            scope.launch {
                isUploading = true
                errorMessage = null
                val bytes = withContext(Dispatchers.IO) {
                    val stream = ByteArrayOutputStream()
                    // Quality 90 on the 0 to 100 JPEG scale.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
                    stream.toByteArray()
                }
                apiClient.uploadMemberPhoto(memberId, bytes)
                    .onSuccess {
                        photoVersion++
                        onPhotoUpdated?.invoke()
                    }
                    .onFailure { errorMessage = it.message }
                isUploading = false
            }
        }
    }

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .size(size.dp)
                .clickable {
                    // Taps are ignored while an upload or delete runs, so a second operation
                    // cannot start over the first.
                    if (!isUploading) {
                        showPhotoOptions = true
                    }
                }
        ) {
            MemberPhotoView(name, memberId, phone, size, sessionManager, photoVersion)

            if (isUploading) {
                // A 45% black circle over the photo while the request is in flight.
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
                    .border(1.dp, AppColors.border, CircleShape)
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

        // Each new operation clears the message at its start; until then the last failure text
        // stays visible.
        if (errorMessage != null) {
            Text(
                text = errorMessage!!,
                color = AppColors.error,
                style = AppTypography.caption
            )
        }
    }

    if (showPhotoOptions) {
        ModalBottomSheet(
            onDismissRequest = { showPhotoOptions = false },
            containerColor = AppColors.surface
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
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
                            isUploading = true
                            errorMessage = null
                            // A successful delete also bumps photoVersion, so the view drops the
                            // old image.
                            apiClient.deleteMemberPhoto(memberId)
                                .onSuccess {
                                    photoVersion++
                                    onPhotoUpdated?.invoke()
                                }
                                .onFailure { errorMessage = it.message }
                            isUploading = false
                        }
                    }) {
                        Text(translate("Remove photo"))
                    }
                }
            }
        }
    }
}
