package app.finance.ui4

import app.TestChurch
import app.finance.api.FinanceApi
import app.finance.ui3.WrongTransferAction
import app.finance.ui3.WrongTransferPayload
import com.melvaza.churchos.network.APIResult
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** G16: a wrong-transfer refund filed by a member and taken through its workflow by a church admin. */
@RunWith(RobolectricTestRunner::class)
class WrongTransferRefundTest {
    private val church = TestChurch()

    @After
    fun stop() = church.close()

    private fun api(name: String, admin: Boolean = false) = FinanceApi(church.signIn(church.member(name, admin)))

    private fun <T> APIResult<T>.data(): T = (this as APIResult.Success).data

    private val payload = WrongTransferPayload(
        requesterName = "Lim", amount = "150.50", transferredOn = "2026-12-01", senderBankName = "Maybank",
        reason = "Sent to the wrong account", refundBankName = "Maybank", refundAccountName = "Lim", refundAccountNumber = "1122",
    )

    @Test
    fun aRefundIsFiledApprovedPaidAndCompleted() = runBlocking {
        val filed = api("Lim").submitWrongTransfer(null, payload).data().item
        assertEquals(15050, filed.amountCents)
        val admin = api("Ana", admin = true)
        val list = admin.getWrongTransfers().data()
        assertEquals(listOf(filed.id), list.items.map { it.id })
        assertEquals(15050, list.summary?.amountCents)
        assertTrue(admin.getWrongTransfer(filed.id).data().can.decide)
        for ((action, status) in listOf("APPROVE" to "APPROVED", "PAY" to "PAID", "COMPLETE" to "COMPLETED")) {
            assertEquals(status, admin.updateWrongTransfer(filed.id, WrongTransferAction(action)).data().item.status)
        }
    }

    @Test
    fun onlyAnAdminDecidesAndARejectionNeedsAReason() = runBlocking {
        val member = api("Lim")
        val id = member.submitWrongTransfer(null, payload).data().item.id
        assertFalse(member.getWrongTransfer(id).data().can.decide)
        assertEquals(403, (member.updateWrongTransfer(id, WrongTransferAction("APPROVE")) as APIResult.Error).code)
        val admin = api("Ana", admin = true)
        assertEquals(400, (admin.updateWrongTransfer(id, WrongTransferAction("REJECT")) as APIResult.Error).code)
        assertEquals("REJECTED", admin.updateWrongTransfer(id, WrongTransferAction("REJECT", "Not our account")).data().item.status)
    }
}
