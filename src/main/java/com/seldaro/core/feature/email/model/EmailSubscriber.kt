/*
 * Models a mailing-list subscriber as a serializable data class; since every field has a default,
 * a record missing keys still decodes, and the companion factory fills only the identity fields.
 */
package com.seldaro.core.feature.email.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents a subscriber to the mailing list.
 */
@Serializable
data class EmailSubscriber(
    @SerialName("email")
    val email: String = "",
    @SerialName("name")
    val name: String = "",
    
    @SerialName("businessId")
    val businessId: String = "",
    
    @SerialName("lists")
    val lists: List<String> = emptyList(),
    
    @SerialName("isSubscribed")
    val isSubscribed: Boolean = true,
    @SerialName("subscribedAt")
    val subscribedAt: String = "",
    @SerialName("unsubscribedAt")
    val unsubscribedAt: String = "",
    @SerialName("source")
    val source: SubscriberSource = SubscriberSource.MANUAL
) : BaseDataClass() {
    companion object {
        /**
         * Only email, name, businessId, lists and source are passed, so the result always has
         * isSubscribed true and empty subscribedAt and unsubscribedAt strings; omitting both
         * optional arguments gives no lists and MANUAL source.
         */
        fun create(email: String, name: String, businessId: String, lists: List<String> = emptyList(), source: SubscriberSource = SubscriberSource.MANUAL) = EmailSubscriber(
            email = email, name = name, businessId = businessId, lists = lists, source = source
        )
    }
}
