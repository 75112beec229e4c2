/*
 * Keeps the old FindUserRequest name compiling as a deprecated alias of MessageFindUserRequest.
 */
package com.seldaro.core.feature.chat.message.network

@Deprecated("Renamed to MessageFindUserRequest", ReplaceWith("MessageFindUserRequest"))
typealias FindUserRequest = MessageFindUserRequest
