package com.seldaro.core.feature.appbuild.event

/**
 * App Build & Distribution Feature  — Event Identifiers
 *
 * Namespace: core.feature.appbuild.event
 *
 * Defines registered server event string IDs for app build config, CRUD and CI/CD pipeline
 * events.
 */
object AppBuildEvent {

    // ── Base API endpoints  ─────────────────────────────────────────────

    /** [AppBuildConfig] CRUD endpoint */
    const val configApi = "/api/appbuild/config/"

    /** [AppRelease] read endpoint */
    const val releaseApi = "/api/appbuild/release/"

    // ── Config lifecycle events ──────────────────────────────────────────

    /**
     * Create a new [AppBuildConfig] entry.
     */
    const val CREATE = "CREATE"

    /**
     * Update an existing [AppBuildConfig] entry.
     */
    const val UPDATE = "UPDATE"

    /**
     * Delete an [AppBuildConfig] entry.
     */
    const val DELETE = "DELETE"

    /**
     * Retrieve paginated list of [AppBuildConfig] entries.
     */
    const val RETRIEVE = "RETRIEVE"

    // ── CI/CD build & release events ────────────────────────────────────

    /**
     * Trigger a new CI/CD build pipeline for a given [AppBuildConfig].
     */
    const val TRIGGER_BUILD = "TRIGGER_BUILD"

    /**
     * Cancel a running or queued [AppRelease].
     */
    const val CANCEL_BUILD = "CANCEL_BUILD"

    /**
     * Get paginated list of [AppRelease] records for a build config.
     */
    const val GET_RELEASES = "GET_RELEASES"

    // ── CI/CD webhook events ─────────────────────────────────────────────

    /**
     * Update a build/release status.
     */
    const val UPDATE_STATUS = "UPDATE_STATUS"
}
