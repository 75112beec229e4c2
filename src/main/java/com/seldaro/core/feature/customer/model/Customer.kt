/*
 * Holds one customer record as a serializable value whose properties all default to empty or zero,
 * so partial data still builds an instance.
 */
package com.seldaro.core.feature.customer.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.security.PiiSerializer
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, keys missing from input take these defaults; only gstNumber goes
 * through PiiSerializer, so changing its type means checking that serializer too.
 */
@Serializable
data class Customer(
    val appId:String = "",
    val userId:String = "",
    val customerUserId:String = "",
    val businessId:String = "",
    val storeId:String = "",
    val isDeleted:Int = 0,
    val name:String = "",
    val address:String = "",
    @Serializable(with = PiiSerializer::class)
    val gstNumber:String = "",
    val barCode:String = "",
    val barcodeImage:String = "",
    val status:String = "",
    val emailId:String = "",
    val dialCode:String = "",
    val mobile:String = "",
    val whatsapp:String = "",
    val customerGroupId:String = "",
    val gender:Long = 0L,
    val deviceId:String = "",
    val fcmToken:String = "",
    val totalSale:Long = 0L,
    val totalPayment:Long = 0L,
    val lastSeen:String = ""

): BaseDataClass()
