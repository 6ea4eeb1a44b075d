/*
 * Turns a resource id into its resource name where possible, and lists a navigation destination
 * followed by each of its parents in turn.
 */
package app.finance.ui4

import android.content.Context
import android.content.res.Resources
import androidx.navigation.NavDestination

object ResourceUtils {
	fun resourceNameOrId(context: Context, id: Int): String =
		when {
			// Ids at or below this bound, zero and negatives included, are returned as numbers
			// without a lookup; larger ids that cannot be found fall back the same way.
			id <= 0x00FF_FFFF -> id.toString()
			else -> try {
				context.resources.getResourceName(id)
			} catch (e: Resources.NotFoundException) {
				id.toString()
			}
		}

	fun NavDestination.toMainFlow(): Sequence<NavDestination> =
		generateSequence(this) { it.parent }
}
