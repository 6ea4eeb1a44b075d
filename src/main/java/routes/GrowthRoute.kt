package routes

import com.melvaza.churchos.growth.model.BibleBook

/** A place pushed over the growth module's tabs: a Bible chapter opened from the book list. */
sealed class GrowthRoute {
    data class Chapter(val book: BibleBook, val chapter: Int) : GrowthRoute()
}
