@file:OptIn(ExperimentalTestApi::class)

package testsupport

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.ComposeContentTestRule
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** The compose rules with the effect dispatcher that keeps the screens' frames on the main thread. */
fun createComposeRule(): ComposeContentTestRule = createComposeRule(MainThreadEffects())

fun createEmptyComposeRule(): ComposeTestRule = createEmptyComposeRule(MainThreadEffects())

inline fun <reified A : ComponentActivity> createAndroidComposeRule(): AndroidComposeTestRule<ActivityScenarioRule<A>, A> =
    createAndroidComposeRule(A::class.java, MainThreadEffects())

/**
 * The rule's effect context: the rule takes [MainThreadTestDispatcher] from it as its test dispatcher, which its
 * frame clock wraps for the screens' coroutines, while the context adds nothing to the composition's own context
 * (a dispatcher there would stand beside the rule's interceptor, and that interceptor would then take the blocks
 * of withContext(Dispatchers.IO) back to the main thread).
 */
class MainThreadEffects : CoroutineContext {
    private val dispatcher = MainThreadTestDispatcher()

    @Suppress("UNCHECKED_CAST")
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? = if (key === ContinuationInterceptor) dispatcher as E else null

    override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R = initial

    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext = EmptyCoroutineContext
}
