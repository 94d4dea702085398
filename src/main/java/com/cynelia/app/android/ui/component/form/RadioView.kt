/*
 * Draws a single-choice list of options from a RadioData and reports the id of a tapped option
 * through onClick. RadioView chooses the container from the disposition: a wrapping flow, a
 * vertical column or a sideways-scrolling row. Items then walks the labels and draws each one as a
 * radio row or as a chip, depending on the display. An option counts as selected when
 * data.selectedId contains its id, and nothing here holds selection state, so a tap only shows
 * once the caller passes in updated data. The enabled flag sets the colours and decides whether
 * taps reach onClick.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.PreviewDynamicColors
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.DisplayRadioSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.data.RadioData

@Composable
fun RadioView(
    modifier: Modifier,
    data: RadioData,
    onClick: (String) -> Unit
) {
    // Any disposition other than these three falls to the else branch and draws nothing.
    when (data.disposition) {
        DispositionSet.FLOW ->
            FlowRow(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(spaceM)
            ) {
                Items(data, onClick)
            }

        DispositionSet.VERTICAL ->
            Column(
                modifier = modifier,
                verticalArrangement = when (data.display) {
                    // In SEPARATOR display the rows get no gap, so the dividers drawn by Items are
                    // the only separation between them. Every other display gets spaceM gaps.
                    DisplayRadioSet.SEPARATOR -> Arrangement.Center
                    else -> Arrangement.spacedBy(spaceM)
                },
                horizontalAlignment = Alignment.Start
            ) {
                Items(data, onClick)
            }

        DispositionSet.HORIZONTAL ->
            Row(
                modifier = modifier.horizontalScroll(rememberScrollState()),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(spaceXS)
            ) {
                Items(data, onClick)
            }

        else -> {}
    }
}

@Composable
private fun Items(
    data: RadioData,
    onClick: (String) -> Unit
) {
    // RADIO, BORDER and SEPARATOR all use RadioItem, and CHIP uses ChipItem. Any other display
    // value draws nothing for that choice, though the divider check below still runs.
    data.labels.forEachIndexed { index, choice ->
        val isSelected = data.selectedId.contains(choice.id)
        when (data.display) {
            DisplayRadioSet.RADIO -> RadioItem(choice, data, isSelected, onClick)
            DisplayRadioSet.BORDER -> RadioItem(choice, data, isSelected, onClick)
            DisplayRadioSet.CHIP -> ChipItem(choice, data, isSelected, onClick)
            DisplayRadioSet.SEPARATOR -> RadioItem(choice, data, isSelected, onClick)
            else -> {}

        }
        // Dividers go only between items. With three labels, indices 0 and 1 each get one and
        // index 2 does not, which gives two lines. An empty label list draws nothing.
        if (data.display == DisplayRadioSet.SEPARATOR && index < data.labels.size - 1) {
            HorizontalDivider(thickness = 1.dp, color = localThemeMode.current.borderBright)
        }
    }
}

@Composable
private fun RadioItem(
    choice: Choice,
    data: RadioData,
    isSelected: Boolean,
    onClick: (String) -> Unit
) {
    // Full width and the BORDER outline apply only in VERTICAL disposition. In flow or horizontal
    // layouts the row wraps its content, and BORDER then looks the same as RADIO.
    val isVertical = data.disposition == DispositionSet.VERTICAL

    // clickable comes last in the chain, so the whole bordered and padded area responds to taps.
    // With enabled false it is switched off, and the RadioButton also ignores its own clicks, so
    // onClick never fires.
    Row(
        modifier = Modifier
            .then(
                if (isVertical) {
                    Modifier
                        .fillMaxWidth()
                        .then(
                            if (data.display == DisplayRadioSet.BORDER) {
                                // The border is applied before the padding, so the outline wraps
                                // the padded content. A selected option gets a brandPrimary
                                // outline and the others get borderBright.
                                Modifier
                                    .border(
                                        border = BorderStroke(
                                            width = 1.dp,
                                            color = if (isSelected) localThemeMode.current.brandPrimary else localThemeMode.current.borderBright
                                        ),
                                        shape = RoundedCornerShape(spaceXS)
                                    )
                                    .padding(horizontal = spaceM, vertical = spaceXS)
                            } else {
                                Modifier
                            }
                        )
                } else {
                    Modifier
                }
            ).clickable(enabled = data.enabled) { onClick(choice.id) },
        horizontalArrangement = Arrangement.spacedBy(0.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // In vertical layout the text takes weight 1f, which pushes the radio button to the right
        // edge of the full-width row.
        Text(
            modifier = if (isVertical) Modifier.weight(1f) else Modifier,
            text = choice.name,
            color = when (data.enabled) {
                // When enabled, a selected label uses labelPrimaryDark and an unselected one uses
                // labelSecondary. A disabled label is labelTertiary whether selected or not, but
                // it still turns semibold when selected.
                true -> if (isSelected) localThemeMode.current.labelPrimaryDark else localThemeMode.current.labelSecondary
                false -> localThemeMode.current.labelTertiary
            },
            style = when (isSelected) {
                true -> bodyLSemiBold
                false -> bodyLRegular
            }
        )
        // RadioButton gets no enabled flag, so the disabled colours are never used. The
        // enabled-dependent selectedColor and unselectedColor carry the greyed look, and clicks
        // are ignored when data.enabled is false.
        RadioButton(
            selected = isSelected,
            onClick = {
                if (data.enabled) onClick(choice.id)
            },
            colors = RadioButtonDefaults.colors(
                selectedColor = if (data.enabled) localThemeMode.current.brandPrimary else localThemeMode.current.labelTertiary,
                unselectedColor = if (data.enabled) localThemeMode.current.labelSecondary else localThemeMode.current.labelTertiary,
                disabledSelectedColor = if (data.enabled) localThemeMode.current.labelTertiary else localThemeMode.current.labelTertiary,
                disabledUnselectedColor = if (data.enabled) localThemeMode.current.labelTertiary else localThemeMode.current.labelTertiary
            )
        )
    }
}

@Composable
private fun ChipItem(
    choice: Choice,
    data: RadioData,
    isSelected: Boolean,
    onClick: (String) -> Unit
) {
    // The modifier order matters: the fill is drawn first, then the outline on top, then padding
    // inside both, then the tap area. RoundedCornerShape(99.dp) gives a pill outline at normal
    // chip heights.
    Text(
        modifier = Modifier
            .background(
                shape = RoundedCornerShape(99.dp),
                color = when (data.enabled) {
                    false -> localThemeMode.current.bgDisabled
                    // An enabled chip is filled with brandPrimary when selected and left
                    // transparent otherwise. A disabled chip always gets bgDisabled.
                    true -> if (isSelected) localThemeMode.current.brandPrimary else transparent
                }
            )
            .border(
                border = BorderStroke(
                    width = if (!data.enabled && !isSelected) 1.dp else 0.dp,
                    color = localThemeMode.current.borderBright
                ),
                shape = RoundedCornerShape(99.dp)
            )
            .padding(horizontal = spaceM, vertical = spaceS)
            .clickable {
                // A disabled chip swallows the tap here instead of reporting it, as RadioItem does.
                if (data.enabled) onClick(choice.id)
            },
        text = choice.name,
        color = when (data.enabled) {
            // A disabled chip uses labelTertiary text. An enabled chip uses neutralBlack on the
            // selected fill and labelSecondary otherwise. The border above is 1.dp only for a chip
            // that is both disabled and unselected, so enabled chips show no outline.
            false -> localThemeMode.current.labelTertiary
            true -> if (isSelected) localThemeMode.current.neutralBlack else localThemeMode.current.labelSecondary
        },
        style = when (data.enabled) {
            // Chip weight follows the enabled flag, not selection, so every enabled chip is
            // semibold. RadioItem instead sets its weight from selection.
            true -> bodyLSemiBold
            false -> bodyLRegular
        }
    )
}

@PreviewLightDark
@PreviewDynamicColors
@PreviewScreenSizes
@PreviewFontScale
@Composable
fun RadioPreview() {
    // The components read localThemeMode.current for every colour, so they must sit inside a
    // provider like this one.
    DeviceThemeModeProvider {
        val onClick = { id: String -> }
    }
}
