/*
 * Keeps FindUserResponse compiling as a deprecated alias of ConversationFindUserResponse, with
 * ReplaceWith offering the new name.
 */
package com.seldaro.core.feature.chat.conversation.network

@Deprecated(
    message = "Renamed to ConversationFindUserResponse",
    replaceWith = ReplaceWith("ConversationFindUserResponse")
)
typealias FindUserResponse = ConversationFindUserResponse
