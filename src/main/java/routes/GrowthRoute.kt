package routes

import app.growth.ui.BibleStudyMethod
import app.growth.ui.CalmeVikAction
import com.melvaza.churchos.growth.model.BibleBook

/** A place pushed over the growth module's tabs: a Bible chapter opened from the book list, the sermon library, a sermon, a sermon's editor (a new one without id), the reading plans, a plan, the authors' plan list, the PDF import and the plan editor, the Bible study methods and one method. */
sealed class GrowthRoute {
    data class Chapter(val book: BibleBook, val chapter: Int) : GrowthRoute()
    data object Sermons : GrowthRoute()
    data class Sermon(val id: String) : GrowthRoute()
    data class SermonEditor(val id: String?) : GrowthRoute()
    data object Plans : GrowthRoute()
    data class Plan(val id: String) : GrowthRoute()
    data object ManagePlans : GrowthRoute()
    data object ImportPlanPdf : GrowthRoute()
    data class PlanEditor(val mode: CalmeVikAction) : GrowthRoute()
    data object Study : GrowthRoute()
    data class StudyMethod(val method: BibleStudyMethod) : GrowthRoute()
}
