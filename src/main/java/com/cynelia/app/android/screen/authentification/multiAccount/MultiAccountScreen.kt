/*
 * Renders MultiAccountState and turns taps into MultiAccountInteraction for the caller. The title,
 * the edit-mode subtitle and an optional banner sit above a three-column grid, with the mode
 * button below and a spinner drawn over everything while loading. GridItem draws one profile, and
 * the type of each entry decides both its picture and the interaction its tap sends.
 */
package com.cynelia.app.android.screen.authentification.multiAccount

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.bodyMSemiBold
import com.cynelia.app.android.ui.design.spaceL
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.titleL
import com.cynelia.app.models.multiAccount.MultiAccount
import com.cynelia.app.models.multiAccount.MultiAccountType
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountInteraction
import com.cynelia.app.screen.authentification.multiAccount.MultiAccountState

/**
 * The stored profiles as a grid: a tap on a profile loads it, on "add" opens login, and in edit
 * mode on a profile asks to remove it. The bottom button enters or leaves edit mode.
 */
@Composable
fun MultiAccountScreen(state: MultiAccountState, onInteraction: (MultiAccountInteraction) -> Unit) {
    val theme = LocalThemeMode.current
    // A Box, so the loading spinner can be drawn centred over the column.
    Box(modifier = Modifier.fillMaxSize().background(theme.bgPrimaryWhite)) {
        Column(
            modifier = Modifier.fillMaxSize().padding(spaceL),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(spaceM),
        ) {
            Text(text = state.title, style = titleL, color = theme.labelPrimaryDark, textAlign = TextAlign.Center)
            if (state.editMode) {
                // The subtitle appears only in edit mode.
                Text(text = state.subTitle, style = bodyMRegular, color = theme.labelSecondary, textAlign = TextAlign.Center)
            }
            // The banner is a pair: first is its title and second its text.
            state.banner?.let { Banner(title = it.first, texte = it.second) }
            // weight(1f) gives the grid all the height left by the title, subtitle, banner and
            // button, so the button stays at the bottom and the grid scrolls. With fixed columns,
            // 7 profiles fill 3 rows of 3, 3 and 1.
            LazyVerticalGrid(
                modifier = Modifier.weight(1f).fillMaxWidth(),
                columns = GridCells.Fixed(3),
                verticalArrangement = Arrangement.spacedBy(spaceM),
                horizontalArrangement = Arrangement.spacedBy(spaceS),
            ) {
                items(state.accountList) { profile ->
                    GridItem(profile = profile, onClick = {
                        onInteraction(
                            when (profile.type) {
                                MultiAccountType.Add -> MultiAccountInteraction.AddAccount
                                MultiAccountType.Remove -> MultiAccountInteraction.ConfirmRemove(profile.id)
                                MultiAccountType.Profil -> MultiAccountInteraction.LoadAccount(profile.id)
                            }
                        )
                    })
                }
            }
            // The button is hidden when buttonLabel is null.
            state.buttonLabel?.let { label ->
                OutlinedButton(
                    modifier = Modifier.fillMaxWidth(),
                    onClick = { onInteraction(if (state.editMode) MultiAccountInteraction.Terminate else MultiAccountInteraction.EditProfil) },
                ) {
                    Text(text = label, style = bodyLSemiBold, color = theme.labelPrimaryDark)
                }
            }
        }
        if (state.loading) {
            // The spinner is drawn last, over the grid, while state.loading holds.
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = theme.brandPrimary)
        }
    }
}

/**
 * One profile: its picture (or a placeholder), the "add" or "remove" sign, and its label under it.
 * The current profile is circled.
 */
@Composable
internal fun GridItem(profile: MultiAccount, onClick: () -> Unit) {
    val theme = LocalThemeMode.current
    Column(
        modifier = Modifier.clickable(onClick = onClick).padding(spaceS),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(spaceS),
    ) {
        // The border is always 2 dp wide. For a profile that is not current it takes the
        // background colour and is invisible, so the circle keeps the same size either way.
        Box(
            modifier = Modifier
                .size(72.dp)
                .clip(CircleShape)
                .background(theme.bgSecondary)
                .border(2.dp, if (profile.isCurrent) theme.brandPrimary else theme.bgSecondary, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            // Add and Remove draw fixed content. A profile whose imageUrl is null or empty falls
            // back to the placeholder; otherwise Coil loads the image, cropped to fill the circle.
            when (profile.type) {
                MultiAccountType.Add -> ComposableSingletonsMultiAccountScreenKtClosure2()
                MultiAccountType.Remove -> ComposableSingletonsMultiAccountScreenKtClosure3()
                MultiAccountType.Profil ->
                    if (profile.imageUrl.isNullOrEmpty()) ContactAvatar()
                    else AsyncImage(model = profile.imageUrl, contentDescription = null, contentScale = ContentScale.Crop, modifier = Modifier.fillMaxSize())
            }
        }
        // The label is centred under the circle.
        Text(text = profile.label, style = bodyMSemiBold, color = theme.labelPrimaryDark, textAlign = TextAlign.Center)
    }
}

/**
 * The placeholder of a profile without a picture.
 */
@Composable
internal fun ContactAvatar() {
    // Draws the fixed placeholder content held by
    // ComposableSingletonsMultiAccountScreenKtClosure4.
    ComposableSingletonsMultiAccountScreenKtClosure4()
}

/**
 * The notice shown when no more profiles can be added.
 */
@Composable
internal fun Banner(title: String, texte: String) {
    val theme = LocalThemeMode.current
    // The notice is a rounded box in the information background colour, with the title above the
    // text.
    Column(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(8.dp)).background(theme.infoBgBlue).padding(spaceM),
        verticalArrangement = Arrangement.spacedBy(spaceS),
    ) {
        Text(text = title, style = bodyMSemiBold, color = theme.labelPrimaryDark)
        Text(text = texte, style = bodyMRegular, color = theme.labelSecondary)
    }
}
