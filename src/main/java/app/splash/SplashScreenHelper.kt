/*
 * Extends the task mapper so that applying the theme resolves the activity theme and then
 * registers a hierarchy listener on the decor view. That listener removes itself once a splash
 * screen view is added.
 */
package app.splash

import android.util.TypedValue
import android.view.ViewGroup
import app.tasks.TaskMapper
import com.melvaza.churchos.MainActivity

class SplashScreenHelper(activity: MainActivity) : TaskMapper(activity) {
  val hierarchyListener = SplashHierarchyListener(this, activity)

    public override fun applyTheme() {
        val activity = activity as MainActivity
        val theme = activity.getTheme()
        // Theme resolution runs before the listener is attached, so the listener is only in place
        // after the theme work.
        resolveTheme(theme, TypedValue())
        (activity.getWindow().decorView as ViewGroup).run{
            setOnHierarchyChangeListener(hierarchyListener)
        }
    }
}
