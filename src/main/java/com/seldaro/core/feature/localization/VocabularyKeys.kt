/*
 * Holds the string keys used to look up localized labels for entities, actions, navigation
 * entries, empty states and default categories. Each key is a dotted string whose first segment
 * groups it: entity, action, nav, empty or defaults. ALL gathers every label key into one set for
 * callers that need to check or iterate over them. COMPLIANCE_SENSITIVE picks out the invoice and
 * payment keys. MODULE sits outside both sets.
 */
package com.seldaro.core.feature.localization

/**
 * Vocabulary key constants for entity labels. No platform dependencies.
 */
object VocabularyKeys {
    const val MODULE = "vocab"

    /**
     * Entity labels mostly come in singular and plural pairs, while CATALOG, SCHEDULE, INVENTORY
     * and REPORT each have a single form.
     */
    const val ITEM_SINGULAR = "entity.item.singular"
    const val ITEM_PLURAL = "entity.item.plural"
    const val ITEM_VARIANT_SINGULAR = "entity.item.variant.singular"
    const val ITEM_VARIANT_PLURAL = "entity.item.variant.plural"
    const val CATALOG = "entity.catalog"
    const val CATEGORY_SINGULAR = "entity.category.singular"
    const val CATEGORY_PLURAL = "entity.category.plural"
    const val CUSTOMER_SINGULAR = "entity.customer.singular"
    const val CUSTOMER_PLURAL = "entity.customer.plural"
    const val STAFF_SINGULAR = "entity.staff.singular"
    const val STAFF_PLURAL = "entity.staff.plural"
    const val TRANSACTION_SINGULAR = "entity.transaction.singular"
    const val TRANSACTION_PLURAL = "entity.transaction.plural"
    const val TRANSACTION_LINE_SINGULAR = "entity.transaction_line.singular"
    const val TRANSACTION_LINE_PLURAL = "entity.transaction_line.plural"
    const val INVOICE_SINGULAR = "entity.invoice.singular"
    const val INVOICE_PLURAL = "entity.invoice.plural"
    const val PAYMENT_SINGULAR = "entity.payment.singular"
    const val PAYMENT_PLURAL = "entity.payment.plural"
    const val APPOINTMENT_SINGULAR = "entity.appointment.singular"
    const val APPOINTMENT_PLURAL = "entity.appointment.plural"
    const val SCHEDULE = "entity.schedule"
    const val LOCATION_SINGULAR = "entity.location.singular"
    const val LOCATION_PLURAL = "entity.location.plural"
    const val SUPPLIER_SINGULAR = "entity.supplier.singular"
    const val SUPPLIER_PLURAL = "entity.supplier.plural"
    const val INVENTORY = "entity.inventory"
    const val REPORT = "entity.report"

    const val ACTION_CREATE_ITEM = "action.create_item"
    const val ACTION_CREATE_TRANSACTION = "action.create_transaction"
    const val ACTION_CREATE_CUSTOMER = "action.create_customer"
    const val ACTION_CREATE_APPOINTMENT = "action.create_appointment"

    const val NAV_CATALOG = "nav.catalog"
    const val NAV_TRANSACTIONS = "nav.transactions"
    const val NAV_CUSTOMERS = "nav.customers"
    const val NAV_CALENDAR = "nav.calendar"
    const val NAV_INVENTORY = "nav.inventory"
    const val NAV_STAFF = "nav.staff"
    const val NAV_REPORTS = "nav.reports"

    const val EMPTY_CATALOG = "empty.catalog"
    const val EMPTY_TRANSACTIONS = "empty.transactions"
    const val EMPTY_CUSTOMERS = "empty.customers"

    /**
     * Lists all 46 label keys by hand, so a newly declared key constant is missing from this set
     * until it is added here as well.
     */
    val ALL: Set<String> = setOf(
        ITEM_SINGULAR, ITEM_PLURAL, ITEM_VARIANT_SINGULAR, ITEM_VARIANT_PLURAL,
        CATALOG, CATEGORY_SINGULAR, CATEGORY_PLURAL,
        CUSTOMER_SINGULAR, CUSTOMER_PLURAL, STAFF_SINGULAR, STAFF_PLURAL,
        TRANSACTION_SINGULAR, TRANSACTION_PLURAL,
        TRANSACTION_LINE_SINGULAR, TRANSACTION_LINE_PLURAL,
        INVOICE_SINGULAR, INVOICE_PLURAL, PAYMENT_SINGULAR, PAYMENT_PLURAL,
        APPOINTMENT_SINGULAR, APPOINTMENT_PLURAL, SCHEDULE,
        LOCATION_SINGULAR, LOCATION_PLURAL, SUPPLIER_SINGULAR, SUPPLIER_PLURAL,
        INVENTORY, REPORT,
        ACTION_CREATE_ITEM, ACTION_CREATE_TRANSACTION, ACTION_CREATE_CUSTOMER, ACTION_CREATE_APPOINTMENT,
        NAV_CATALOG, NAV_TRANSACTIONS, NAV_CUSTOMERS, NAV_CALENDAR, NAV_INVENTORY, NAV_STAFF, NAV_REPORTS,
        EMPTY_CATALOG, EMPTY_TRANSACTIONS, EMPTY_CUSTOMERS,
        DEFAULT_CATEGORY_1, DEFAULT_CATEGORY_2, DEFAULT_CATEGORY_3, DEFAULT_CATEGORY_4,
    )

    /**
     * These are declared after ALL yet read by it. That works only because const values are
     * inlined at compile time, whereas a plain val here would still be null when ALL is built.
     */
    const val DEFAULT_CATEGORY_1 = "defaults.category.1"
    const val DEFAULT_CATEGORY_2 = "defaults.category.2"
    const val DEFAULT_CATEGORY_3 = "defaults.category.3"
    const val DEFAULT_CATEGORY_4 = "defaults.category.4"

    /**
     * Every member here also appears in ALL, so this set is a subset of it.
     */
    val COMPLIANCE_SENSITIVE: Set<String> = setOf(
        INVOICE_SINGULAR, INVOICE_PLURAL,
        PAYMENT_SINGULAR, PAYMENT_PLURAL,
    )
}
