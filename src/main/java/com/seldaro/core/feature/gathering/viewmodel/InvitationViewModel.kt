/*
 * Keeps a gathering's invitation list in saved state and updates it from network callbacks.
 * Loading replaces the whole list, creating puts the new invitation at the front, and sending
 * leaves the list unchanged and only reports whether a response arrived.
 */
package com.seldaro.core.feature.gathering.viewmodel

import com.seldaro.core.app.AppViewModel
import com.seldaro.core.feature.gathering.model.Invitation
import com.seldaro.core.feature.gathering.model.InviteChannel
import com.seldaro.core.feature.gathering.network.CreateInvitationRequest
import com.seldaro.core.feature.gathering.network.InvitationNetwork
import com.seldaro.core.feature.gathering.network.SendInvitationRequest
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.state.SeldaroSavedState

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

class InvitationViewModel(savedState: SeldaroSavedState = SeldaroSavedState.inMemory()) : AppViewModel(savedState) {
    /**
     * Stored under the "invitations" key as a serialized list, so it starts empty unless saved
     * state already holds one.
     */
    private val _invitations = savedState.asMutableStateFlow(
        "invitations",
        ListSerializer(Invitation.serializer()),
        emptyList()
    )
    val invitations: StateFlow<List<Invitation>> = _invitations
    
    /** Load invitations for a gathering */
    fun loadInvitations(gatheringId: String) {
        startLoading()
        InvitationNetwork.shared().byGathering(gatheringId) { response ->
            stopLoading()
            // A non-null response with a null payload is logged the same way, and the current list
            // stays in place.
            response?.payload?.let { list ->
                scope.launch { _invitations.emit(list) }
            } ?: SeldaroLogger.e("InvitationViewModel", "loadInvitations: null response")
        }
    }
    
    /** Create an invitation */
    fun createInvitation(request: CreateInvitationRequest, onResult: (Invitation?) -> Unit = {}) {
        InvitationNetwork.shared().create(request) { response ->
            response?.payload?.let { inv ->
                scope.launch {
                    // Copying and then inserting at index 0 puts the newest invitation first, so
                    // [b, c] becomes [a, b, c].
                    val current = _invitations.value.toMutableList()
                    current.add(0, inv)
                    _invitations.emit(current)
                }
            }
            // Runs on every callback, with null when the response or its payload is missing.
            onResult(response?.payload)
        }
    }
    
    /** Send an invitation via selected channel */
    fun sendInvitation(invitationId: String, channel: InviteChannel, onResult: (Boolean) -> Unit = {}) {
        val request = SendInvitationRequest(invitationId = invitationId, channel = channel)
        // Success means only that the response is non-null; its payload is not checked.
        InvitationNetwork.shared().send(request) { response ->
            onResult(response != null)
        }
    }
    
    override fun performSearch(value: String) {}
}
