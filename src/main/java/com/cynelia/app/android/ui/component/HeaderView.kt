/*
 * Draws a top app bar from a HeaderData: the title and an optional counter sit in a row, an
 * optional navigation icon sits at the start, and a list of trailing actions are shown as icons or
 * text labels. Taps go to the caller through onInteraction, which gets Close from the navigation
 * icon and ActionClick with the action's id from each action. Colours and text styles come from
 * the current LocalThemeMode, looked up through Tool. Whether a title is present decides whether
 * the bar is opaque and whether it can show a bottom separator.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.cynelia.app.android.extensions.dpf
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.extensions.isNotNullOrEmpty
import com.cynelia.app.models.header.HeaderActionType
import com.cynelia.app.models.header.HeaderData
import com.cynelia.app.models.header.HeaderDataType

@Composable
fun HeaderView(
    modifier: Modifier,
    data: HeaderData,
    onInteraction: (HeaderDataType) -> Unit,
) {
    val colors = LocalThemeMode.current
    // This flag controls three things: whether the title Text is shown, whether the separator can
    // be drawn, and whether the container is opaque or transparent.
    val hasTitle = data.title.isNotNullOrEmpty()

    // Bottom border
    val lineColor = colors.borderTopBottom
    // Apply the bottom border separator only for a titled header that has it enabled
    val lineModifier = if (hasTitle && data.hasSeparator) {
        // The content is drawn first and the line after it, so the line lies on top of the bar's
        // content along its bottom edge (y = size.height), from x = 0 to the full width.
        Modifier.drawWithContent {
            drawContent()
            drawLine(
                color = lineColor,
                start = Offset(0f, size.height),
                end = Offset(size.width, size.height),
                strokeWidth = 1.dpf,
            )
        }
    } else {
        // With no title or no separator, the plain Modifier adds nothing to the chain.
        Modifier
    }

    // The caller's modifier comes first, so its size and padding are applied before the separator
    // is drawn on the bar.
    val customModifier = modifier.then(lineModifier)

    // Disable default insets
    val windowInsets = WindowInsets(0, 0, 0, 0)

    // With zero window insets the bar leaves no room for the status bar, so the caller's layout
    // has to keep it clear of system bars.
    TopAppBar(
        title = {
            Row(
                modifier = modifier,
                horizontalArrangement = Arrangement.spacedBy(spaceXS),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if (hasTitle) {
                    // The `!!` below depends on hasTitle having already ruled out a null or empty
                    // title.
                    Text(
                        modifier = Modifier,
                        text = data.title!!,
                        color = Tool.getColor(LocalThemeMode.current, data.titleConfig.color),
                        style = Tool.getStyle(data.titleConfig.fontSet),
                        textAlign = TextAlign.Start
                    )
                }
                // The counter is shown whenever it is non-null, even if there is no title, and it
                // comes after the title in the row.
                data.counter?.let { counter ->
                    Text(
                        modifier = Modifier,
                        text = counter,
                        color = Tool.getColor(LocalThemeMode.current, data.counterConfig.color),
                        style = Tool.getStyle(data.counterConfig.fontSet),
                        textAlign = TextAlign.Start
                    )
                }
            }
        },
        modifier = customModifier,
        navigationIcon = {
            data.iconConfig?.let {
                // This icon appears only when iconConfig is set, and a tap always reports Close,
                // whatever icon is configured.
                Icon(
                    painter = painterResource(Tool.getIcon(it.icon)),
                    contentDescription = "contentDescription",
                    modifier = Modifier
                        .padding(spaceM)
                        .clickable(onClick = { onInteraction(HeaderDataType.Close) }),
                    tint = Tool.getColor(LocalThemeMode.current, it.color),
                )
            }
        },
        actions = {
            data.actions.forEach {
                // Each action reports an ActionClick with its own id, so the caller tells taps
                // apart by id.
                when (it) {
                    is HeaderActionType.Icon -> {
                        // An Icon action draws its configured icon, padded by spaceM so the tap
                        // target is larger than the glyph.
                        Icon(
                            painter = painterResource(Tool.getIcon(it.iconConfig.icon)),
                            contentDescription = "contentDescription",
                            modifier = Modifier
                                .padding(spaceM)
                                .clickable(onClick = { onInteraction(HeaderDataType.ActionClick(it.id)) }),
                            tint = Tool.getColor(LocalThemeMode.current, it.iconConfig.color),
                        )
                    }
                    is HeaderActionType.Value -> {
                        // A Value action shows its label as clickable text, using the same spaceM
                        // padding as the icon actions.
                        Text(
                            modifier = Modifier
                                .padding(spaceM)
                                .clickable(onClick = { onInteraction(HeaderDataType.ActionClick(it.id)) }),
                            text = it.label,
                            color = Tool.getColor(LocalThemeMode.current, it.labelConfig.color),
                            style = Tool.getStyle(it.labelConfig.fontSet),
                            textAlign = TextAlign.Start
                        )
                    }
                }
            }
        },
        windowInsets = windowInsets,
        colors = TopAppBarColors(
            containerColor = if (hasTitle) colors.bgPrimaryWhite else colors.otherTransparent,
            scrolledContainerColor = colors.bgPrimaryWhite,
            navigationIconContentColor = colors.labelPrimaryDark,
            titleContentColor = colors.labelPrimaryDark,
            actionIconContentColor = colors.bgPrimaryWhite,
        ),
    )
}

/*
 * Previews
 */

@Composable
fun HeaderPreview() {
    // The preview stacks the headers vertically with spaceM between them, so the variants can be
    // compared side by side.
    Column(
        verticalArrangement = Arrangement.spacedBy(spaceM),
        horizontalAlignment = Alignment.Start,
    ) {
        // Each mock HeaderData is drawn at full width with a no-op callback, so taps in the
        // preview do nothing.
        HeaderData.mocks.forEach { data ->
            HeaderView(
                modifier = Modifier.fillMaxWidth(),
                data = data,
                onInteraction = {}
            )
        }
    }
}
