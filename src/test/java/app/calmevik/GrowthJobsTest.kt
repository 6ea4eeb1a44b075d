package app.calmevik

import app.TestChurch
import app.plan.GrowthApi
import com.melvaza.churchos.growth.model.BibleBook
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.CongregationRoutes

/** J4: the church reading plan, and a member ticking readings off, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class GrowthJobsTest {
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    @Test
    fun aTickedReadingIsSavedAndStillTickedAfterAReload() {
        val ben = church.member("Ben")
        listOf("Genesis 1" to "Creation", "John 1" to "The Word").forEach { (ref, title) ->
            church.state.planEntries += CongregationRoutes.PlanEntry(church.backend.store.newId(), church.church.id, ref, title)
        }
        val vm = DevotionViewModel(GrowthApi(church.signIn(ben)))
        vm.refresh()
        church.awaitUntil { vm.readingPlans.value.size == 2 && !vm.isLoading.value }
        val first = vm.readingPlans.value.first { it.title == "Creation" }

        vm.togglePlanCompleted(first.id)
        assertEquals(setOf(first.id), vm.completedPlanIds.value)
        church.awaitUntil { church.state.progress[ben.id] == setOf(first.id) }

        val again = DevotionViewModel(GrowthApi(church.signIn(ben)))
        again.refresh()
        church.awaitUntil { again.completedPlanIds.value.isNotEmpty() && !again.isLoading.value }
        assertEquals(setOf(first.id), again.completedPlanIds.value)

        // Unticking goes back to the server too.
        again.togglePlanCompleted(first.id)
        church.awaitUntil { church.state.progress[ben.id]?.isEmpty() == true }
        assertEquals(emptySet<String>(), again.completedPlanIds.value)
    }

    @Test
    fun aReferenceOpensItsBookWithTheChapterKeptInsideTheBook() {
        val vm = DevotionViewModel(GrowthApi(church.signIn(church.member("Ben"))))
        vm.books.value = listOf(BibleBook("psa", "Psalm", "OT", 150), BibleBook("jud", "Jude", "NT", 1))

        // "Psalms" finds "Psalm" through the plural spelling; chapters past the end or before 1 are clamped.
        assertEquals("psa" to 23, vm.findBookAndChapter("Psalms 23:1")?.let { it.first.id to it.second })
        assertEquals(150, vm.findBookAndChapter("Psalm 200")?.second)
        assertEquals(1, vm.findBookAndChapter("Jude 0")?.second)
        assertNull(vm.findBookAndChapter("Hezekiah 3"))
    }
}
