package app.feed

import app.TestChurch
import app.photos.OneApiClient
import com.melvaza.churchos.one.model.CreateOnePostRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The One feed against the backend stand-in: posting, reading the feed, reacting. */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun feedFor(member: stubs.backend.Store.Member) = PostFeedViewModel(OneApiClient(church.signIn(member)))

    @Test
    fun aPostAppearsInTheChurchFeedWithThePostingRightsOfTheReader() {
        val vm = feedFor(church.member("Ben"))
        var posted: Boolean? = null
        runBlocking { CreatePostAction(vm, CreateOnePostRequest(body = "Thank you for the prayers!")) { posted = it }() }
        assertEquals(true, posted)

        vm.refresh()
        church.awaitUntil { vm.postsFlow.value.isNotEmpty() && !vm.isLoadingPostsFlow.value }
        assertEquals(listOf("Thank you for the prayers!"), vm.postsFlow.value.map { it.body })
        assertFalse(vm.canPostToChurchFlow.value)
    }

    @Test
    fun aReactionShowsAtOnceAndTheSameReactionAgainTakesItBack() {
        val vm = feedFor(church.member("Ben"))
        runBlocking { CreatePostAction(vm, CreateOnePostRequest(body = "Sunday lunch at noon")) {}() }
        vm.refresh()
        church.awaitUntil { vm.postsFlow.value.isNotEmpty() }
        val postId = vm.postsFlow.value.single().id

        vm.reactToPost(postId, "amen")
        // Shown before the server answers.
        assertEquals("amen", vm.postsFlow.value.single().userReaction)
        assertEquals(1, vm.postsFlow.value.single().amensCount)
        church.awaitUntil { church.state.posts.single().reactions.values.toList() == listOf("amen") }

        vm.reactToPost(postId, "amen")
        assertNull(vm.postsFlow.value.single().userReaction)
        assertEquals(0, vm.postsFlow.value.single().totalReactionsCount)
        church.awaitUntil { church.state.posts.single().reactions.isEmpty() }
    }

    @Test
    fun aFailedReactionIsRolledBackAndExplained() {
        val vm = feedFor(church.member("Ben"))
        runBlocking { CreatePostAction(vm, CreateOnePostRequest(body = "Choir practice moved")) {}() }
        vm.refresh()
        church.awaitUntil { vm.postsFlow.value.isNotEmpty() }
        church.state.posts.clear()

        vm.reactToPost(vm.postsFlow.value.single().id, "like")
        church.awaitUntil { vm.errorMessageFlow.value != null }
        assertNull(vm.postsFlow.value.single().userReaction)
        assertEquals(0, vm.postsFlow.value.single().likesCount)
        assertEquals("Post not found", vm.errorMessageFlow.value)
    }

    @Test
    fun aReportReachesTheServerAndABlockedMembersPostsLeaveTheFeed() {
        val ann = church.member("Ann")
        runBlocking { CreatePostAction(feedFor(ann), CreateOnePostRequest(body = "Cheap watches here")) {}() }
        val vm = feedFor(church.member("Ben"))
        runBlocking { CreatePostAction(vm, CreateOnePostRequest(body = "Prayer meeting tonight")) {}() }
        vm.refresh()
        church.awaitUntil { vm.postsFlow.value.size == 2 && !vm.isLoadingPostsFlow.value }
        val spam = vm.postsFlow.value.single { it.author.id == ann.id }

        var reported: Boolean? = null
        vm.reportContent("post", spam.id, "Spam", "  selling watches  ") { reported = it }
        church.awaitUntil { reported != null }
        assertEquals(true, reported)
        val report = church.state.reports.single()
        assertEquals(listOf("post", spam.id, "Spam", "selling watches"), listOf(report.targetType, report.targetId, report.reason, report.details))

        var blocked: Boolean? = null
        runBlocking { BlockMemberAction(vm, ann.id) { blocked = it }() }
        assertEquals(true, blocked)
        assertEquals(listOf("Prayer meeting tonight"), vm.postsFlow.value.map { it.body })
        vm.refresh()
        church.awaitUntil { !vm.isLoadingPostsFlow.value }
        assertEquals(listOf("Prayer meeting tonight"), vm.postsFlow.value.map { it.body })
    }
}
