/*
 * Watches the activity's decor view for a child that is a splash screen view. When the first one
 * arrives, it computes window insets against it and then detaches itself, so later child additions
 * are ignored.
 */
package app.splash

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.window.SplashScreenView
import com.melvaza.churchos.MainActivity

class SplashHierarchyListener(val helper: SplashScreenHelper, val activity: MainActivity) :
  ViewGroup.OnHierarchyChangeListener {
  override fun onChildViewAdded(parent: View?, child: View?) {
    val activity = this.activity
    if (child is SplashScreenView) {
      val insets = WindowInsets.Builder().build()
      // The rect starts at the widest int bounds and is handed to the inset computation to fill.
      val listOut = Rect(Int.MIN_VALUE, Int.MIN_VALUE, Int.MAX_VALUE, Int.MAX_VALUE)
      // Checks whether the splash screen view consumes the system window insets; the result is not kept.
      if (insets === child.rootView.computeSystemWindowInsets(insets, listOut)) {
        listOut.isEmpty
      }
      val biometricPromptProxy = activity.window.decorView as ViewGroup
      // Clearing the listener undoes the registration made when the theme is applied, so only the
      // first splash view is handled.
      biometricPromptProxy.setOnHierarchyChangeListener(null)
    }
  }

  override fun onChildViewRemoved(parent: View?, child: View?) {}
}
