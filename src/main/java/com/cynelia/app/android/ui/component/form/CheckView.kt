/*
 * Renders a set of choices as checkbox rows or pill chips, laid out as a wrapping flow, a vertical
 * column or a horizontally scrolling row. CheckView chooses the container from data.disposition
 * and hands the choices to Items. Items works out each choice's checked and enabled state and
 * delegates to CheckItem or ChipItem according to data.display. Nothing is stored here: taps are
 * reported to the caller as a choice id through onCheck or onEdit, and the caller must supply new
 * CheckData for the change to show. Only the horizontal layout holds local state, the measured
 * item offsets it uses to scroll to the selection.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLRegular
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceS
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.transparent
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.form.DisplayCheckSet
import com.cynelia.app.models.form.DispositionSet
import com.cynelia.app.models.form.data.CheckData
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * Stateless entry point; dispositions other than FLOW, VERTICAL and HORIZONTAL draw nothing.
 */
@Composable
fun CheckView(
  modifier: Modifier,
  data: CheckData,
  onCheck: (String) -> Unit,
  onEdit: (String) -> Unit,
) {
  when (data.disposition) {
    // Wrapped lines are spaced by spaceM only for chips; check rows wrap with no vertical gap.
    DispositionSet.FLOW ->
      FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spaceM),
        verticalArrangement =
          Arrangement.spacedBy(
            if (data.display == DisplayCheckSet.CHIP) spaceM else 0.dp
          )
      ) {
        // vertical = false keeps check rows at their own width so several fit on one line, and it
        // also suppresses the leading icon.
        Items(
          data.display,
          data.labels,
          data.selectedIds,
          data.disabledIds,
          data.enabled,
          onCheck,
          onEdit,
          false,
          data.editable,
        )
      }
    // Choices stack one per line, close together at spaceXS.
    DispositionSet.VERTICAL -> {
      Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(spaceXS),
        horizontalAlignment = Alignment.Start
      ) {
        // vertical = true makes each check row fill the width, lets the label take the spare space
        // and shows the leading icon when the choice has one.
        Items(
          data.display,
          data.labels,
          data.selectedIds,
          data.disabledIds,
          data.enabled,
          onCheck,
          onEdit,
          true,
          data.editable
        )
      }
    }
    // Choices sit in one scrollable line, and the view scrolls so the first selected choice comes
    // into view.
    DispositionSet.HORIZONTAL -> {
      val scrollState = rememberScrollState()
      // Maps a label index to that item's x position in pixels inside the Row. It is filled during
      // layout, so it is empty until the first layout pass.
      val itemOffsets = remember { mutableStateMapOf<Int, Int>() }

      // Scroll towards the first selected choice whenever the selection changes
      LaunchedEffect(data.selectedIds) {
        // With nothing selected the scroll position is left where it is.
        if (data.selectedIds.isEmpty()) return@LaunchedEffect
        val index = data.labels.indexOfFirst { data.selectedIds.contains(it.id) }
        // The index is mapped to the measured pixel offset of that item once it has been laid out.
        // If no label matches a selected id, indexOfFirst returns -1 and no offset is found.
        val offset = snapshotFlow { itemOffsets[index] }.filterNotNull().first()
        // scrollTo takes pixels, so the item's left edge moves to the viewport's left edge; an
        // item measured at x = 420 gives a scroll of 420. The effect is keyed on selectedIds, so a
        // new selection cancels a pending wait and starts again.
        scrollState.scrollTo(offset)
      }
      Row(
        modifier = modifier.horizontalScroll(scrollState),
        horizontalArrangement = Arrangement.spacedBy(spaceXS),
        verticalAlignment = Alignment.CenterVertically
      ) {
        // Together with the trailing spacer, this insets the first and last items from the edges
        // while they scroll.
        Spacer(modifier = Modifier.width(spaceXS))
        // Each choice gets its own Box so its offset can be recorded under its index. Items then
        // receives a one-element list, and editing is always off in this layout.
        data.labels.forEachIndexed { i, choice ->
          Box(
            Modifier.onGloballyPositioned { itemOffsets[i] = it.positionInParent().x.toInt() }
          ) {
            Items(
              data.display,
              listOf(choice),
              data.selectedIds,
              data.disabledIds,
              data.enabled,
              onCheck,
              onEdit,
              true,
              false,
            )
          }
        }
        Spacer(modifier = Modifier.width(spaceXS))
      }
    }

    else -> {}
  }
}

/**
 * Choices are matched by id membership in the lists, so ids that appear in selectedIds or
 * disabledIds but not in choices have no effect. Display values other than CHECK and CHIP render
 * nothing.
 */
@Composable
fun Items(
  display: DisplayCheckSet,
  choices: List<Choice>,
  selectedIds: List<String>,
  disabledIds: List<String>,
  enabled: Boolean,
  onCheck: (String) -> Unit,
  onEdit: (String) -> Unit,
  vertical: Boolean,
  editable: Boolean,
) {
  for (choice in choices) {
    val isChecked = selectedIds.contains(choice.id)
    // A choice is disabled if the whole set is disabled or if its id is listed in disabledIds.
    val isEnabled = enabled && !disabledIds.contains(choice.id)
    when (display) {
      DisplayCheckSet.CHECK -> {
        CheckItem(choice, isChecked, isEnabled, onCheck, onEdit, vertical, editable)
      }
      DisplayCheckSet.CHIP -> {
        ChipItem(choice, isChecked, isEnabled, onCheck)
      }
      else -> {}
    }
  }
}

/**
 * The Checkbox below is passed enabled = false, so taps on the row are handled by the row's
 * clickable, which reports the id only while the item is enabled.
 */
@Composable
fun CheckItem(
  choice: Choice,
  isChecked: Boolean,
  enabled: Boolean,
  onCheck: (String) -> Unit,
  onEdit: (String) -> Unit,
  vertical: Boolean,
  editable: Boolean,
) {
  val theme = localThemeMode.current
  Row(
    modifier =
      Modifier.run { if (vertical) fillMaxWidth() else this }.clickable {
        if (enabled) {
          onCheck(choice.id)
        }
      },
    horizontalArrangement = Arrangement.spacedBy(spaceXS),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    val iconConfig = choice.iconConfig
    // The icon's tint falls back to labelTertiary when the item is disabled.
    if (vertical && iconConfig != null) {
      Icon(
        painter = painterResource(Tool.getIcon(iconConfig.icon)),
        contentDescription = "contentDescription",
        modifier = Modifier.padding(end = spaceM),
        tint =
          if (enabled) {
            Tool.getColor(theme, iconConfig.color)
          } else {
            theme.labelTertiary
          },
      )
    }
    // In vertical mode weight(1f) stretches the label, which pushes the edit icon and the checkbox
    // to the row's end.
    Text(
      choice.name,
      modifier = Modifier.run { if (vertical) weight(1f) else this },
      color =
        if (enabled) {
          if (isChecked) theme.labelPrimaryDark else theme.labelSecondary
        } else theme.labelTertiary,
      style = if (isChecked) bodyLSemiBold else bodyLRegular,
    )

    // Only a checked, editable choice shows the edit icon. The icon has its own clickable, so
    // tapping it calls onEdit and not the row's onCheck.
    if (editable && isChecked) {
      Icon(
        imageVector = ImageVector.vectorResource(id = R.drawable.ic_edit),
        contentDescription = "contentDescription",
        modifier = Modifier.clickable { onEdit(choice.id) },
        tint =
          if (enabled) {
            theme.labelSecondary
          } else theme.labelTertiary,
      )
      // Draws a 1 by 24 dp vertical divider between the edit icon and the checkbox.
      Box(
        Modifier.width(1.dp).height(24.dp).background(color = theme.borderBright),
      )
    }
    Checkbox(
      checked = isChecked,
      onCheckedChange = { if (enabled) onCheck(choice.id) },
      modifier = Modifier.padding(spaceXS),
      enabled = false,
      colors =
        CheckboxDefaults.colors(
          checkedColor =
            if (enabled) {
              theme.brandPrimary
            } else {
              theme.bgTertiary
            },
          uncheckedColor =
            if (enabled) {
              theme.borderDusky
            } else {
              theme.labelTertiary
            },
          checkmarkColor =
            if (enabled) {
              theme.neutralBlack
            } else {
              theme.labelTertiary
            },
        ),
    )
  }
}

/**
 * The 99 dp corner radius is far larger than half the chip's height, so the ends are fully round.
 * The fill is bgDisabled when disabled, brandPrimary when checked and transparent otherwise.
 */
@Composable
private fun ChipItem(
  choice: Choice,
  isChecked: Boolean,
  enabled: Boolean,
  onChecked: (String) -> Unit,
) {
  val theme = localThemeMode.current
  Text(
    text = choice.name,
    modifier =
      Modifier.background(
          color =
            if (!enabled) {
              theme.bgDisabled
            } else if (isChecked) {
              theme.brandPrimary
            } else transparent,
          shape = RoundedCornerShape(99.dp),
        )
        .border(
          border = BorderStroke(
            if (!enabled && !isChecked) 1.dp else 0.dp,
            color = theme.borderBright
          ),
          shape = RoundedCornerShape(99.dp),
        )
        .run {
          // Here clickable is applied before padding, so the padded area also responds to taps.
          if (enabled) {
            wrapContentSize().clickable { onChecked(choice.id) }.padding(horizontal = spaceM, vertical = spaceS)
          } else {
            // Consume clicks without any ripple indication
            val interactionSource = remember { MutableInteractionSource() }
            // A disabled chip still consumes the tap, but with no ripple and no callback.
            clickable(
              interactionSource = interactionSource,
              indication = null,
              onClick = {},
            ).padding(horizontal = spaceM, vertical = spaceS)
          }
        },
    color =
      if (!enabled) {
        theme.labelTertiary
      } else {
        if (isChecked) theme.neutralBlack else theme.labelSecondary
      },
    style = if (enabled) bodyLSemiBold else bodyLRegular,
  )
}

/**
 * The labels list is empty, so the preview shows only the background, even though selectedIds
 * lists two ids.
 */
@Preview
@Composable
fun CheckPreview() {
  DeviceThemeModeProvider {
    Column(modifier = Modifier.background(localThemeMode.current.neutralWhite)) {
      CheckView(
        Modifier.padding(spaceM).fillMaxWidth(),
        CheckData(
          enabled = true,
          selectedIds = listOf("id_1", "id_2"),
          disabledIds = listOf(),
          labels = listOf(),
          disposition = DispositionSet.FLOW,
          display = DisplayCheckSet.CHECK,
          editable = false
        ),
        {},
        {},
      )
    }
  }
}
