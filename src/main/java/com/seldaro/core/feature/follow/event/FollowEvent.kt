package com.seldaro.core.feature.follow.event

/**
 * Event names and the API base path related to following and follower management.
 *
 * @property api Base path for HTTP API endpoints under the follow domain.
 * @property follow Command to initiate following a user.
 * @property unfollow Command to remove an existing follow relationship.
 * @property getFollowers Command to fetch followers of a specific user.
 * @property getFollowing Command to fetch users that a given user follows.
 * @property getStats Command to request follow count statistics for a user (followers, following, etc.).
 * @property isFollowing Command to check whether one user follows another.
 */
object FollowEvent {
    /**
     * The trailing slash is kept so a command name can be appended directly to this base path.
     */
    const val api = "/api/follow/"
    /**
     * These values are sent as wire-level command names and must match the server's strings
     * exactly; renaming a constant's value breaks the protocol.
     */
    const val follow = "FOLLOW"
    const val unfollow = "UNFOLLOW"
    const val getFollowers = "GET_FOLLOWERS"
    const val getFollowing = "GET_FOLLOWING"
    const val getStats = "GET_STATS"
    const val isFollowing = "IS_FOLLOWING"
}
