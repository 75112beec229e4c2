/*
 * Carries the details of a posting, from role and pay to location and contact, as one
 * kotlinx-serializable payload in which every field has an empty or zero default.
 */
package com.seldaro.core.feature.job.network

import kotlinx.serialization.Serializable

/**
 * Because every property has a default, decoding accepts missing keys, and under the default Json
 * settings encoding leaves out fields still equal to their defaults. Salaries stay strings while
 * experience and openings are integers.
 */
@Serializable
data class CreateJobRequest(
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
    val phone: String = ""
)
