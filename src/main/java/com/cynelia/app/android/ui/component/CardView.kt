/*
 * Wraps composable content in a full-width Material 3 card with 8dp rounded corners, 3dp elevation
 * and a background taken from the current theme mode.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.localThemeMode

@Composable
fun CardView(modifier: Modifier, content:@Composable ()->Unit){
    Card(
        modifier = modifier.fillMaxWidth(),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(containerColor = localThemeMode.current.bgPrimaryWhite),
        elevation = CardDefaults.cardElevation(defaultElevation = 3.dp)
    ){
        content()
    }
}
