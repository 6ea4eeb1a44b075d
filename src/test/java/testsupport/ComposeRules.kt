@file:OptIn(ExperimentalTestApi::class)

package testsupport

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule

/** The compose rules with the effect dispatcher that keeps the screens' frames on the main thread. */
fun createComposeRule() = createComposeRule(MainThreadTestDispatcher())

fun createEmptyComposeRule() = createEmptyComposeRule(MainThreadTestDispatcher())

inline fun <reified A : ComponentActivity> createAndroidComposeRule() = createAndroidComposeRule(A::class.java, MainThreadTestDispatcher())
