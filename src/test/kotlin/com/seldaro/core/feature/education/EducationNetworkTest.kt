/*
 * Reads school, class, exam and grade data through EducationNetwork after seeding the
 * StandInBackend store directly, then creates an exam and a grade and reads them back through
 * other calls. Setup matches the other network tests, with the education module registered
 * instead.
 */
package com.seldaro.core.feature.education

import com.seldaro.core.di.SeldaroSDK
import com.seldaro.core.di.coreModule
import com.seldaro.core.feature.education.di.educationModule
import com.seldaro.core.feature.education.network.ClassRequest
import com.seldaro.core.feature.education.network.CreateExamRequest
import com.seldaro.core.feature.education.network.EducationNetwork
import com.seldaro.core.feature.education.network.GradeRequest
import com.seldaro.core.feature.education.network.SchoolRequest
import com.seldaro.stub.backend.StandInBackend
import kotlinx.coroutines.runBlocking
import kotlin.test.AfterTest
import kotlin.test.Test
import kotlin.test.assertEquals

class EducationNetworkTest {
    private val backend = StandInBackend.start()

    init {
        SeldaroSDK.init {
            appId = "com.example.school"
            brandSeedColor = 0xFF00796BUL
            apiBaseUrl = backend.baseUrl
            tokenProvider { "token" }
            modules { +coreModule; +educationModule }
        }
    }

    @AfterTest
    fun stop() {
        SeldaroSDK.stop()
        backend.stop()
    }

    @Test
    fun `a school's info, classes, exams and grades are read and created`() = runBlocking {
        // Schools and classes are put straight into named store collections, since no network call
        // in this test creates them; the school lists both class ids and each class points back to
        // sc1.
        backend.store.put("schools", """{"schoolId":"sc1","classCount":2,"classIds":["c7","c8"]}""")
        backend.store.put("classes", """{"classId":"c7","name":"7-A","schoolId":"sc1"}""")
        backend.store.put("classes", """{"classId":"c8","name":"8-A","schoolId":"sc1"}""")
        val net = EducationNetwork.shared()
        assertEquals(listOf("c7", "c8"), net.getSchoolInfoAsync(SchoolRequest("sc1")).getOrThrow().payload?.classIds)
        // Class names come back in the order the classes were seeded.
        assertEquals(listOf("7-A", "8-A"), net.getSchoolClassesAsync(SchoolRequest("sc1")).getOrThrow().payload?.map { it.name })
        assertEquals("sc1", net.getClassInfoAsync(ClassRequest("c7")).getOrThrow().payload?.schoolId)
        val exam = CreateExamRequest(name = "Maths midterm", businessId = "b1", schoolId = "sc1", classId = "c7", subjectId = "maths", examDate = 1_700_000_000_000)
        assertEquals("Maths midterm", net.createExamAsync(exam).getOrThrow().payload?.name)
        // The schedule for c7 lists the exam created just before, so the create and this read go
        // through the same store.
        assertEquals(listOf("Maths midterm"), net.getClassScheduleAsync(ClassRequest("c7")).getOrThrow().payload?.map { it.name })
        // The request above sets neither totalMarks nor passingMarks, so 100.0 and 33.0 are
        // defaults filled in on the way to the store.
        assertEquals(listOf(Triple("maths", 100.0, 33.0)), net.getClassStudentsAsync(ClassRequest("c7")).getOrThrow().payload?.map { Triple(it.subjectId, it.totalMarks, it.passingMarks) })
        // The school-wide read returns only c7, the one class with an exam.
        assertEquals(listOf("c7"), net.getSchoolStudentsAsync(SchoolRequest("sc1")).getOrThrow().payload?.map { it.classId })
        assertEquals("A+", net.createGradeAsync(GradeRequest(name = "A+", businessId = "b1")).getOrThrow().payload?.name)
    }
}
