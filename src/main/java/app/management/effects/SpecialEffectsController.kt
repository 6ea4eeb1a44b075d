package app.management.effects

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.melvaza.churchos.R

/**
 * Starts the [SpecialEffectChange]s of [SpecialEffect]s inside a [container].
 */
class SpecialEffectsController(val container: ViewGroup) {
    companion object {
        /**
         * Returns the controller stored as a tag on [container], creating and storing one if there is none.
         */
        @JvmStatic
        fun getOrCreate(
            container: ViewGroup,
            fragmentManager: FragmentManager
        ): SpecialEffectsController {
            // The tag holds one controller per container, so repeated calls for the same container
            // share the same pending and running lists.
            val tag = container.getTag(R.id.called_effect_controller_tag)
            // An `is` check rather than a cast, so a tag of any other type is replaced instead of
            // throwing.
            return if (tag is SpecialEffectsController) {
                tag
            } else {
                val controller = SpecialEffectsController(container)
                container.setTag(R.id.called_effect_controller_tag, controller)
                controller
            }
        }
    }

    val pendingOperations = ArrayList<SpecialEffect>()
    val runningOperations = ArrayList<SpecialEffectChange>()

    /**
     * Marks every [SpecialEffect] in [list] as started, then starts each distinct
     * [SpecialEffectChange] within our [container] that has not been started yet.
     */
    fun executePendingOperations(list: ArrayList<SpecialEffect>) {
        for (operaion in list) {
            if (!operaion.started) {
                operaion.started = true
            }
        }
        val specialEffectChanges = ArrayList<SpecialEffectChange>()
        for (operation in list) {
            specialEffectChanges.addAll(operation.effects)
        }
        // Converting to a set drops changes shared by several effects, so each change is started
        // at most once per call.
        val changesList = specialEffectChanges.toSet().toList()
        for (change in changesList) {
            if (!change.started) {
                change.start(container)
            }
            // Marked even when already started, so later calls never start it again.
            change.started = true
        }
    }
}
