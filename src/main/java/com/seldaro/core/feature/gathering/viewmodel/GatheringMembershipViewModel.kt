package com.seldaro.core.feature.gathering.viewmodel

import com.seldaro.core.app.AppViewModel
import com.seldaro.core.error.ApiError
import com.seldaro.core.feature.gathering.model.GatheringMemberView
import com.seldaro.core.feature.gathering.model.GatheringRoleAudit
import com.seldaro.core.feature.gathering.model.MyMembership
import com.seldaro.core.feature.gathering.model.RoleInvitationResolved
import com.seldaro.core.feature.gathering.model.RoleInvitationView
import com.seldaro.core.feature.gathering.network.ChangeRoleRequest
import com.seldaro.core.feature.gathering.network.CreateRoleInvitationRequest
import com.seldaro.core.feature.gathering.network.GatheringRoleNetwork
import com.seldaro.core.feature.gathering.network.isStepUpRequired
import com.seldaro.core.feature.gathering.network.RemoveMemberRequest
import com.seldaro.core.feature.gathering.network.RevokeRoleInvitationRequest
import com.seldaro.core.feature.gathering.network.RoleAuditRequest
import com.seldaro.core.feature.gathering.network.RoleInvitationIssued
import com.seldaro.core.feature.gathering.network.SetPersonaRequest
import com.seldaro.core.feature.gathering.network.StepUpAction
import com.seldaro.core.feature.gathering.network.StepUpGrantResponse
import com.seldaro.core.feature.gathering.network.StepUpSendRequest
import com.seldaro.core.feature.gathering.network.StepUpSendResponse
import com.seldaro.core.feature.gathering.network.StepUpVerifyRequest
import com.seldaro.core.feature.gathering.network.TransferOwnershipRequest
import com.seldaro.core.log.SeldaroLogger
import com.seldaro.core.state.SeldaroSavedState

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.updateAndGet
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

/**
 * View model for one person's relationship to one Gathering — their membership,
 * the people in it, the invitations still outstanding, and the role audit.
 *
 * Scoped to a single gathering at a time.
 *
 * ### The membership is the only input to [has]
 *
 * `capabilities` here are SERVER-computed ([MyMembership.capabilities]); nothing on this side
 * evaluates roles itself.
 *
 * ### Generation guard
 *
 * Every fetch carries the generation it started in and is dropped if [load] or a mutation has
 * moved on since. A membership passed to [load] applies only if it is for the gathering being
 * loaded, so one gathering's state is never painted over another's.
 */
public class GatheringMembershipViewModel(
    savedState: SeldaroSavedState = SeldaroSavedState.inMemory(),
    private val network: GatheringRoleNetwork = GatheringRoleNetwork.shared(),
) : AppViewModel(savedState) {

    private val _gatheringId = savedState.asMutableStateFlow(KEY_GATHERING_ID, String.serializer(), "")

    /** The gathering currently in focus; blank until [load]. */
    public val gatheringId: StateFlow<String> = _gatheringId

    private val _membership = MutableStateFlow<MyMembership?>(null)

    /**
     * Whether I am in this gathering, and what I can do here. In memory only; it is not kept in
     * saved state.
     */
    public val membership: StateFlow<MyMembership?> = _membership

    private val _loadState = MutableStateFlow(MembershipLoadState.Idle)

    /** Where the membership side of [gatheringId] stands. */
    public val loadState: StateFlow<MembershipLoadState> = _loadState

    private val _members = savedState.asMutableStateFlow(
        KEY_MEMBERS,
        ListSerializer(GatheringMemberView.serializer()),
        emptyList(),
    )

    /** The roster, once [loadMembers] has been asked for. */
    public val members: StateFlow<List<GatheringMemberView>> = _members

    private val _invitations = savedState.asMutableStateFlow(
        KEY_INVITATIONS,
        ListSerializer(RoleInvitationView.serializer()),
        emptyList(),
    )

    /** Outstanding invitations. */
    public val invitations: StateFlow<List<RoleInvitationView>> = _invitations

    private val _audit = savedState.asMutableStateFlow(
        KEY_AUDIT,
        ListSerializer(GatheringRoleAudit.serializer()),
        emptyList(),
    )

    /** The first page of the role history, once [loadAudit] has been asked for. */
    public val audit: StateFlow<List<GatheringRoleAudit>> = _audit

    /** Bumped on every [load] and on every mutation that is allowed to rewrite membership state. */
    private val generation = MutableStateFlow(0)

    /**
     * Whether [loadMembers] has been asked for. Until it has, the roster is unknown rather than
     * empty; [refresh] re-fetches it only afterwards.
     */
    @Volatile
    private var membersRequested = false

    /** Whether [loadAudit] has been asked for. Re-fetched by [refresh] for the same reason. */
    @Volatile
    private var auditRequested = false

    // ─── Derived gates ─────────────────────────────────────────────────────────────────────────

    /**
     * Whether I currently hold [capability]. False before a membership has loaded and after a member
     * leaves, so a stale screen stops offering actions the server would refuse.
     */
    public fun has(capability: String): Boolean =
        membership.value?.capabilities?.contains(capability) == true

    // ─── Lifecycle ─────────────────────────────────────────────────────────────────────────────

    /**
     * Start tracking [gatheringId]. When [prefetched] is a membership already in hand, it lands
     * immediately — provided it is for [gatheringId].
     */
    public fun load(gatheringId: String, prefetched: MyMembership? = null) {
        // Computed before the id is overwritten below; afterwards the comparison would always be
        // false and nothing would be cleared on a switch.
        val switching = _gatheringId.value != gatheringId
        // Bumped before the id changes, so any fetch already in flight for the previous gathering
        // fails isCurrent and cannot land on the new one.
        bumpGeneration()
        _gatheringId.value = gatheringId
        if (switching) {
            // A different household's people must never flash onto this screen.
            _members.value = emptyList()
            _invitations.value = emptyList()
            _audit.value = emptyList()
            membersRequested = false
            auditRequested = false
        }
        // A prefetched membership for some other gathering is ignored rather than applied; a blank
        // gatheringId on it passes, per belongsTo.
        val usable = prefetched?.takeIf { it.belongsTo(gatheringId) }
        when {
            usable != null -> {
                _membership.value = usable
                _loadState.value = MembershipLoadState.Loaded
            }
            // Same gathering, nothing new to show: keep what I already know rather than blanking a
            // visible screen. A switch must, or the previous gathering's authority would outlive it.
            switching || _membership.value == null -> {
                _membership.value = null
                _loadState.value = MembershipLoadState.Loading
            }
        }
        // Runs even when a prefetched membership was applied, so the server's answer replaces it
        // once it arrives.
        refresh()
    }

    /**
     * Re-fetch the membership for the gathering in focus. A no-op before [load]. Roster and audit
     * fetches that were asked for go out in the same wave.
     */
    public fun refresh(): Job? {
        val id = _gatheringId.value
        if (id.isBlank()) return null
        // Captured once and shared by the membership, roster and audit fetches, so a later load or
        // mutation retires all three together.
        val myGeneration = generation.value
        if (membersRequested) fetchMembers(id, myGeneration)
        if (auditRequested) fetchAudit(id, myGeneration)
        return scope.launch {
            network.myMembershipAsync(id).onSuccess { mine ->
                if (!isCurrent(id, myGeneration)) return@launch
                // A server answer for another gathering is treated as not being a member, so its
                // capabilities never leak into this one through has().
                if (mine.belongsTo(id)) {
                    _membership.value = mine
                    _loadState.value = MembershipLoadState.Loaded
                } else {
                    SeldaroLogger.e(
                        TAG,
                        "refresh: membership for '${mine.gatheringId}' answered a request for '$id'",
                    )
                    _membership.value = null
                    _loadState.value = MembershipLoadState.NotMember
                }
            }.onFailure { error ->
                if (!isCurrent(id, myGeneration)) return@launch
                applyFailure(error)
            }
        }
    }

    /**
     * Bump the generation and re-fetch, retiring any request that is still in flight.
     */
    public fun invalidate() {
        // Bumping first makes any refresh already in flight stale, so only the fetch started here
        // can write membership state.
        bumpGeneration()
        refresh()
    }

    // ─── Roster & governance reads ─────────────────────────────────────────────────────────────

    /**
     * Fetch the roster and outstanding invitations. Happens on explicit request rather than on
     * [load]; call it again after a mutation.
     */
    public fun loadMembers() {
        val id = _gatheringId.value
        if (id.isBlank()) return
        // Set before fetching so later refresh calls keep the roster current; it is cleared again
        // on a gathering switch or on leave.
        membersRequested = true
        fetchMembers(id, generation.value)
    }

    /**
     * Fetch the first page of the audit trail. On explicit request, like [loadMembers].
     */
    public fun loadAudit() {
        val id = _gatheringId.value
        if (id.isBlank()) return
        auditRequested = true
        fetchAudit(id, generation.value)
    }

    /**
     * Writes members and invitations together from one response, so they always describe the same
     * snapshot.
     */
    private fun fetchMembers(id: String, myGeneration: Int) {
        scope.launch {
            network.membersAsync(id).onSuccess { roster ->
                if (!isCurrent(id, myGeneration)) return@launch
                _members.value = roster.members
                _invitations.value = roster.invitations
            }.onFailure { error ->
                if (!isCurrent(id, myGeneration)) return@launch
                // A roster failure leaves the previous list in place and does not touch loadState,
                // which tracks membership only.
                SeldaroLogger.e(TAG, "loadMembers: ${error.message}")
            }
        }
    }

    private fun fetchAudit(id: String, myGeneration: Int) {
        scope.launch {
            // Always page 0: only the first AUDIT_PAGE_SIZE entries, currently 50, are held.
            network.auditAsync(RoleAuditRequest(id, 0, AUDIT_PAGE_SIZE))
                .onSuccess { entries ->
                    if (!isCurrent(id, myGeneration)) return@launch
                    _audit.value = entries
                }.onFailure { error ->
                    if (!isCurrent(id, myGeneration)) return@launch
                    SeldaroLogger.e(TAG, "loadAudit: ${error.message}")
                }
        }
    }

    // ─── Invitations ───────────────────────────────────────────────────────────────────────────

    /**
     * Create an invitation. [request] must carry the loaded gathering id: nothing loaded is refused,
     * and a DIFFERENT gathering id is refused here as a caller bug rather than sent. A step-up demand
     * surfaces as [StepUpRequiredException] under the `grant_owner` scope.
     */
    public suspend fun invite(
        request: CreateRoleInvitationRequest,
        stepUpToken: String? = null,
    ): Result<RoleInvitationIssued> {
        // On a missing or mismatched gathering this returns the failure from invite itself, and no
        // request is sent.
        val id = agreeingGatheringIdOr(request.gatheringId) { return it }
        return network.createInvitationAsync(request, stepUpToken)
            .mapStepUp(action = "grant_owner", gatheringId = id)
            .onSuccess { issued ->
                _invitations.value = _invitations.value.filterNot { it.id == issued.invitation.id } + issued.invitation
                // The optimistic list is followed by a fresh fetch; the bump also discards any
                // older fetch that could overwrite the local edit.
                invalidate()
            }
    }

    /** Revoke an outstanding invitation. */
    public suspend fun revokeInvitation(invitationId: String): Result<Unit> {
        val id = loadedGatheringIdOr { return it }
        return network.revokeInvitationAsync(
            RevokeRoleInvitationRequest(gatheringId = id, invitationId = invitationId),
        ).onSuccess {
            _invitations.value = _invitations.value.filterNot { it.id == invitationId }
            invalidate()
        }
    }

    /** Render an invitation someone handed me. Needs no loaded gathering. */
    public suspend fun resolve(token: String): Result<RoleInvitationResolved> =
        network.resolveInvitationAsync(token)

    /**
     * Redeem an invitation and walk straight into the gathering it lands me in.
     */
    public suspend fun accept(token: String): Result<MyMembership> =
        network.acceptInvitationAsync(token).onSuccess { mine ->
            bumpGeneration()
            // A different household's roster and audit must not reappear under this one.
            if (_gatheringId.value != mine.gatheringId) {
                _members.value = emptyList()
                _invitations.value = emptyList()
                _audit.value = emptyList()
                membersRequested = false
                auditRequested = false
            }
            // The id comes from the server's answer, not from the caller, so accept works with no
            // gathering loaded.
            _gatheringId.value = mine.gatheringId
            _membership.value = mine
            _loadState.value = MembershipLoadState.Loaded
            // Also re-fetches roster and audit when they were requested and the gathering is
            // unchanged.
            refresh()
        }

    // ─── Role changes & departures ─────────────────────────────────────────────────────────────

    /**
     * Change a member's role. [request]'s gathering id must be the loaded one — see [invite].
     */
    public suspend fun changeRole(
        request: ChangeRoleRequest,
        stepUpToken: String? = null,
    ): Result<GatheringMemberView> {
        // The returned id is used only for the step-up scope; the request is sent as the caller
        // built it.
        val id = agreeingGatheringIdOr(request.gatheringId) { return it }
        return network.changeRoleAsync(request, stepUpToken)
            .mapStepUp(action = "grant_owner", gatheringId = id)
            .onSuccess { view ->
                replaceMember(view)
                invalidate()
            }
    }

    /** Remove a member. My own departure goes through [leave]. */
    public suspend fun remove(userId: String): Result<Unit> {
        val id = loadedGatheringIdOr { return it }
        return network.removeMemberAsync(RemoveMemberRequest(gatheringId = id, userId = userId))
            .onSuccess {
                // Invitations are left as they are; the invalidate that follows re-fetches them if
                // a roster was requested.
                _members.value = _members.value.filterNot { it.userId == userId }
                invalidate()
            }
    }

    /**
     * End MY relationship to the loaded gathering. On success the membership is cleared and the
     * roster dropped; on failure everything is untouched.
     */
    public suspend fun leave(): Result<Unit> {
        val id = loadedGatheringIdOr { return it }
        return network.leaveAsync(id).onSuccess {
            bumpGeneration()
            _membership.value = null
            _loadState.value = MembershipLoadState.NotMember
            _members.value = emptyList()
            _invitations.value = emptyList()
            _audit.value = emptyList()
            // Roster and audit are fetched again only once they are asked for.
            membersRequested = false
            auditRequested = false
            // The refresh settles the final state from the server; a NotFound or Auth answer keeps
            // it at NotMember.
            refresh()
        }
    }

    /** Change MY side or persona. [request]'s gathering id must be the loaded one — see [invite]. */
    public suspend fun setPersona(request: SetPersonaRequest): Result<GatheringMemberView> {
        // The result is discarded; only the check matters here, since the request already carries
        // the id.
        agreeingGatheringIdOr(request.gatheringId) { return it }
        return network.setPersonaAsync(request).onSuccess { view ->
            replaceMember(view)
            // Only my own row feeds my membership; a missing membership stays null through the
            // safe call.
            if (view.isSelf) {
                // My own row changed: carry its persona and side into my membership.
                _membership.value = _membership.value?.copy(
                    persona = view.persona,
                    side = view.side,
                )
            }
            invalidate()
        }
    }

    /**
     * Hand OWNER to another member. Runs under the `transfer` step-up scope; [stepUpToken] comes
     * from [requestStepUp] / [verifyStepUp].
     */
    public suspend fun transferOwnership(toUserId: String, stepUpToken: String): Result<MyMembership> {
        val id = loadedGatheringIdOr { return it }
        return network.transferOwnershipAsync(
            TransferOwnershipRequest(gatheringId = id, toUserId = toUserId),
            stepUpToken,
        ).mapStepUp(action = "transfer", gatheringId = id)
            .onSuccess { mine ->
                // After handing off OWNER I stop being one, so whatever the server hands back must
                // replace the assumption, not be applied over it.
                if (mine.belongsTo(id)) {
                    // An answer for another gathering is skipped, and invalidate below re-fetches
                    // the real one.
                    _membership.value = mine
                    _loadState.value = MembershipLoadState.Loaded
                }
                invalidate()
            }
    }

    // ─── Step-up ───────────────────────────────────────────────────────────────────────────────

    /**
     * Ask for a step-up challenge for [action] on the loaded gathering.
     */
    public suspend fun requestStepUp(action: String): Result<StepUpSendResponse> {
        // The action string is passed through unchanged; the matching scope used by mapStepUp is
        // "grant_owner" or "transfer".
        val id = loadedGatheringIdOr { return it }
        return network.stepUpSendAsync(
            StepUpSendRequest(
                gatheringId = id,
                action = action,
            ),
        )
    }

    /**
     * Verify the one-time code for a challenge from [requestStepUp]. Needs no loaded gathering.
     */
    public suspend fun verifyStepUp(stepUpId: String, otp: String): Result<StepUpGrantResponse> =
        network.stepUpVerifyAsync(StepUpVerifyRequest(stepUpId, otp))

    // ─── Internals ─────────────────────────────────────────────────────────────────────────────

    private fun bumpGeneration(): Int = generation.updateAndGet { it + 1 }

    /**
     * Both checks are needed: the generation catches mutations within a gathering, and the id
     * catches a switch that happens without a bump.
     */
    private fun isCurrent(id: String, myGeneration: Int): Boolean =
        generation.value == myGeneration && _gatheringId.value == id

    /**
     * A blank gatheringId on the membership skips the check rather than refusing it.
     */
    private fun MyMembership.belongsTo(gatheringId: String): Boolean =
        this.gatheringId.isBlank() || this.gatheringId == gatheringId

    /**
     * Only membership refresh failures reach here; roster and audit failures are just logged.
     */
    private fun applyFailure(error: Throwable) {
        when (error) {
            // "I am not in this gathering" is an answer, not an outage.
            is ApiError.NotFound, is ApiError.Auth -> {
                _membership.value = null
                _loadState.value = MembershipLoadState.NotMember
            }
            else -> {
                SeldaroLogger.e(TAG, "refresh: ${error.message}")
                // The membership is kept on a generic failure, so has() goes on answering from the
                // last known capabilities while offline.
                _loadState.value = MembershipLoadState.Offline
            }
        }
    }

    /** Replace a member in the loaded list in place, keeping its position. */
    private fun replaceMember(view: GatheringMemberView) {
        val current = _members.value
        // Matching is by userId; if the view is for nobody in the list, the list is returned
        // unchanged.
        _members.value = if (current.any { it.userId == view.userId }) {
            current.map { if (it.userId == view.userId) view else it }
        } else {
            // A change to someone I never loaded: leave the roster alone rather than grow it by one.
            current
        }
    }

    // The loaded gathering id, or a failure handed to [fail] when nothing has been loaded. [fail]
    // must leave the caller, typically by returning the failure as the call's own Result.
    private inline fun <T> loadedGatheringIdOr(fail: (Result<T>) -> Nothing): String {
        val id = _gatheringId.value
        // fail must not return, because its type is Nothing; with the inline lambda it typically
        // does a non-local return from the public caller.
        if (id.isBlank()) fail(Result.failure(IllegalStateException("$TAG: call load(gatheringId) first")))
        return id
    }

    // Like [loadedGatheringIdOr], and also fails when the request names a different gathering:
    // acting on the wrong gathering is a caller bug, not a network condition to surface later.
    private inline fun <T> agreeingGatheringIdOr(requestGatheringId: String, fail: (Result<T>) -> Nothing): String {
        val id = loadedGatheringIdOr(fail)
        // An exact string comparison: a blank request id against a loaded id is refused too.
        if (requestGatheringId != id) {
            fail(
                Result.failure(
                    IllegalArgumentException(
                        "$TAG: request is for '$requestGatheringId' but '$id' is loaded",
                    ),
                ),
            )
        }
        return id
    }

    /**
     * Turn a step-up demand into [StepUpRequiredException] scoped to [action] on [gatheringId].
     * Every other outcome passes through unchanged.
     */
    private fun <T> Result<T>.mapStepUp(action: String, gatheringId: String): Result<T> {
        // Success and ordinary failures are returned as they are; only a step-up demand is
        // rewritten.
        val error = exceptionOrNull() ?: return this
        if (!error.isStepUpRequired()) return this
        // The original error is replaced, so callers see only the scope that is needed and can
        // then ask for it with requestStepUp.
        return Result.failure(StepUpRequiredException(StepUpAction.scope(action, gatheringId)))
    }

    // Membership has nothing to search.
    override fun performSearch(value: String) {
    }

    private companion object {
        const val TAG = "GatheringMembershipViewModel"

        // Saved-state keys.
        const val KEY_GATHERING_ID = "membership.gatheringId"
        /**
         * These lists persist in saved state, unlike membership, so they come back after a restore
         * while membership has to be fetched again.
         */
        const val KEY_MEMBERS = "membership.members"
        const val KEY_INVITATIONS = "membership.invitations"
        const val KEY_AUDIT = "membership.audit"

        /** One fetch's worth of audit. */
        const val AUDIT_PAGE_SIZE = 50
    }
}
