/*
 * Holds string constants for chat conversations: an API path prefix ending in a slash, lowercase
 * operation names and lowercase type names.
 */
package com.seldaro.core.feature.chat.conversation.event

object ConversationEvent {

    const val api = "/api/chat/"

    // Operation
    const val create = "create"
    const val update = "update"
    const val delete = "delete"
    const val get = "get"
    const val list = "list"
    const val retrieve = "retrieve"

    /**
     * Unlike the lowercase operations above, these two values equal their own constant names.
     */
    const val FIND_USER = "FIND_USER"
    const val MARK_AS_READ = "MARK_AS_READ"

    // Type
    const val gathering = "gathering"
    const val direct = "direct"
    const val unread = "unread"

}
