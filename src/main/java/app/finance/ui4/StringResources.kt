/*
 * Gathers many names for looking up a string resource by id. The composable forms forward to
 * Compose's stringResource. The @JvmStatic forms take a Composer and read Resources through it,
 * consuming LocalConfiguration before LocalContext as stringResource does. Composer.consume is
 * internal Compose API, hence the file-level opt-in.
 */
@file:OptIn(InternalComposeApi::class)

package app.finance.ui4

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

/**
 * The string resource of an id, under the names the screens use. The forms that take a Composer
 * are for code that holds the composer itself; they read the configuration and context from it,
 * as stringResource does.
 */
object StringResources {
    /**
     * Inside this object, a bare stringResource call resolves to the member below, not the import,
     * so every composable alias goes through that member.
     */
    @Composable @ReadOnlyComposable fun getString(id: Int): String = stringResource(id)
    @Composable @ReadOnlyComposable fun getString(id: Int, vararg args: Any): String = stringResource(id, *args)
    /**
     * The fully qualified name is what keeps this member from calling itself endlessly.
     */
    @Composable @ReadOnlyComposable fun stringResource(id: Int): String = androidx.compose.ui.res.stringResource(id)
    @Composable @ReadOnlyComposable fun stringResource(id: Int, vararg args: Any): String = androidx.compose.ui.res.stringResource(id, *args)
    @Composable @ReadOnlyComposable fun get(id: Int): String = stringResource(id)
    @Composable @ReadOnlyComposable fun get(id: Int, vararg args: Any): String = stringResource(id, *args)
    @Composable @ReadOnlyComposable fun string(id: Int): String = stringResource(id)
    @Composable @ReadOnlyComposable fun text(id: Int): String = stringResource(id)
    @Composable @ReadOnlyComposable fun resolve(id: Int): String = stringResource(id)
    @Composable @ReadOnlyComposable fun format(id: Int, vararg args: Any): String = stringResource(id, *args)
    @Composable @ReadOnlyComposable fun getFormattedString(id: Int, vararg args: Any): String = stringResource(id, *args)
    @Composable fun localizeDescription(value: String): String = app.ui.localizeDescription(value)

    /**
     * The configuration's value is discarded; it is consumed only so the read depends on it, and
     * Resources then come from the consumed context.
     */
    private fun resources(composer: Composer): Resources {
        composer.consume(LocalConfiguration)
        return composer.consume(LocalContext).resources
    }

    @JvmStatic fun getString(id: Int, composer: Composer): String = resources(composer).getString(id)
    @JvmStatic fun stringResource(id: Int, composer: Composer): String = resources(composer).getString(id)
    @JvmStatic fun get(id: Int, composer: Composer): String = resources(composer).getString(id)
    @JvmStatic fun string(id: Int, composer: Composer): String = resources(composer).getString(id)
    @JvmStatic fun text(id: Int, composer: Composer): String = resources(composer).getString(id)
    /**
     * Args come as one Array<Any?> rather than as vararg and are spread into Resources.getString
     * as format arguments.
     */
    @JvmStatic fun stringResource(id: Int, args: Array<Any?>, composer: Composer): String = resources(composer).getString(id, *args)
    @JvmStatic fun formatString(id: Int, args: Array<Any?>, composer: Composer): String = resources(composer).getString(id, *args)
    @JvmStatic fun formatted(id: Int, args: Array<Any?>, composer: Composer): String = resources(composer).getString(id, *args)
    @JvmStatic fun formattedString(id: Int, args: Array<Any?>, composer: Composer): String = resources(composer).getString(id, *args)
    @JvmStatic fun formattedStringResource(id: Int, args: Array<Any?>, composer: Composer): String = resources(composer).getString(id, *args)
}
