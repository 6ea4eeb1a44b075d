/*
 * Builds one object from the given input, with the kind fixed at construction choosing the path.
 * Kind 0 puts a CameraRuntime and the application context into the shared CameraProviderHolder
 * instance. Any other kind makes a fresh nav controller and copies saved navigation state from an
 * optional Bundle into its fields.
 */
package app.datastore

import android.content.Context
import android.os.Bundle
import camera.CameraRuntime
import camera.util.ContextHelper
import navhost.NavControllerFactory
import navigation.BackStackEntryState

/**
 * Kind 0 fills the camera provider instance; any other kind creates a
 * navigation controller and restores its state from the saved bundle.
 */
class NavigationRestorer(private val appContext: Context, private val kind: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException unless the input is a CameraRuntime.
                val cameraX = p1 as CameraRuntime
                // The holder's single instance is changed and returned, so each kind-0 call
                // overwrites the camera and context that earlier callers set.
                val provider = CameraProviderHolder.instance
                provider.camera = cameraX
                provider.context = ContextHelper.getApplicationContext(appContext)
                return provider
            }
            else -> {
                val bundle = p1 as Bundle?
                val navController = NavControllerFactory.create(appContext)
                // A null bundle means nothing is restored, and the controller comes back as
                // created.
                if (bundle != null) {
                    // The class loader is set before any parcelable is read, so saved entries
                    // unmarshal with the controller context's classes.
                    bundle.classLoader = navController.context.classLoader
                    navController.navigatorStateToRestore =
                        bundle.getBundle("android-support-nav:controller:navigatorState")
                    navController.backStackToRestore =
                        bundle.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.backStackStates
                    // Cleared first so entries left in the map cannot mix with the restored ones.
                    backStackStates.clear()
                    val destIds = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                    if (destIds != null && backStackIds != null) {
                        // The two lists pair by index; for example destIds [5, 9] with ids ["a",
                        // "b"] map 5 to "a" and 9 to "b".
                        destIds.forEachIndexed { index, destId ->
                            navController.backStackIdsByDestination[destId] = backStackIds[index]
                        }
                    }
                    val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            // Each id listed under backStackStates has its own key, formed by
                            // adding ":" and the id to that key.
                            val states = bundle.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$id"
                            )
                            if (states != null) {
                                // The deque keeps the saved array's order, so the first parcelable
                                // stays at the front.
                                val deque = ArrayDeque<BackStackEntryState>(states.size)
                                for (parcelable in states) {
                                    deque.addLast(parcelable as BackStackEntryState)
                                }
                                backStackStates[id] = deque
                            }
                        }
                    }
                    // Bundle.getBoolean yields false when the key is absent.
                    navController.deepLinkHandled =
                        bundle.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                return navController
            }
        }
    }
}
