/*
 * Holds API path prefixes and bare segment names as compile-time constants; the private
 * constructor keeps the class from being created elsewhere.
 */
package com.seldaro.core.feature.education.event

class EducationEvent private constructor() {

    companion object {

        const val schoolApi = "/api/school/"
        const val classApi = "/api/class/"
        const val examApi = "/api/exam/"
        const val gradeApi = "/api/grade/"
        /**
         * Segments have no slashes because each prefix ends with one, so schoolApi + info gives
         * "/api/school/info".
         */
        const val info = "info"
        const val classes = "classes"
        const val students = "students"
        const val schedule = "schedule"
        const val create = "create"
        const val find = "find"
    }
}
