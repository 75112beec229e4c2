/*
 * Wraps the role-invitation endpoints of gathering projects in suspending calls that return a
 * Result. Revoking reports only success or failure. Resolving sends a token and unwraps the
 * resolved invitation from a response envelope.
 */
package com.seldaro.core.feature.gathering.network

import com.seldaro.core.annotation.InternalSeldaroApi
import com.seldaro.core.feature.gathering.model.RoleInvitationResolved
import com.seldaro.core.network.rest.BaseNetwork

/**
 * The endpoint paths below are given relative to the base path passed to BaseNetwork.
 */
@InternalSeldaroApi
internal class GatheringRoleNetwork(
    appConfig: AppConfig,
    credentialStore: CredentialStore,
    refreshClient: RefreshClient,
    private val sessionEngine: SessionEngine,
    europeOverride: AuthEndpointOverride?,
) : BaseNetwork(appConfig, credentialStore, refreshClient, europeOverride, base = "/v1/gathering/projects") {

    /**
     * The request is sent unchanged as the body, and the caller gets no payload back.
     */
    suspend fun revokeInvitationAsync(request: RevokeRoleInvitationRequest): Result<Unit> =
        ack("revokeInvitation", "/invitations/revoke", body = request)

    // Wire: { invitation } → extract the nested resolved view.
    suspend fun resolveInvitationAsync(token: String): Result<RoleInvitationResolved> =
        call(
            method = "resolveInvitation",
            path = "/invitations/resolve",
            body = RoleInvitationTokenRequest(token),
            deserializer = GatheringRoleEnvelope.serializer(RoleInvitationResolved.serializer()),
            mapper = { it.invitation },
        )
}
