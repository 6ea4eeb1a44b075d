package app.feed

import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.performScrollToNode
import testsupport.createAndroidComposeRule
import testsupport.answerPicker
import androidx.activity.ComponentActivity
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ActivityScenario
import org.robolectric.Shadows.shadowOf
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import app.TestChurch
import app.finance.ui4.showFeedScreen
import app.network.ServerEnvironmentOptions
import app.notifications.SessionViewModel
import org.junit.Rule
import app.photos.OneApiClient
import com.melvaza.churchos.MainActivity
import com.melvaza.churchos.one.model.CreateOnePostRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.MinistryRoutes

/** The One feed against the backend stand-in: the One tab (posting, opening, commenting, its tabs (K1)), deleting one's own post, reacting, reporting, blocking, saving posts (K7) and the moderation queue (K8). */
@RunWith(RobolectricTestRunner::class)
class FeedJobsTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    private val church = TestChurch()

    private fun waitForText(text: String) = compose.waitUntil(30_000) {
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    @After
    fun stop() = church.close()

    private fun feedFor(member: stubs.backend.Store.Member) = PostFeedViewModel(OneApiClient(church.signIn(member)))

    @Test
    fun aMemberPostsOnTheOneTabOpensThePostAndCommentsOnIt() {
        val ben = church.member("Ben")
        church.signIn(ben)
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Share something with your church")
        compose.onNodeWithText("Share something with your church").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Thank you for the prayers!")
        compose.onNodeWithText("Post").performClick()
        church.awaitUntil { church.state.posts.isNotEmpty() }
        assertEquals("Thank you for the prayers!", church.state.posts.single().body)
        // A text drawn on the page, not the field that holds it until the server answers.
        fun drawn(text: String) = (hasText(text) and !hasSetTextAction()).also { shown -> compose.waitUntil(30_000) { compose.onAllNodes(shown).fetchSemanticsNodes().isNotEmpty() } }

        compose.onNode(drawn("Thank you for the prayers!")).performClick()
        waitForText("Write a comment")
        compose.onNode(hasSetTextAction()).performTextInput("Amen to that")
        compose.onNodeWithContentDescription("Send").performClick()
        church.awaitUntil { church.state.posts.single().comments.isNotEmpty() }
        assertEquals(listOf("Amen to that" to ben.id), church.state.posts.single().comments.map { it.body to it.authorId })
        // The comment's own menu (the one beside it) deletes it.
        val commentTop = compose.onNode(drawn("Amen to that")).fetchSemanticsNode().boundsInRoot.top
        val menus = compose.onAllNodesWithContentDescription("More")
        menus[menus.fetchSemanticsNodes().withIndex().minBy { kotlin.math.abs(it.value.boundsInRoot.top - commentTop) }.index].performClick()
        compose.onNodeWithText("Delete").performClick()
        church.awaitUntil { church.state.posts.single().comments.isEmpty() }
    }

    /** K2: a photo picked for a new post is uploaded first and published with the post's text. */
    @Test
    fun aMemberPostsAPhotoPickedFromThePhone() {
        church.signIn(church.member("Ben"))
        val photo = Uri.parse("content://test.files/choir.jpg")
        shadowOf(church.context.contentResolver).registerInputStream(photo, "choir-photo".byteInputStream())
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Share something with your church")
        compose.onNodeWithText("Share something with your church").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Choir practice tonight")
        compose.onNodeWithText("Add photo").performClick()
        compose.answerPicker(photo)
        // The button names the uploaded photo.
        waitForText("photo.jpg")
        compose.onNodeWithText("Post").performClick()
        church.awaitUntil { church.state.posts.isNotEmpty() }
        assertEquals("Choir practice tonight", church.state.posts.single().body)
        assertEquals(listOf("photo.jpg"), church.state.posts.single().media.map { it.fileName })
        assertEquals(emptyMap<String, Any>(), church.state.postUploads)
    }

    /** K1/K2: the composer's quick actions give the post its type, or open the photo picker with the form. */
    @Test
    fun aMemberPostsAPrayerRequestThenAPhotoFromTheComposersQuickActions() {
        church.signIn(church.member("Ben"))
        val photo = Uri.parse("content://test.files/choir.jpg")
        shadowOf(church.context.contentResolver).registerInputStream(photo, "choir-photo".byteInputStream())
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Prayer Request")
        compose.onNodeWithText("Prayer Request").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Pray for my exams")
        compose.onNodeWithText("Post").performClick()
        waitForText("PRAYER REQUEST")
        compose.onNodeWithText("Add Photo").performClick()
        compose.answerPicker(photo)
        waitForText("photo.jpg")
        compose.onNode(hasSetTextAction()).performTextInput("Choir practice tonight")
        compose.onNodeWithText("Post").performClick()
        church.awaitUntil { church.state.posts.size == 2 }
        assertEquals(listOf("prayer_request" to 0, "general" to 1), church.state.posts.map { it.postType to it.media.size })
    }

    @Test
    fun aMemberDeletesTheirOwnPostFromItsDetail() {
        val ben = church.member("Ben")
        runBlocking { CreatePostAction(feedFor(ben), CreateOnePostRequest(body = "Lost umbrella, found now")) {}() }
        church.signIn(ben)
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Lost umbrella, found now")
        compose.onNodeWithText("Lost umbrella, found now").performClick()
        // The post's menu appears once the post has loaded.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("More")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithContentDescription("More").performClick()
        compose.onNodeWithText("Delete").performClick()
        church.awaitUntil { church.state.posts.isEmpty() }
        // Back on the feed, the post is gone.
        waitForText("Share something with your church")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Lost umbrella, found now")).fetchSemanticsNodes().isEmpty() }
    }

    /** K7: the saved ids stay on the device and the Saved tab shows those posts, on the next start too. */
    @Test
    @Config(qualifiers = "h800dp") // both posts on screen below the composer's rows
    fun aMemberSavesAPostAndFindsItOnTheSavedTab() {
        val grace = church.member("Grace")
        val feed = feedFor(grace)
        runBlocking {
            CreatePostAction(feed, CreateOnePostRequest(body = "Choir practice moves to Friday")) {}()
            CreatePostAction(feed, CreateOnePostRequest(body = "Bring a friend on Sunday")) {}()
        }
        val friend = church.state.posts.single { it.body.startsWith("Bring") }
        church.signIn(church.member("Ben"))
        val start = mutableStateOf(0)
        compose.setContent { key(start.value) { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) } }
        // The newest post comes first.
        waitForText("Bring a friend on Sunday")

        val save = hasContentDescription("Save") and hasAnyAncestor(hasText("Bring a friend on Sunday"))
        compose.onNode(save).performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Saved")).fetchSemanticsNodes().isNotEmpty() }
        val prefs = church.context.getSharedPreferences("com.melvaza.churchos.settings", 0)
        assertEquals(friend.id, prefs.getString("rr_one_saved_post_ids", null))

        fun openSavedTab() {
            compose.onNodeWithText("Saved").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Choir practice moves to Friday")).fetchSemanticsNodes().isEmpty() }
            waitForText("Bring a friend on Sunday")
        }
        openSavedTab()
        // The feed started again reads the saved ids back from the device.
        start.value++
        waitForText("Choir practice moves to Friday")
        openSavedTab()
    }

    /** K1: a post's type shows on its card, and the Church tab keeps to official posts. */
    @Test
    fun aPostsTypeShowsOnItsCardAndAMembersPostStaysOffTheChurchTab() {
        runBlocking { CreatePostAction(feedFor(church.member("Ann")), CreateOnePostRequest(body = "Pray for my exams", postType = "prayer_request")) {}() }
        church.signIn(church.member("Ben"))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("PRAYER REQUEST")
        compose.onNodeWithText("Church").performClick()
        waitForText("Official church updates will appear here.")
        assertEquals(0, compose.onAllNodes(hasText("Pray for my exams")).fetchSemanticsNodes().size)
        // A member can't post there, so the empty card offers no "Create post".
        assertEquals(0, compose.onAllNodes(hasText("Create post")).fetchSemanticsNodes().size)
    }

    /** K1: a short post of more lines than its card shows offers Read more, which opens it in full. */
    @Test
    fun aShortPostOfManyLinesCanBeReadInFullOnItsCard() {
        runBlocking { CreatePostAction(feedFor(church.member("Ann")), CreateOnePostRequest(body = "Rota\nMon Ann\nTue Ben\nWed Cy\nThu Di")) {}() }
        church.signIn(church.member("Ben"))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Read more")
        compose.onNodeWithText("Read more").performClick()
        waitForText("Show less")
    }

    /** K1: the last post drawn brings the feed's next page. */
    @Test
    fun theLastPostDrawnBringsTheFeedsNextPage() {
        val ann = feedFor(church.member("Ann"))
        runBlocking { (1..21).forEach { CreatePostAction(ann, CreateOnePostRequest(body = "Notice $it")) {}() } }
        church.signIn(church.member("Ben"))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Notice 21")
        // A page holds twenty: "Notice 1" is on the second.
        val feed = compose.onNode(hasScrollToNodeAction())
        feed.performScrollToNode(hasText("Notice 2"))
        compose.waitUntil(30_000) { runCatching { feed.performScrollToNode(hasText("Notice 1")) }.isSuccess }
    }

    /** K1: an admin's post from the Church tab is official, one from the Departments tab goes to the first department; each shows on its tab. */
    @Test
    fun aPostWrittenOnTheChurchOrDepartmentsTabShowsOnThatTab() {
        val youth = MinistryRoutes.seedUnit(church.backend, "Youth")
        church.signIn(church.member("Ann", admin = true))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        listOf("Church" to "Service starts at nine", "Departments" to "Youth camp sign-up").forEachIndexed { i, (tab, text) ->
            waitForText(tab)
            compose.onNodeWithText(tab).performClick()
            waitForText("Share something with your church")
            compose.onNodeWithText("Share something with your church").performClick()
            compose.onNode(hasSetTextAction()).performTextInput(text)
            compose.onNodeWithText("Post").performClick()
            // Sent and the composer closed (its field shows the typed text too), then listed on its tab.
            compose.waitUntil(10_000) { church.state.posts.size == i + 1 && compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }
            waitForText(text)
        }
        assertEquals(listOf(true to null, false to youth.id), church.state.posts.map { it.isOfficial to it.unitId })
    }

    /** K3: a reaction chip tapped on a post's card, then another on its page, is that member's reaction to the post. */
    @Test
    fun aMemberReactsFromAPostsCardAndFromItsPage() {
        val ben = church.member("Ben")
        runBlocking { CreatePostAction(feedFor(church.member("Ann")), CreateOnePostRequest(body = "Sunday lunch at noon")) {}() }
        church.signIn(ben)
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Sunday lunch at noon")
        compose.onNode(hasText("\ud83d\ude4c") and hasAnyAncestor(hasText("Sunday lunch at noon"))).performClick()
        church.awaitUntil { church.state.posts.single().reactions == mapOf(ben.id to "amen") }
        compose.onNodeWithText("Sunday lunch at noon").performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("More")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("\ud83d\ude4f").performClick()
        church.awaitUntil { church.state.posts.single().reactions == mapOf(ben.id to "pray") }
    }

    @Test
    fun aReactionShowsAtOnceAndTheSameReactionAgainTakesItBack() {
        val vm = feedFor(church.member("Ben"))
        // The post reloads the feed itself; a second load would land after the test acts.
        runBlocking { CreatePostAction(vm, CreateOnePostRequest(body = "Sunday lunch at noon")) {}() }
        church.awaitUntil { vm.postsFlow.value.isNotEmpty() && !vm.isLoadingPostsFlow.value }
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
        // The post reloads the feed itself; a second load would land after the test acts.
        runBlocking { CreatePostAction(vm, CreateOnePostRequest(body = "Choir practice moved")) {}() }
        church.awaitUntil { vm.postsFlow.value.isNotEmpty() && !vm.isLoadingPostsFlow.value }
        // The same post opened by link, outside any feed, with Ann's like on it.
        val postId = vm.postsFlow.value.single().id
        church.state.posts.single().reactions[church.member("Ann").id] = "like"
        val linked = feedFor(church.member("Cy"))
        linked.load(postId)
        church.awaitUntil { linked.postDetail.value != null }
        church.state.posts.clear()

        vm.reactToPost(postId, "like")
        church.awaitUntil { vm.errorMessageFlow.value != null }
        assertNull(vm.postsFlow.value.single().userReaction)
        assertEquals(0, vm.postsFlow.value.single().likesCount)
        assertEquals("Post not found", vm.errorMessageFlow.value)
        // The linked post gets back the counts its page showed.
        linked.reactToPost(postId, "pray")
        church.awaitUntil { linked.errorMessageFlow.value != null }
        assertEquals(listOf(1, 0), linked.postDetail.value!!.let { listOf(it.likesCount, it.praysCount) })
    }

    /** K5: the feed card's report sheet sends the reason picked and the details too (the detail's dialog sends none): they go trimmed. */
    @Test
    fun aReportsDetailsReachTheServerTrimmed() {
        runBlocking { CreatePostAction(feedFor(church.member("Ann")), CreateOnePostRequest(body = "Cheap watches here")) {}() }
        church.signIn(church.member("Ben"))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Cheap watches here")
        // The card's menu button is its one button with no label.
        val menu = SemanticsMatcher("the card's menu") { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && it.config.getOrNull(SemanticsProperties.Text) == null && it.config.getOrNull(SemanticsProperties.ContentDescription) == null }
        compose.onNode(menu and hasAnyAncestor(hasText("Cheap watches here"))).performClick()
        compose.onNodeWithText("Report").performClick()
        compose.onNodeWithText("Spam").performClick()
        compose.onNode(hasSetTextAction() and hasAnyAncestor(isDialog())).performTextInput("  selling watches  ")
        compose.onNode(hasText("Report") and hasAnyAncestor(isDialog())).performClick()
        waitForText("Thank you. Your report was sent.")
        val report = church.state.reports.single()
        assertEquals(listOf("post", church.state.posts.single().id, "Spam", "selling watches"), listOf(report.targetType, report.targetId, report.reason, report.details))
    }

    /** K5: ReportPostAction files a report with the trimmed reason, and the post stays on the server. */
    @Test
    fun aPostReportedThroughItsActionIsReportedAndNotDeleted() {
        runBlocking { CreatePostAction(feedFor(church.member("Ann")), CreateOnePostRequest(body = "Cheap watches here")) {}() }
        var sent: Boolean? = null
        runBlocking { ReportPostAction(feedFor(church.member("Ann")), church.state.posts.single().id, "  Spam ") { sent = it }() }
        assertEquals(true, sent)
        assertEquals(listOf("post", church.state.posts.single().id, "Spam"), church.state.reports.single().let { listOf(it.targetType, it.targetId, it.reason) })
    }

    /** K5: a comment reported from its own menu on the post's page is reported as that comment. */
    @Test
    fun aMemberReportsACommentFromThePostsPage() {
        val ben = church.member("Ben")
        runBlocking { CreatePostAction(feedFor(ben), CreateOnePostRequest(body = "Choir tonight")) {}() }
        church.state.posts.single().comments += stubs.backend.CongregationRoutes.Comment("c1", church.member("Ann").id, "Cheap watches", "2026-08-23T10:00:00Z")
        church.signIn(ben)
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        waitForText("Choir tonight")
        compose.onNodeWithText("Choir tonight").performClick()
        waitForText("Cheap watches")
        // The comment's own menu (the one beside it) reports it.
        val commentTop = compose.onNodeWithText("Cheap watches").fetchSemanticsNode().boundsInRoot.top
        val menus = compose.onAllNodesWithContentDescription("More")
        menus[menus.fetchSemanticsNodes().withIndex().minBy { kotlin.math.abs(it.value.boundsInRoot.top - commentTop) }.index].performClick()
        compose.onNodeWithText("Report").performClick()
        val inDialog = hasAnyAncestor(isDialog())
        compose.onNode(hasSetTextAction() and inDialog).performTextInput("Spam")
        compose.onNode(hasText("Report") and inDialog).performClick()
        church.awaitUntil { church.state.reports.isNotEmpty() }
        assertEquals("comment" to "c1", church.state.reports.single().let { it.targetType to it.targetId })
    }

    @Test
    fun aMemberReportsAPostFromItsDetailThenBlocksItsAuthor() {
        val ann = church.member("Ann")
        runBlocking { CreatePostAction(feedFor(ann), CreateOnePostRequest(body = "Cheap watches here")) {}() }
        church.signIn(church.member("Ben"))
        compose.setContent { showFeedScreen(remember { SessionViewModel(ServerEnvironmentOptions(church.context)) }) }
        val inDialog = hasAnyAncestor(isDialog())
        fun openMenuAndTap(item: String) {
            waitForText("Cheap watches here")
            compose.onNodeWithText("Cheap watches here").performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("More")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("More").performClick()
            compose.onNodeWithText(item).performClick()
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(item) and inDialog).fetchSemanticsNodes().isNotEmpty() }
        }

        openMenuAndTap("Report")
        compose.onNode(hasSetTextAction() and inDialog).performTextInput("Spam")
        // The stand-in holds the report while its store is locked: meanwhile the button can't send it again.
        synchronized(church.backend.store) {
            compose.onNode(hasText("Report") and inDialog).performClick()
            compose.onNode(hasText("Report") and inDialog).assertIsNotEnabled()
        }
        church.awaitUntil { church.state.reports.isNotEmpty() }
        val report = church.state.reports.single()
        assertEquals(listOf("post", church.state.posts.single().id, "Spam"), listOf(report.targetType, report.targetId, report.reason))

        // The report closed the post; blocking its author from it closes it too, and the feed drops their posts.
        // The post is opened again only once its page is gone (a tap on its closing page opens nothing).
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("More")).fetchSemanticsNodes().isEmpty() }
        openMenuAndTap("Block")
        compose.onNode(hasText("Block") and inDialog).performClick()
        church.awaitUntil { church.state.blocks.values.any { ann.id in it } }
        waitForText("Share something with your church")
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Cheap watches here")).fetchSemanticsNodes().isEmpty() }
    }

    /** K8: a moderator opens the One report queue (route one-moderation) from its link, and hides a reported post. */
    @Test
    fun aModeratorHidesAReportedPostAndItLeavesTheFeed() {
        val ann = church.member("Ann")
        runBlocking { listOf("Lost keys", "Cheap watches here").forEach { CreatePostAction(feedFor(ann), CreateOnePostRequest(body = it)) {}() } }
        val ben = feedFor(church.member("Ben"))
        listOf("Lost keys", "Cheap watches here").forEach { body ->
            var reported: Boolean? = null
            ben.reportContent("post", church.state.posts.single { it.body == body }.id, "Spam", "") { reported = it }
            church.awaitUntil { reported != null }
        }

        church.signIn(church.member("Grace", admin = true))
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/modules/one?section=reports"))
            .setClass(church.context, MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(link).use {
            waitForText("Cheap watches here")
            // Ann deletes the first reported post meanwhile: its dismissal fails, and the queue drops it under the message.
            church.state.posts.removeIf { it.body == "Lost keys" }
            compose.onAllNodes(hasText("Dismiss"))[0].performClick()
            waitForText("Report not found")
            compose.waitUntil(10_000) { compose.onAllNodes(hasText("Lost keys")).fetchSemanticsNodes().isEmpty() }
            compose.onNodeWithText("Hide").performClick()
            val confirm = hasText("Hide") and hasAnyAncestor(isDialog())
            compose.waitUntil(10_000) { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
            compose.onNode(confirm).performClick()
            church.awaitUntil { church.state.posts.single().hidden && church.state.reports.last().status == "resolved" }
        }

        val vm = feedFor(church.member("Cy"))
        vm.refresh()
        church.awaitUntil { !vm.isLoadingPostsFlow.value }
        assertEquals(emptyList<String>(), vm.postsFlow.value.map { it.body })
        // Nor does its link open it.
        vm.load(church.state.posts.single().id)
        church.awaitUntil { vm.error.value != null }
        assertEquals("Post not found", vm.error.value)
    }
}
