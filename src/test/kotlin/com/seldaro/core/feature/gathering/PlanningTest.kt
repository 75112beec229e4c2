/*
 * Drives the planning features (gifts, seating plans, checklists and budgets) through their
 * `shared()` network objects and through GiftViewModel. Records that no request in the test
 * creates, such as wallets and templates, are written straight into `backend.store` before they
 * are read. Each test chains create, read, update and delete on one gathering, "g1", and asserts
 * on the payloads that come back. Failures show up either as a failed `Result` or, in the
 * view-model paths, as a Boolean passed to a callback.
 */
package com.seldaro.core.feature.gathering

import com.seldaro.core.feature.gathering.feature.budget.network.BudgetNetwork
import com.seldaro.core.feature.gathering.feature.budget.network.CreateBudgetItemRequest
import com.seldaro.core.feature.gathering.feature.budget.network.MarkPaidRequest
import com.seldaro.core.feature.gathering.feature.budget.network.SetBudgetRequest
import com.seldaro.core.feature.gathering.feature.budget.network.UpdateBudgetItemRequest
import com.seldaro.core.feature.gathering.feature.checklist.network.ChecklistNetwork
import com.seldaro.core.feature.gathering.feature.checklist.network.CreateChecklistItemRequest
import com.seldaro.core.feature.gathering.feature.checklist.network.ToggleChecklistItemRequest
import com.seldaro.core.feature.gathering.feature.checklist.network.UpdateChecklistItemRequest
import com.seldaro.core.feature.gathering.feature.gift.network.AddPayoutAccountRequest
import com.seldaro.core.feature.gathering.feature.gift.network.GiftNetwork
import com.seldaro.core.feature.gathering.feature.gift.network.InitiateGiftRequest
import com.seldaro.core.feature.gathering.feature.gift.network.WithdrawalRequest
import com.seldaro.core.feature.gathering.feature.gift.viewmodel.GiftViewModel
import com.seldaro.core.feature.gathering.feature.seating.model.Table
import com.seldaro.core.feature.gathering.feature.seating.network.AssignAttendeeRequest
import com.seldaro.core.feature.gathering.feature.seating.network.CreateSeatingRequest
import com.seldaro.core.feature.gathering.feature.seating.network.SeatingNetwork
import com.seldaro.core.feature.gathering.feature.seating.network.UnassignAttendeeRequest
import com.seldaro.core.feature.gathering.feature.seating.network.UpdateSeatingRequest
import com.seldaro.core.feature.money.Money
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertTrue

class PlanningTest : GatheringTestBase() {

    @Test
    fun `the gift view model loads and updates its state through the gift network`() = runBlocking<Unit> {
        // These records are seeded directly because no call in the test creates them. The wallet's
        // 5000 is the balance asserted later, and it covers the 500 withdrawal.
        backend.store.put("gift-wallets", """{"gatheringId":"g1","availableBalance":5000}""")
        backend.store.put("gift-templates", """{"templateKey":"rose","name":"Rose"}""")
        val vm = GiftViewModel()
        val checkout = CompletableDeferred<Unit>()
        // The callback runs once checkout finishes, and only then is `vm.checkout` read for its
        // status.
        vm.initiateGift(InitiateGiftRequest("g1", amount = 1100, senderName = "Dev")) { checkout.complete(Unit) }
        withTimeout(5_000) { checkout.await() }
        assertEquals("SUCCESS", vm.checkout.value?.status)
        // All four refreshes are started together. Each result is then awaited on its own flow
        // until it turns non-empty or non-null.
        vm.refreshGifts("g1"); vm.refreshMyGifts("g1"); vm.refreshWallet("g1"); vm.loadTemplates()
        // `single()` also asserts that exactly one gift exists for "g1": the one initiated above.
        val giftId = withTimeout(5_000) { vm.gifts.first { it.isNotEmpty() } }.single().id
        assertEquals(listOf(giftId), withTimeout(5_000) { vm.myGifts.first { it.isNotEmpty() } }.map { it.id })
        assertEquals(5000L, withTimeout(5_000) { vm.wallet.first { it != null } }?.availableBalance)
        assertEquals(listOf("Rose"), withTimeout(5_000) { vm.templates.first { it.isNotEmpty() } }.map { it.name })
        // Reading the gift through the network bypasses the view model and shows the stored amount
        // is the 1100 that was sent.
        assertEquals(1100L, GiftNetwork.shared().retrieveGiftAsync(giftId).getOrThrow().payload?.amount)

        val added = CompletableDeferred<Boolean>()
        vm.addPayoutAccount(AddPayoutAccountRequest("g1", bankName = "SBI")) { added.complete(it) }
        assertTrue(withTimeout(5_000) { added.await() })
        // `payoutAccounts` already holds the new account here, before `loadPayoutAccounts` is
        // called on the next line.
        val accountId = withTimeout(5_000) { vm.payoutAccounts.first { it.isNotEmpty() } }.single().id
        vm.loadPayoutAccounts()
        val withdrawn = CompletableDeferred<Boolean>()
        // The callback's second argument is ignored. Only the success flag is checked.
        vm.requestWithdrawal(WithdrawalRequest("g1", accountId, amount = 500)) { ok, _ -> withdrawn.complete(ok) }
        assertTrue(withTimeout(5_000) { withdrawn.await() })
        vm.loadWithdrawals("g1")
        // After `loadWithdrawals`, exactly one withdrawal is listed, carrying the requested 500.
        assertEquals(500L, withTimeout(5_000) { vm.withdrawals.first { it.isNotEmpty() } }.single().amount)
        vm.onCleared()
    }

    @Test
    fun `seating plans are created, changed, found, assigned and deleted`() = runBlocking<Unit> {
        val net = SeatingNetwork.shared()
        // The plan belongs to gathering "g1" and event "e1", with one table numbered 1 that seats
        // 8.
        val id = net.createAsync(CreateSeatingRequest("g1", "e1", "Dinner", listOf(Table(1, capacity = 8)))).getOrThrow().payload!!.id
        assertEquals("Lunch", net.updateAsync(UpdateSeatingRequest(id, name = "Lunch")).getOrThrow().payload?.name)
        // Retrieving the plan again shows the rename to "Lunch" was stored, not just echoed in the
        // update reply.
        assertEquals("Lunch", net.retrieveAsync(id).getOrThrow().payload?.name)
        assertEquals(listOf(id), net.byGatheringAsync("g1").getOrThrow().payload.map { it.id })
        // `byEventAsync` returns a single plan, not a list.
        assertEquals(id, net.byEventAsync("e1").getOrThrow().payload?.id)
        net.assignAttendeeAsync(AssignAttendeeRequest(id, 1, "a1")).getOrThrow()
        // Assigning and then unassigning attendee "a1" at table 1 is only checked not to fail.
        net.unassignAttendeeAsync(UnassignAttendeeRequest(id, 1, "a1")).getOrThrow()
        assertEquals(id, net.deleteAsync(id).getOrThrow().payload?.id)
        // Once deleted, retrieving the plan gives a failed `Result` rather than a null payload.
        assertTrue(net.retrieveAsync(id).isFailure)
    }

    @Test
    fun `checklist items and budget items are kept per gathering`() = runBlocking<Unit> {
        val checklist = ChecklistNetwork.shared()
        val item = checklist.createAsync(CreateChecklistItemRequest("g1", "Book the hall")).getOrThrow().payload!!.id
        assertEquals("Book the venue", checklist.updateAsync(UpdateChecklistItemRequest(item, title = "Book the venue")).getOrThrow().payload?.title)
        // `toggleAsync` sets `isCompleted` to the value passed in, 1 and then 0, rather than
        // flipping it. Both replies match the requested value.
        assertEquals(1, checklist.toggleAsync(ToggleChecklistItemRequest(item, 1)).getOrThrow().payload?.isCompleted)
        assertEquals(0, checklist.toggleAsync(ToggleChecklistItemRequest(item, 0)).getOrThrow().payload?.isCompleted)
        assertEquals(listOf(item), checklist.listAsync("g1").getOrThrow().payload.map { it.id })
        checklist.seedAsync("g1").getOrThrow()
        checklist.deleteAsync(item).getOrThrow()
        // The list is empty after `seedAsync` and the delete, so `listAsync` shows no seeded items
        // for "g1" here.
        assertEquals(emptyList(), checklist.listAsync("g1").getOrThrow().payload)

        val budget = BudgetNetwork.shared()
        budget.setBudgetAsync(SetBudgetRequest("g1", Money(400_000), currency = "USD")).getOrThrow()
        budget.setBudgetAsync(SetBudgetRequest("g1", Money(500_000))).getOrThrow()
        // The second call omits the currency and the summary reports "INR", not the earlier "USD".
        // An omitted currency therefore falls back to a default instead of keeping the stored one.
        // The total 500_000 replaces 400_000.
        assertEquals(Money(500_000) to "INR", budget.getSummaryAsync("g1").getOrThrow().payload?.let { it.totalBudget to it.currency })
        val line = budget.createItemAsync(CreateBudgetItemRequest("g1", "Caterer", estimatedAmount = Money(200_000))).getOrThrow().payload!!.id
        budget.updateItemAsync(UpdateBudgetItemRequest(line, notes = "Veg only")).getOrThrow()
        // A part payment of 50_000 against the 200_000 estimate is reported back as `paidAmount`.
        assertEquals(Money(50_000), budget.markPaidAsync(MarkPaidRequest(line, Money(50_000))).getOrThrow().payload?.paidAmount)
        assertEquals(listOf("Veg only"), budget.getItemsByGatheringAsync("g1").getOrThrow().payload.map { it.notes })
        budget.deleteItemAsync(line).getOrThrow()
        // A second delete of the same item fails the `Result`, unlike the feed's `deletePost`,
        // which reports false.
        assertTrue(budget.deleteItemAsync(line).isFailure)
    }
}
