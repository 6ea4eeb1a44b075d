/*
 * Two full-screen states shown around restoring the stored session. The splash has the logo and an
 * indeterminate spinner while the session loads. The error screen's two buttons hand the choice
 * back to the caller. Both take their colors from the Material theme.
 */
package app.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.melvaza.churchos.R

/** Shown while the stored session is looked at and restored. */
@Composable
fun SplashScreen() {
    Box(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background),
        contentAlignment = Alignment.Center
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.spacedBy(24.dp)) {
            // The logo is capped at 240 dp wide and 54 dp high. Fit scales it so it stays whole
            // inside that box, and the null description leaves it out of accessibility.
            Image(
                painter = painterResource(R.drawable.app_logo),
                contentDescription = null,
                modifier = Modifier.widthIn(max = 240.dp).height(54.dp),
                contentScale = ContentScale.Fit
            )
            // Has no progress value, so it spins without end.
            CircularProgressIndicator(color = MaterialTheme.colorScheme.primary)
            Text(stringResource(R.string.loading_ellipsis), color = MaterialTheme.colorScheme.onBackground)
        }
    }
}

/**
 * The stored session could not be restored (no connection, server error). The session is kept:
 * [onRetry] tries again, [onSignIn] goes to the sign-in screen.
 */
@Composable
fun SessionErrorScreen(message: String?, onRetry: () -> Unit, onSignIn: () -> Unit) {
    // Padding comes after the background, so the background fills the screen while the content
    // keeps 32 dp from its edges.
    Box(
        Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background).padding(32.dp),
        contentAlignment = Alignment.Center
    ) {
        // widthIn caps the column at 440 dp and fillMaxWidth then fills up to that cap, so the
        // buttons don't stretch across wide screens.
        Column(
            Modifier.widthIn(max = 440.dp).fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // With a null message, only the two buttons show.
            if (message != null) {
                Text(message, color = MaterialTheme.colorScheme.onBackground, textAlign = TextAlign.Center)
            }
            Button(onClick = onRetry, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.try_again_action))
            }
            OutlinedButton(onClick = onSignIn, modifier = Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.BackToSignIn))
            }
        }
    }
}
