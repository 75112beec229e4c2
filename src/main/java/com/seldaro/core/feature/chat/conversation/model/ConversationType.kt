/*
 * Lists the conversation kinds. Each kind is serialized by its @SerialName and also exposes the
 * same uppercase text through value.
 */
package com.seldaro.core.feature.chat.conversation.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ConversationType(val value: String) {
    /**
     * Keep each SerialName equal to its value so that the JSON text and value agree.
     */
    @SerialName("PEER")
    PEER("PEER"),

    @SerialName("SUPPORT")
    SUPPORT("SUPPORT"),

    @SerialName("BUSINESS")
    BUSINESS("BUSINESS"),

    @SerialName("GROUP")
    GROUP("GROUP"),

    @SerialName("CHANNEL")
    CHANNEL("CHANNEL"),

    @SerialName("COUNSELING")
    COUNSELING("COUNSELING"),

    @SerialName("PROJECT")
    PROJECT("PROJECT")
}
