/*
 * Lists the kinds of lead edit; MESSAGE is the only constant.
 */
package com.cynelia.app.models.leads.edition

enum class LeadEditionEditType {
    MESSAGE;
}
