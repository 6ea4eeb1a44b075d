package app.finance.ui3

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import app.ui.tr

/** The top bar of a finance detail screen: its title and a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClaimDetailTopBar(title: String = "", onBack: () -> Unit) {
    TopAppBar(
        title = { Text(tr(title)) },
        navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, tr("Back")) } },
    )
}
