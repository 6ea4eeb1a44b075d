package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.DefaultFillType
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.attendance.api.AttendanceApi
import app.network.ServerEnvironmentOptions
import app.finance.ui.MembershipColors
import app.ui.theme.TextStyles
import app.ui.theme.ThemeSpacing
import com.melvaza.churchos.network.APIClient
import java.util.Locale
import kotlinx.coroutines.launch
import com.melvaza.churchos.R

// Cached instance of the lazily built "Filled.AddCircle" vector.
private var addCircleIcon: ImageVector? = null

@Composable
fun CardHeader(title: String?) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(2.dp), horizontalAlignment = Alignment.Start) {
            Text(
                text = (title ?: "Example Ministry Suite").uppercase(Locale.ROOT),
                color = MembershipColors.accent,
                style = TextStyles.overline.copy(fontSize = 11.sp, fontWeight = FontWeight.Medium, letterSpacing = 1.2.sp)
            )
            Text(
                text = localizedString("Membership Card"),
                color = Color.White.copy(alpha = 0.7f),
                style = TextStyles.caption.copy(fontSize = 13.sp)
            )
        }
        Box(
            modifier = Modifier.size(34.dp).clip(RoundedCornerShape(7.dp)).background(Color.White.copy(alpha = 0.08f)),
            contentAlignment = Alignment.Center
        ) {
            Icon(cardHeaderIcon, contentDescription = null, modifier = Modifier.size(18.dp), tint = MembershipColors.accent)
        }
    }
}

@Composable
fun showMembershipCard(memberName: String, status: String?, expiryDate: String?, issuedDate: String?, memberNumber: String?, enrolledBy: ServerEnvironmentOptions?) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.Start) {
        CardHeader(memberNumber)
        Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
            Box(modifier = Modifier.size(48.dp).clip(CircleShape).border(2.dp, MembershipColors.avatarBorder, CircleShape)) {
                AvatarImage(memberName, expiryDate, issuedDate, 48f, enrolledBy)
            }
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                Text(
                    text = memberName,
                    color = Color.White,
                    style = TextStyles.title.copy(fontSize = 18.sp, fontWeight = FontWeight.Medium)
                )
                showDetailValue(status)
            }
        }
    }
}

@Composable
fun showMembershipDialog(memberName: String, status: String?, expiryDate: String?, issuedDate: String?, memberNumber: String?, enrolledBy: ServerEnvironmentOptions?, apiClient: APIClient?, onDismiss: () -> Unit) {
    val attendanceApi = remember(apiClient) { if (apiClient != null) AttendanceApi(apiClient) else null }
    val scope = rememberCoroutineScope()
    val qrToken = remember { mutableStateOf<String?>(null) }
    val showRegenerateConfirm = remember { mutableStateOf(false) }
    val statusMessage = remember { mutableStateOf<String?>(null) }
    val confirmLabel = stringResource(R.string.txt_confirm_label_3)

    LaunchedEffect(attendanceApi) {
        if (attendanceApi != null) {
            qrToken.value = attendanceApi.getMembershipQrToken()
        }
    }

    if (showRegenerateConfirm.value) {
        AlertDialog(
            onDismissRequest = { showRegenerateConfirm.value = false },
            confirmButton = {
                TextButton(onClick = {
                    showRegenerateConfirm.value = false
                    scope.launch {
                        try {
                            qrToken.value = attendanceApi?.regenerateMembershipQrToken()
                            statusMessage.value = null
                        } catch (e: Exception) {
                            statusMessage.value = e.message
                        }
                    }
                }) { Text(confirmLabel) }
            },
            dismissButton = {
                TextButton(onClick = { showRegenerateConfirm.value = false }) { Text(localizedString("Cancel")) }
            },
            title = { Text(localizedString("Regenerate QR code")) },
            text = { Text(localizedString("The current QR code will stop working.")) }
        )
    }

    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        var isFlipped by remember { mutableStateOf(false) }
        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            showMembershipPanel(memberName, status, expiryDate, issuedDate, memberNumber, isFlipped, enrolledBy, onFlip = { isFlipped = !isFlipped }, qrToken = qrToken.value)
            statusMessage.value?.let { Text(text = it, color = Color.White) }
            if (attendanceApi != null) {
                TextButton(onClick = { showRegenerateConfirm.value = true }) { Text(localizedString("Regenerate QR")) }
            }
            TextButton(onClick = onDismiss) { Text(localizedString("Close")) }
        }
    }
}

@Composable
fun showMembershipCardWithQr(memberName: String, status: String?, expiryDate: String?, issuedDate: String?, memberNumber: String?, enrolledBy: ServerEnvironmentOptions?, qrToken: String?) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        CardHeader(memberNumber)
        HorizontalDivider(thickness = 1.dp, color = Color.White.copy(alpha = 0.12f))
        Box(modifier = Modifier.size(96.dp).clip(CircleShape).border(2.5.dp, MembershipColors.avatarBorder, CircleShape)) {
            AvatarImage(memberName, expiryDate, issuedDate, 96f, enrolledBy)
        }
        Column(verticalArrangement = Arrangement.spacedBy(6.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = memberName,
                color = Color.White,
                textAlign = TextAlign.Center,
                style = TextStyles.title.copy(fontSize = 20.sp, fontWeight = FontWeight.Medium)
            )
            showDetailValue(status)
        }
        // The QR section is only shown when the card carries an expiry date.
        if (!expiryDate.isNullOrBlank()) {
            val qrBitmap: Bitmap? = remember(qrToken) { if (qrToken != null) BitmapFactoryHelper.createQrBitmap(512, qrToken) else null }
            Column(
                modifier = Modifier.padding(top = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                if (qrBitmap != null) {
                    Box(
                        modifier = Modifier.size(136.dp).clip(RoundedCornerShape(12.dp)).background(Color.White).padding(8.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Image(bitmap = qrBitmap.asImageBitmap(), contentDescription = localizedString("Membership QR"), modifier = Modifier.fillMaxSize())
                    }
                }
                Text(text = localizedString("Scan for event check-in"), color = Color.White.copy(alpha = 0.6f), style = TextStyles.caption)
            }
        }
    }
}

@Composable
fun showMembershipPanel(memberName: String, status: String?, expiryDate: String?, issuedDate: String?, memberNumber: String?, isFlipped: Boolean = false, enrolledBy: ServerEnvironmentOptions?, onFlip: (() -> Unit)? = null, modifier: Modifier = Modifier, qrToken: String? = null) {
    val shape = RoundedCornerShape(20.dp)
    val brush = Brush.linearGradient(listOf(MembershipColors.cardGradientStart, MembershipColors.cardGradientEnd))
    val cardModifier = modifier.fillMaxWidth()
        .shadow(14.dp, shape)
        .clip(shape)
        .background(brush)
        .border(1.5.dp, MembershipColors.cardBorder.copy(alpha = 0.6f), shape)
    val clickModifier = if (onFlip != null) Modifier.clickable { onFlip() } else Modifier
    Box(modifier = cardModifier.then(clickModifier).padding(ThemeSpacing.cardPadding)) {
        if (isFlipped) {
            showMembershipCardWithQr(memberName, status, expiryDate, issuedDate, memberNumber, enrolledBy, qrToken)
        } else {
            showMembershipCard(memberName, status, expiryDate, issuedDate, memberNumber, enrolledBy)
        }
    }
}

@Composable
fun showDetailValue(valueText: String?) {
    Box(
        modifier = Modifier.clip(RoundedCornerShape(12.dp))
            .background(MembershipColors.cardBorder.copy(alpha = 0.25f))
            .padding(horizontal = 10.dp, vertical = 3.dp)
    ) {
        Text(
            text = valueText ?: "—",
            color = MembershipColors.accent,
            style = TextStyles.label.copy(fontSize = 12.sp, fontWeight = FontWeight.Normal)
        )
    }
}

val filledAddCircleIcon: ImageVector
    get() {
        addCircleIcon?.let { return it }
        val builder = ImageVector.Builder(
            name = "Filled.AddCircle",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24f,
            viewportHeight = 24f,
            autoMirror = false
        )
        val path = PathBuilder().apply {
            moveTo(12f, 2f)
            curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            close()
            moveTo(17f, 13f)
            horizontalLineToRelative(-4f)
            verticalLineToRelative(4f)
            horizontalLineToRelative(-2f)
            verticalLineToRelative(-4f)
            lineTo(7f, 13f)
            verticalLineToRelative(-2f)
            horizontalLineToRelative(4f)
            lineTo(11f, 7f)
            horizontalLineToRelative(2f)
            verticalLineToRelative(4f)
            horizontalLineToRelative(4f)
            verticalLineToRelative(2f)
            close()
        }
        builder.addPath(pathData = path.nodes, pathFillType = DefaultFillType, fill = SolidColor(Color.Black))
        return builder.build().also { addCircleIcon = it }
    }
