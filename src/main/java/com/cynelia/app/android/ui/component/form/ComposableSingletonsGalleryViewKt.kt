/*
 * Keeps three fixed composable lambdas. The first draws GalleryView from GalleryData.mock() with
 * callbacks that ignore their input. The other two draw IconSelectorView with a different
 * drawable, one selected and one not.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.cynelia.app.android.R
import com.cynelia.app.models.form.data.GalleryData

internal object ComposableSingletonsGalleryViewKt {
    
    val `lambda-1`: @Composable () -> Unit = composableLambdaInstance(
        244012803,
        false,
        @Composable {
        GalleryView(modifier = Modifier, data = GalleryData.mock(), onChanged = { _ -> }, onAdd = {  })
    }) as @Composable () -> Unit
    
    val `lambda-2`: @Composable () -> Unit = composableLambdaInstance(
        1108558013,
        false,
        @Composable {
        IconSelectorView(icon = R.drawable.ic_pictures, selected = true, onSelect = {  })
    }) as @Composable () -> Unit
    
    /**
     * This makes the same call as lambda-2 but with selected set to false and the videos drawable,
     * so the two lambdas show both selector states side by side.
     */
    val `lambda-3`: @Composable () -> Unit = composableLambdaInstance(
        1959673056,
        false,
        @Composable {
        IconSelectorView(icon = R.drawable.ic_videos, selected = false, onSelect = {  })
    }) as @Composable () -> Unit
}
