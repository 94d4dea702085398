/*
 * Names four lead contact kinds, with NONE listed beside email, mobile and phone.
 */
package com.cynelia.app.models.leads

enum class LeadContactType {
    NONE,
    EMAIL,
    MOBILE,
    PHONE
}
