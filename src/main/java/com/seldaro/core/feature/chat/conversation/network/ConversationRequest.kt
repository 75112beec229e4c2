/*
 * Keeps FindUserRequest compiling as a deprecated alias, with ReplaceWith offering the new name.
 */
package com.seldaro.core.feature.chat.conversation.network

@Deprecated(
    message = "Renamed to ConversationFindUserRequest",
    replaceWith = ReplaceWith("ConversationFindUserRequest")
)
typealias FindUserRequest = ConversationFindUserRequest
