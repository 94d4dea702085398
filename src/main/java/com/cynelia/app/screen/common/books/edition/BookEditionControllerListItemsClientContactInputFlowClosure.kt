/*
 * Identity mapping for the contact input item, returning it with no change or side effect.
 */
package com.cynelia.app.screen.common.books.edition

import com.cynelia.app.models.form.item.FormInput

object BookEditionControllerListItemsClientContactInputFlowClosure : (FormInput) -> FormInput {
    override fun invoke(contactInputItem: FormInput): FormInput {
        return contactInputItem
    }
}
