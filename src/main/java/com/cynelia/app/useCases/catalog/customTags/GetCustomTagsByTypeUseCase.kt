/*
 * Loads custom tags of one type from user storage, giving each tag with an empty group the
 * dictionary's custom tags label as its group.
 */
package com.cynelia.app.useCases.catalog.customTags

import com.cynelia.app.Injector
import com.cynelia.app.datas.model.db.catalog.CustomTags
import com.cynelia.app.storage.dictionary.Dictionary
import com.cynelia.app.useCases.catalog.general.GetDictionaryLabelUseCase

class GetCustomTagsByTypeUseCase(
    private val getDictionaryLabelUseCase: GetDictionaryLabelUseCase = GetDictionaryLabelUseCase(),
) {
    operator fun invoke(type: Int): List<CustomTags> =
        Injector.Storage.userStorage.provideCustomTagsLocalStorage().getCustomTagsByType(type).map {
            // copy builds a new tag rather than changing the stored one, and tags that already
            // have a group pass through as they are.
            if (it.group.isEmpty()) it.copy(group = getDictionaryLabelUseCase(Dictionary.Labels.custom_tags)) else it
        }
}
