/*
 * Holds the employee feature's on-screen text as a kotlinx.serialization class, so a localized
 * string set can be decoded from data keyed by each property's SerialName, with English text as
 * the fallback. Every property is a String with a default, so a source that leaves out a key keeps
 * the default wording. Keys match property names except the two barcode entries, which are read
 * from "employee_Barcode" and "employee_Barcode_placeholder".
 */
package com.seldaro.core.feature.locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Since every parameter has a default, EmployeeLocalization() yields the complete default set.
 * Changing a SerialName changes which key is read, so existing translated data under the old key
 * would quietly fall back to the default. With the library's default settings, decoding fails on
 * keys not declared here unless the Json instance sets ignoreUnknownKeys.
 */
@Serializable
data class EmployeeLocalization(

    //employees screen
    @SerialName("employeeTitle")
    val employeeTitle: String = "Employee",
    @SerialName("searchEmployeePlaceholder")
    val searchEmployeePlaceholder: String = "Search Employee",

    //employees screen list
    @SerialName("employeeCardName")
    val employeeCardName: String = "Name:",
    @SerialName("employeeCardMobile")
    val employeeCardMobile: String = "Mobile: ",


    @SerialName("employeeAlertTitleMessage")
    val employeeAlertTitleMessage: String = "Oops, There is nothing to show here, please come back later or try reloading ",


    // Employees top cards
    @SerialName("addNewEmployee")
    val addNewEmployee: String = "Add New Employee",
    @SerialName("employeeTotal")
    val employeeTotal: String = "Total",
    @SerialName("employeeEmployees")
    val employeeEmployees: String = "Employee",

    //create employee screen
    @SerialName("createEmployee")
    val createEmployee: String = "Create Employee",
    @SerialName("employeeName")
    val employeeName: String = "Name ",
    @SerialName("employeeNamePlaceholder")
    val employeeNamePlaceholder: String = "Enter full Name",
    @SerialName("employeeEmailId")
    val employeeEmailId: String = "Email Id",
    @SerialName("employeeEmailPlaceholder")
    val employeeEmailPlaceholder: String = "eg: abc123@gmail.com",
    @SerialName("employeeMobile")
    val employeeMobile: String = "Mobile No.",
    @SerialName("employee_Barcode")
    val employeeBarcode: String = "bar_code",
    @SerialName("employee_Barcode_placeholder")
    val employeeBarcodePlaceholder: String = "bar_code",
    @SerialName("createSaveButton")
    val createSaveButton: String = "SAVE",

    //Dialog Create
    @SerialName("createSuccessTitle")
    val createSuccessTitle: String = "Success",
    @SerialName("createSuccessMessage")
    val createSuccessMessage: String = "Employee Created",
    @SerialName("createSuccessElseMessage")
    val createSuccessElseMessage: String = "Something Went Wrong!",

    @SerialName("createAlertTitle")
    val createAlertTitle: String = "Oops!",
    @SerialName("createAlertMessage")
    val createAlertMessage: String = "Please Enter Valid Input",
    @SerialName("createDoneButton")
    val createDoneButton: String = "DONE!",
    @SerialName("userNotFoundTitle")
    val userNotFoundTitle: String = "User Not Found",
    @SerialName("userNotFoundMessage")
    val userNotFoundMessage: String = "No account found for this number. Ask them to sign up first."


)
