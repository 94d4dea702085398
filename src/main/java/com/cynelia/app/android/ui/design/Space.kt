/*
 * Spacing scale in dp: 2, 4, 8 and 16 each double the step before, then 24 is the largest step.
 */
package com.cynelia.app.android.ui.design

import androidx.compose.ui.unit.dp

val spaceXXS = 2.dp
val spaceXS = 4.dp
val spaceS = 8.dp
val spaceM = 16.dp
val spaceL = 24.dp
