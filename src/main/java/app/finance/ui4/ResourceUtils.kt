package app.finance.ui4

import android.content.Context
import android.content.res.Resources

object ResourceUtils {
	fun resourceNameOrId(context: Context, id: Int): String =
		when {
			// Ids with no package byte skip the lookup and print as plain numbers.
			id <= 0x00FF_FFFF -> id.toString()
			else -> try {
				context.resources.getResourceName(id)
			} catch (e: Resources.NotFoundException) {
				id.toString()
			}
		}

	fun k2.v_2.toMainFlow(): Sequence<k2.v_2> =
		generateSequence(this, k2.b_2.U)
}
