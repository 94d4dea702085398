/*
 * Maps a CustomTags entry to the string form of its name, matching the transform signature
 * joinToString expects.
 */
package com.cynelia.app.screen.common.requests.detail.information

import com.cynelia.app.datas.model.db.catalog.CustomTags

internal object RequestInformationControllerGetFirstBlocListItemsClosure7 : (CustomTags) -> CharSequence {
    override fun invoke(it: CustomTags): CharSequence{
        return it.name.toString()
    }
}
