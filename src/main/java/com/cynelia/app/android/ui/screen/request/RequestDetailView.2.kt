package com.cynelia.app.android.ui.screen.request

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodySMedium
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.titleML
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.ButtonData
import com.cynelia.app.models.request.RequestClassificationType
import com.cynelia.app.models.request.RequestStatus
import com.cynelia.app.models.request.RequestStatusType
import com.cynelia.app.models.request.detail.RequestAction
import com.cynelia.app.models.request.detail.RequestClassification
import com.cynelia.app.models.request.detail.RequestContact
import com.cynelia.app.models.request.detail.RequestCrossings
import com.cynelia.app.models.request.detail.RequestDetailTabItem
import com.cynelia.app.models.request.detail.RequestLastAction
import com.cynelia.app.screen.common.requests.detail.CrossingColor
import com.cynelia.app.screen.common.requests.detail.RequestDetailState

/**
 * Lays out four header cards in two rows of two, each weighted equally; the last action and action
 * count cards both invoke onClickHisto.
 */
@Composable
fun HeaderCards(
    modifier: Modifier = Modifier,
    onClickClassification: () -> Unit = RequestDetailViewHeaderCardsClosure,
    onClickHisto: () -> Unit = RequestDetailViewHeaderCardsClosure2,
    onClickCrossings: () -> Unit = RequestDetailViewHeaderCardsClosure3,
    // Sample state used when none is provided
    state: RequestDetailState = RequestDetailState(
        RequestContact("Camille Durand", true, true, true),
        "#12134",
        "12134",
        RequestClassification("CLASSIFICATION", "Peu actif", RequestClassificationType.VERY_LOW),
        RequestStatus("Status", RequestStatusType.ACTIVE),
        RequestCrossings("crossing", "5"),
        CrossingColor.Green,
        RequestLastAction("derni\u00e8re actio", "16/05/2024"),
        RequestAction("historique", "12"),
        RequestDetailTabItem.Request("Demande"),
        emptyList(),
        button = ButtonData(
            "blabla",
            LabelConfig(),
            IconConfig(IconSet.CROSSING, ColorSet.Neutral.BLACK),
            display = DisplayButtonSet.BORDER
        )
    )
) {
    // Exhaustive over RequestClassificationType, so adding a type fails compilation here until it
    // gets a colour; VERY_ACTIVE and ACTIVE share the brand colour and differ only in text colour.
    val classificationBgColor = when(state.classification.type) {
        RequestClassificationType.VERY_ACTIVE, RequestClassificationType.ACTIVE -> LocalThemeMode.current.brandPrimary
        RequestClassificationType.NORMAL -> LocalThemeMode.current.labelSecondary
        RequestClassificationType.LOW -> LocalThemeMode.current.otherBlue
        RequestClassificationType.VERY_LOW -> LocalThemeMode.current.otherBlueDark
        RequestClassificationType.UNINFORMED -> LocalThemeMode.current.labelTertiary
    }

    // Only ACTIVE and LOW get black text, matching their lighter chip backgrounds; every other
    // type, including any type added later, falls to white.
    val classificationTextColor = when(state.classification.type) {
        RequestClassificationType.ACTIVE, RequestClassificationType.LOW -> LocalThemeMode.current.neutralBlack
        else -> LocalThemeMode.current.neutralWhite
    }

    // Crossing colour tints the count text itself rather than a background, despite the variable
    // name.
    val crossingBgColor = when(state.crossingValueColor) {
        CrossingColor.Green -> LocalThemeMode.current.brandPrimary
        CrossingColor.Orange -> LocalThemeMode.current.otherGold
        CrossingColor.Red -> LocalThemeMode.current.functionalError
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = spaceM
        )
    ) {
        // Each card takes weight 1f within the row, so the two cards split the width remaining
        // after the spaceM gap evenly.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                space = spaceM
            )
        ) {
            // ---- Request Classification Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.classification.label,
                onClick = onClickClassification
            ) {
                // Radius 99.dp is larger than half the chip's height, so the corners clamp and the
                // surface renders as a pill whatever the text length.
                Surface(modifier = Modifier.padding(bottom = spaceXS), shape = RoundedCornerShape(99.dp), color = classificationBgColor) {
                    RequestDetailViewHeaderCardsClosure4x1x1x1(state, classificationTextColor)
                }
            }
            // ---- Request Crossings Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.crossings.label,
                onClick = onClickCrossings
            ) {
                // Crossing value is shown as text as given, e.g. "5", with no numeric parsing, so
                // any string the state carries is displayed.
                Text(
                    modifier = Modifier.padding(bottom = spaceXS),
                    text = state.crossings.value,
                    style = bodyLSemiBold,
                    color = crossingBgColor
                )
            }
        }

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                space = spaceM
            )
        ) {
            // ---- Request Last Action Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.lastAction.label,
                onClick = onClickHisto
            ) {
                Text(
                    modifier = Modifier.padding(bottom = spaceXS),
                    text = state.lastAction.value,
                    style = titleML,
                    color = LocalThemeMode.current.labelPrimaryDark
                )
            }
            // ---- Request Action Card
            HeaderCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                label = state.actions.label,
                onClick = onClickHisto
            ) {
                Text(
                    modifier = Modifier.padding(bottom = spaceXS),
                    text = state.actions.value,
                    style = bodyLSemiBold,
                    color = LocalThemeMode.current.labelPrimaryDark
                )
            }
        }
    }
}

/**
 * Shared card shell: grey disabled-style background, whole card clickable, secondary label on top
 * and caller content below, both centred.
 */
@Composable
fun HeaderCard(
    modifier: Modifier = Modifier,
    label: String = "Test label",
    onClick: () -> Unit = RequestDetailViewHeaderCardClosure,
    element: @Composable () -> Unit
) {
    Column(
        modifier = modifier
            .height(81.dp)
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = { onClick() })
            .background(LocalThemeMode.current.bgDisabled),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.padding(vertical = spaceXS),
            text = label,
            style = bodySMedium,
            color = LocalThemeMode.current.labelSecondary
        )

        // Content is placed after the label, so the label always sits above it; the card does not
        // constrain what the content draws beyond the fixed height.
        element()
    }
}
