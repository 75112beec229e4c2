package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the callback-style API as thin wrappers over the Result-returning calls, so each old entry
 * point behaves exactly like its replacement apart from how the outcome is delivered.
 */
@InternalSeldaroApi
class GatheringNetwork(client: SeldaroClient) {


    /**
     * Every callback wrapper launches on this client-owned scope, so cancelling that scope drops
     * pending callbacks and onResult is never invoked for them.
     */
    private val scope: CoroutineScope = client.getCoroutineScope()


    // ================================================================
    // DELETE
    // ================================================================

    @Deprecated(
        message = "Use deleteAsync(gatheringId): Result",
        replaceWith = ReplaceWith("deleteAsync(gatheringId)")
    )
    /**
     * onResult receives only success or failure; the error inside the failed Result is discarded,
     * so callers cannot tell why a delete failed.
     */
    fun delete(gatheringId: String, onResult: (Boolean) -> Unit) {
        scope.launch {
            val result = deleteAsync(gatheringId)
            onResult(result.isSuccess)
        }
    }

    // ================================================================
    // GET BY SLUG
    // ================================================================

    @Deprecated(
        message = "Use getBySlugAsync(slug): Result",
        replaceWith = ReplaceWith("getBySlugAsync(slug)")
    )
    /**
     * A failed lookup and a missing gathering both reach onResult as null, because getOrNull turns
     * any failure into null.
     */
    fun getBySlug(slug: String, onResult: (GatheringResponse?) -> Unit) {
        scope.launch {
            val result = getBySlugAsync(slug)
            onResult(result.getOrNull())
        }
    }

    // ================================================================
    // PREVIEW
    // ================================================================

    @Deprecated(
        message = "Use previewAsync(joinCode): Result",
        replaceWith = ReplaceWith("previewAsync(joinCode)")
    )
    fun preview(joinCode: String, onResult: (WeddingPreviewResponse?) -> Unit) {
        scope.launch {
            val result = previewAsync(joinCode)
            onResult(result.getOrNull())
        }
    }

    // ================================================================
    // CO-ORGANIZERS
    // ================================================================

    @Deprecated(
        message = "Use inviteCoOrganizerAsync(request): Result",
        replaceWith = ReplaceWith("inviteCoOrganizerAsync(request)")
    )
    /**
     * onResult runs on whatever dispatcher the client scope uses, not necessarily the caller's
     * thread, so UI callers must switch threads themselves.
     */
    fun inviteCoOrganizer(request: InviteCoOrganizerRequest, onResult: (GatheringResponse?) -> Unit) {
        scope.launch {
            val result = inviteCoOrganizerAsync(request)
            onResult(result.getOrNull())
        }
    }

    @Deprecated(
        message = "Use removeCoOrganizerAsync(request): Result",
        replaceWith = ReplaceWith("removeCoOrganizerAsync(request)")
    )
    fun removeCoOrganizer(request: RemoveCoOrganizerRequest, onResult: (GatheringResponse?) -> Unit) {
        scope.launch {
            val result = removeCoOrganizerAsync(request)
            onResult(result.getOrNull())
        }
    }

    // ================================================================
    // INTERNAL: Status/Message extractors
    // ================================================================

    private fun createStatus(r: GatheringResponse)      = r.status
    /**
     * These extractors expose a status and message per operation so each call site names its own
     * pair, even though every pair reads the same two fields.
     */
    private fun createMessage(r: GatheringResponse)     = r.message
    private fun updateStatus(r: GatheringResponse)      = r.status
    private fun updateMessage(r: GatheringResponse)     = r.message
    private fun retrieveStatus(r: GatheringResponse)    = r.status
    private fun retrieveMessage(r: GatheringResponse)   = r.message
    private fun myOrganizingStatus(r: GatheringListResponse)  = r.status
    private fun myOrganizingMessage(r: GatheringListResponse) = r.message
    private fun myAttendingStatus(r: GatheringListResponse)   = r.status
    private fun myAttendingMessage(r: GatheringListResponse)  = r.message
    private fun statsStatus(r: GatheringStatsResponse)  = r.status
    private fun statsMessage(r: GatheringStatsResponse) = r.message
    private fun deleteStatus(r: GatheringAck)     = r.status
    private fun deleteMessage(r: GatheringAck) = r.message
    private fun getBySlugStatus(r: GatheringResponse) = r.status
    private fun getBySlugMessage(r: GatheringResponse) = r.message
    private fun previewStatus(r: WeddingPreviewResponse)= r.status
    private fun previewMessage(r: WeddingPreviewResponse)= r.message
    private fun inviteCoOrganizerStatus(r: GatheringResponse) = r.status
    private fun inviteCoOrganizerMessage(r: GatheringResponse) = r.message
    private fun removeCoOrganizerStatus(r: GatheringResponse) = r.status
    private fun removeCoOrganizerMessage(r: GatheringResponse) = r.message

}
