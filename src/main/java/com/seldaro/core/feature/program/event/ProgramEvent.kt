/*
 * Holds string constants for the program API's endpoints: one base path plus relative action
 * names, some of which carry a subresource segment.
 */
package com.seldaro.core.feature.program.event

public object ProgramEvent {
    /**
     * Ends with a slash and the action names start without one, so api joined with stepsSave reads
     * "/api/program/steps/save".
     */
    public const val api: String = "/api/program/"

    public const val browse: String = "browse"

    // CRUD
    public const val create: String = "create"
    public const val update: String = "update"
    public const val publish: String = "publish"
    public const val delete: String = "delete"
    public const val get: String = "get"

    // Steps / enrollments
    public const val list: String = "list"
    /**
     * Names containing a slash address a subresource under program rather than a single top-level
     * action.
     */
    public const val stepsSave: String = "steps/save"
    public const val stepsList: String = "steps/list"
    public const val enroll: String = "enroll"
    public const val leave: String = "leave"

    // Submissions
    public const val submit: String = "submit"
    public const val submissionsList: String = "submissions/list"
    public const val review: String = "review"

    // Unlocks / metrics
    public const val unlocksSave: String = "unlocks/save"
    public const val capabilities: String = "capabilities"
    public const val stats: String = "stats"
    public const val leaderboard: String = "leaderboard"
    public const val enrollments: String = "enrollments"
}
