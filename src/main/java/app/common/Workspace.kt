package app.common

import androidx.compose.runtime.staticCompositionLocalOf

/** The space a screen is drawn in: the personal space on this device or the church workspace. */
enum class Workspace { PERSONAL, CHURCH }

/** The workspace of the screens below the session shell; the church workspace by default. */
val LocalWorkspace = staticCompositionLocalOf { Workspace.CHURCH }
