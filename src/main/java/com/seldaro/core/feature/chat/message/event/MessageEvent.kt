/*
 * Holds string constants for chat messages: a base API path plus action names such as create, list
 * and markRead.
 */
package com.seldaro.core.feature.chat.message.event

object MessageEvent{
    const val api = "/api/chat/message/"
    const val create = "create"
    const val update = "update"
    const val delete = "delete"
    const val get = "get"
    const val list = "list"
    const val retrieve = "retrieve"
    const val markRead = "markRead"
}
