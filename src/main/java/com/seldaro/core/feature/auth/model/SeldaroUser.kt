/*
 * Holds one user's profile, device and cohort data as a serializable record that inherits its id
 * from BaseDataClass. The init block gives each instance a generated id when that id is empty.
 * Admin status comes from checking the role string against RolePermissions.
 */
package com.seldaro.core.feature.auth.model

import com.seldaro.core.extension.BaseDataClass
import com.seldaro.core.extension.uniqueId
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so input lacking a field still decodes. Absent optional details
 * are null or empty strings.
 */
@Serializable
data class SeldaroUser(

    val roleType: String = "",
    val appId: String = "",
    val businessTypeId: String = "",
    val isDeleted: Int = 0,
    val name: String = "",
    val address: String = "",
    val status: String = "",
    val mobile: String = "",
    val dialCode: String = "",
    val whatsapp: String = "",
    val gender: Int = 0,
    val deviceId: String = "",
    val fcmToken: String = "",
    val jobTypeId: String = "",
    val jobTypeName: String = "",
    val lastSeen: Long = 0,

    val email: String? = null,
    val platformId: String? = null,
    val verificationStatus: String? = null,

    val profilePicture: String? = null,

    val cohort: String = "",

    val cohortJoinedAt: String = "",
    val tokenVersion: Int = 0,

    ) : BaseDataClass() {

    /**
     * A non-empty id is kept as given.
     */
    init {
        // id is the serialized BaseDataClass.id (a constructor override would serialize it twice).
        if (id.isEmpty()) id = uniqueId()
    }

    /**
     * True when the user's role grants [Permission.ADMIN_ALL].
     */
    fun isAdmin(): Boolean = RolePermissions.hasPermission(roleType, Permission.ADMIN_ALL)
}
