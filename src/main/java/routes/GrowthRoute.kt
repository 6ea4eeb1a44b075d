package routes

import com.melvaza.churchos.growth.model.BibleBook

/** A place pushed over the growth module's tabs: a Bible chapter opened from the book list, the sermon library, a sermon, a sermon's editor (a new one without id), the reading plans, a plan. */
sealed class GrowthRoute {
    data class Chapter(val book: BibleBook, val chapter: Int) : GrowthRoute()
    data object Sermons : GrowthRoute()
    data class Sermon(val id: String) : GrowthRoute()
    data class SermonEditor(val id: String?) : GrowthRoute()
    data object Plans : GrowthRoute()
    data class Plan(val id: String) : GrowthRoute()
}
