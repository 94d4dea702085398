/*
 * Pairs each sticky dialog kind with a dictionary-label title and its choices, both taken from
 * SharedCommon.Lists.
 */
package com.cynelia.app.models.general.dialogList

import com.cynelia.app.SharedCommon
import com.cynelia.app.models.common.ChoiceSticky
import com.cynelia.app.storage.dictionary.Dictionary

/**
 * Enum arguments are evaluated once, when the class is initialized, so title and list keep what
 * SharedCommon.Lists returned then.
 */
enum class NewDialogListStickyType (val title: String, val list: List<ChoiceSticky>){
    PRODUCT_EDITION_CATEGORY(
        SharedCommon.Lists.getDictionaryLabelUseCase(Dictionary.Labels.your_category),
        SharedCommon.Lists.productEditionCategory
    ),
    PRODUCT_EDITION_TYPE(
        SharedCommon.Lists.getDictionaryLabelUseCase(Dictionary.Labels.your_type),
        SharedCommon.Lists.productEditionType
    ),
    PRODUCT_EDITION_STEP(
        SharedCommon.Lists.getDictionaryLabelUseCase(Dictionary.Labels.your_status),
        SharedCommon.Lists.productEditionStep
    ),
}
