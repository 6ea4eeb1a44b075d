/*
 * Function object that returns the given ViewParent's own parent, possibly null.
 */
package app.view

import android.view.ViewParent

public object ParentGetter : Function1<ViewParent, ViewParent?> {
    override fun invoke(viewParent: ViewParent): ViewParent? {
        return viewParent.parent
    }
}
