/*
 * Renders a footer bar of one or two pill-shaped buttons and reports which one was tapped.
 * FooterView lays out an optional left button and a required right button in a row with a divider
 * line along its top edge. Each tap is forwarded to onInteraction as LEFT or RIGHT. DisplayButton
 * turns a ButtonData into a Material Button. Its fill or outline, label color and optional
 * trailing icon depend on the display mode and the enabled flag, with colors resolved through Tool
 * against the current LocalThemeMode.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.models.footer.FooterData
import com.cynelia.app.models.footer.FooterDataType
import com.cynelia.app.models.form.DisplayButtonSet
import com.cynelia.app.models.form.data.ButtonData

@Composable
fun FooterView(
    modifier: Modifier = Modifier,
    data: FooterData,
    onInteraction: (FooterDataType) -> Unit
) {
    // The color is read here because LocalThemeMode.current can only be read in composable scope,
    // and the drawWithContent lambda below runs in a DrawScope.
    val borderColor = LocalThemeMode.current.borderTopBottom

    val rowModifier = modifier
        .background(LocalThemeMode.current.bgPrimaryWhite)
        .drawWithContent {
            // Children are drawn first so the divider lands on top of them. Background comes
            // before this modifier and padding after it, so the line sits at the outer top edge (y
            // = 0), spans the full width and is 1 dp thick, outside the inner padding.
            drawContent()
            drawLine(
                color = borderColor,
                start = Offset(0f, 0f),
                end = Offset(size.width, 0f),
                strokeWidth = 1.dpf
            )
        }
        .padding(horizontal = spaceM, vertical = spaceM)

    val arrangement = Arrangement.spacedBy(spaceM)
    Row(
        modifier = rowModifier,
        horizontalArrangement = arrangement,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The left button appears only when data.left is non-null and keeps its natural width. Row
        // measures it first, so the right button's fillMaxWidth takes only the width that remains
        // after the spaceM gap, or the whole row when there is no left button.
        data.left?.let {
            DisplayButton(
                Modifier,
                data = it,
                function = { onInteraction(FooterDataType.LEFT) })
        }
        DisplayButton(
            modifier = Modifier.fillMaxWidth(),
            data = data.right,
            function = { onInteraction(FooterDataType.RIGHT) })

    }
}

@Composable
private fun DisplayButton(
    modifier: Modifier,
    data: ButtonData,
    function: () -> Unit
) {
    // This when has no else branch, so every DisplayButtonSet value needs its own case here. The
    // 99 dp corner radius yields a pill for any button shorter than 198 dp. The padding is added
    // after the background or border, so it insets the content inside the drawn shape instead of
    // shrinking the shape.
    val borderModifier = when (data.display) {
        DisplayButtonSet.FILL -> modifier.background(
            if (data.enabled) Tool.getColor(LocalThemeMode.current, data.colorSet)
            else LocalThemeMode.current.bgDisabled,
            shape =
            RoundedCornerShape(99.dp)
        )

        DisplayButtonSet.BORDER -> modifier.border(
            border = BorderStroke(
                1.dp,
                if (data.enabled) Tool.getColor(LocalThemeMode.current, data.colorSet)
                else LocalThemeMode.current.borderBright
            ), RoundedCornerShape(99.dp)
        )

    }.padding(horizontal = spaceM)



    // The container is transparent so the shape drawn by the modifier shows through. When
    // disabled, though, the container becomes bgDisabled, which also fills a BORDER button. Zero
    // content padding leaves the modifier's spaceM as the only horizontal inset.
    Button(
        onClick = function,
        modifier = borderModifier,
        enabled = data.enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = transparent,
            disabledContainerColor = LocalThemeMode.current.bgDisabled
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {

            // An enabled label takes its themed color from labelConfig, while a disabled one falls
            // back to labelTertiary regardless of config.
            Text(
                text = data.label,
                modifier = Modifier,
                color = if (data.enabled) Tool.getColor(LocalThemeMode.current, data.labelConfig.color) else
                    LocalThemeMode.current.labelTertiary,
                textAlign = TextAlign.Center,
                style = Tool.getStyle(data.labelConfig.fontSet),
            )
            // icon
            data.iconConfig?.let { cfg ->
                Icon(
                    painter = painterResource(Tool.getIcon(cfg.icon)),
                    contentDescription = "contentDescription",
                    Modifier.padding(start = spaceXS),
                    tint = LocalThemeMode.current.labelSecondary
                )
            }
        }
    }
}

@Composable
@Preview
fun FooterPreview() {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(spaceM),
        horizontalAlignment = Alignment.Start
    ) {
        // One footer is drawn for each FooterData.mocks entry, stacked vertically with spaceM
        // gaps.
        for (data in FooterData.mocks) {
            FooterView(
                modifier = Modifier.fillMaxWidth(),
                data = data,
                onInteraction = FooterViewFooterPreviewClosure1x1x1
            )
        }

    }
}
