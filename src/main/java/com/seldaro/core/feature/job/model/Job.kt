package com.seldaro.core.feature.job.model

import com.seldaro.core.extension.BaseDataClass
import kotlinx.serialization.Serializable

/**
 * A job listing as posted by CreateJobRequest, with the id of the user who posted it. Every field
 * has a default, so a payload missing any key still decodes.
 */
@Serializable
data class Job(
    val headline: String = "",
    val designation: String = "",
    val employmentType: String = "",
    val description: String = "",
    val openings: Int = 0,
    val minExperience: Int = 0,
    val maxExperience: Int = 0,
    val skills: String = "",
    val qualification: String = "",
    val minSalary: String = "",
    val maxSalary: String = "",
    val salaryType: String = "",
    val category: String = "",
    val city: String = "",
    val area: String = "",
    val address: String = "",
    val companyName: String = "",
    val contactPerson: String = "",
    val phone: String = "",
    val userId: String = "",
) : BaseDataClass()
