/*
 * Shows a looping Lottie loading animation centred horizontally and vertically in all the space
 * its parent allows, plus a preview that renders it unchanged.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.cynelia.app.android.R

@Composable
fun LoadingView() {
    // The composition is loaded from the raw loader resource and remembered across recompositions;
    // while it is still loading, the delegated value is null.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loader))
    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // IterateForever keeps the animation repeating for as long as this view stays in
        // composition.
        LottieAnimation(
            composition = composition,
            modifier = Modifier.height(64.dp),
            iterations = LottieConstants.IterateForever,
        )
    }
}

@CustomPreview
@Composable
fun LoadingPreview() {
    LoadingView()
}
