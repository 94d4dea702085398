package com.cynelia.app.models.form.data

/**
 * The input parameters of a form field: the same class as the common one.
 */
typealias EditParams = com.cynelia.app.models.common.EditParams
