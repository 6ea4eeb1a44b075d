package routes

import com.melvaza.churchos.growth.model.BibleBook

/**
 * A place pushed over the growth module's tabs that no app.growth.ui.NavDestination stands for: a
 * Bible chapter opened from the book list, the sermon library, a sermon's editor (a new one
 * without id), the reading plans, the authors' plan list and the Bible study methods.
 */
sealed class GrowthRoute {
    data class Chapter(val book: BibleBook, val chapter: Int) : GrowthRoute()
    data object Sermons : GrowthRoute()
    data class SermonEditor(val id: String?) : GrowthRoute()
    data object Plans : GrowthRoute()
    data object ManagePlans : GrowthRoute()
    data object Study : GrowthRoute()
}
