/*
 * Draws a circular member avatar, with initials as the fallback, and provides a lenient string
 * formatter. AvatarImage resolves a photo URL and bearer token from server options, builds a Coil
 * request, and shows InitialsText while loading, on error, or when no URL can be formed;
 * initialsOf supplies the letters. lenientFormat stands apart: it first turns every argument into
 * a string, then fills %s placeholders in order and lists leftover arguments at the end.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.network.ServerEnvironmentOptions
import app.ui.theme.ColorTokens
import app.ui.theme.TextStyles
import coil.compose.LocalImageLoader
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import com.melvaza.churchos.network.APIConfig
import java.util.logging.Level
import java.util.logging.Logger

/**
 * Member avatar. Loads the member's photo from the API with bearer-token auth and
 * shows the initials while the photo loads, when the load fails, or when there is
 * no photo. The initials are sized at 0.38× the avatar diameter.
 */
@Composable
fun AvatarImage(
    name: String,
    memberId: String? = null,
    photoUrl: String? = null,
    sizeDp: Float,
    serverOptions: ServerEnvironmentOptions? = null,
    cacheKey: Int = 0,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Without explicit options, builds them from the context; remembered so recomposition reuses
    // the same object.
    val options = remember(context, serverOptions) { serverOptions ?: ServerEnvironmentOptions(context) }
    val initials = remember(name) { initialsOf(name) }

    // photoUrl takes precedence over memberId, a path missing its leading slash gets one, and
    // ?t=cacheKey is appended so a new cacheKey yields a new URL and a fresh load; memberId 42
    // with cacheKey 3 gives the base URL followed by /api/members/42/photo?t=3.
    val resolvedUrl = remember(memberId, photoUrl, cacheKey, options) {
        (photoUrl ?: memberId?.let { "/api/members/$it/photo" })
            ?.let { "${APIConfig.getBaseURL(options)}${if (!it.startsWith("/")) "/$it" else it}?t=$cacheKey" }
    }
    // The token is read again whenever options or cacheKey change, so bumping cacheKey also picks
    // up a new token.
    val token = remember(options, cacheKey) { options.accessToken }

    Box(
        modifier = Modifier
            .size(sizeDp.dp)
            .clip(CircleShape)
            .background(ColorTokens.accentSoft),
        contentAlignment = Alignment.Center,
    ) {
        if (resolvedUrl != null) {
            // Rebuilt only when the URL or token changes; without a token the request carries no
            // Authorization header.
            val request = remember(resolvedUrl, token) {
                ImageRequest.Builder(context)
                    .data(resolvedUrl)
                    .crossfade(100)
                    .apply {
                        if (token != null) addHeader("Authorization", "Bearer $token")
                    }
                    .build()
            }
            val imageLoader = LocalImageLoader.current
            SubcomposeAsyncImage(
                model = request,
                contentDescription = name,
                imageLoader = imageLoader,
                modifier = Modifier.size(sizeDp.dp).clip(CircleShape),
                loading = { InitialsText(initials, sizeDp) },
                error = { InitialsText(initials, sizeDp) },
            )
        } else {
            InitialsText(initials, sizeDp)
        }
    }
}

@Composable
fun InitialsText(initials: String, sizeDp: Float) {
    // Font size follows the diameter: a 40 dp avatar gets 15.2 sp initials.
    val fontSize = remember(sizeDp) { (0.38f * sizeDp).sp }
    // accentSoft is painted over surface, so surface shows only where accentSoft is not opaque.
    Box(
        Modifier
            .size(sizeDp.dp)
            .clip(CircleShape)
            .background(ColorTokens.surface)
            .background(ColorTokens.accentSoft),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = initials,
            color = ColorTokens.accentInk,
            style = TextStyles.overlineStyle.copy(
                fontSize = fontSize,
                fontWeight = FontWeight.SemiBold
            )
        )
    }
}
/**
 * Takes the first letter of at most the first two whitespace-separated words, upper-cased, so "
 * ada  lovelace king" gives "AL"; a blank name leaves no words and gives "?".
 */
private fun initialsOf(name: String): String =
    name.trim().split(Regex("\\s+")).filter { it.isNotBlank() }.take(2)
        .mapNotNull { it.firstOrNull() }
        .joinToString("").uppercase().ifEmpty { "?" }

/**
 * Replaces each `%s` in [template] with the next argument; arguments left over are
 * appended in square brackets. An argument whose toString() throws is replaced by a
 * description of the failure. The arguments array is overwritten with the strings used.
 */
fun lenientFormat(template: String, vararg args: Any?): String {
    // values is the vararg array itself, so the loop writes each converted string back into it.
    @Suppress("UNCHECKED_CAST")
    val values = args as Array<Any?>
    for (index in values.indices) {
        val value = values[index]
        values[index] = if (value == null) {
            "null"
        } else {
            try {
                value.toString()
            } catch (e: Exception) {
                // Describes the failing object by class name and identity hash, so its toString is
                // not called again.
                val description = value.javaClass.name + "@" + Integer.toHexString(System.identityHashCode(value))
                Logger.getLogger("com.google.common.base.Strings")
                    .logp(
                        Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                        "Exception during lenientFormat for $description", e
                    )
                "<$description threw ${e.javaClass.name}>"
            }
        }
    }
    val builder = StringBuilder(template.length + values.size * 16)
    var templateStart = 0
    var argIndex = 0
    // Each %s consumes one argument, and the loop stops when arguments run out or no placeholder
    // remains: lenientFormat("a %s b %s", 1) gives "a 1 b %s", and lenientFormat("x %s", 1, 2, 3)
    // gives "x 1 [2, 3]".
    while (argIndex < values.size) {
        val placeholderStart = template.indexOf("%s", templateStart)
        if (placeholderStart == -1) break
        builder.append(template, templateStart, placeholderStart)
        builder.append(values[argIndex])
        argIndex++
        templateStart = placeholderStart + 2
    }
    // Copies the rest of the template, including any %s left unfilled.
    builder.append(template, templateStart, template.length)
    if (argIndex < values.size) {
        builder.append(" [")
        builder.append(values[argIndex])
        for (rest in argIndex + 1 until values.size) {
            builder.append(", ")
            builder.append(values[rest])
        }
        builder.append(']')
    }
    return builder.toString()
}
