/*
 * Keeps the old FindUserResponse name compiling as a deprecated alias of MessageFindUserResponse.
 */
package com.seldaro.core.feature.chat.message.network

@Deprecated("Renamed to MessageFindUserResponse", ReplaceWith("MessageFindUserResponse"))
typealias FindUserResponse = MessageFindUserResponse
