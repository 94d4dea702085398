/*
 * Builds two fixed composable lambdas, each of which draws BlocView from a FormBloc built inline
 * with two label items. One lambda shows the bloc collapsed, with a down arrow and no counter. The
 * other shows it expanded, with an up arrow and the counter "5". Each lambda is made once through
 * composableLambdaInstance, using an integer key and false as its second argument. It is then cast
 * to a plain no-argument composable type so callers can invoke it directly. Both blocs share the
 * same inputs: a TITLE_L primary-dark heading, BODY_L_SEMI_BOLD primary-dark items and
 * FormBlocDesign.default().
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier

import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.FormBloc
import com.cynelia.app.models.form.FormBlocDesign
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.data.LabelData
import com.cynelia.app.models.form.item.FormLabel

/**
 * Because this is a Kotlin object, both properties are initialized on first access and return the
 * same instance on every read, so a recomposition reuses them rather than building new lambdas.
 * The blocs have ids 0 and 1. The item ids 0 and 1 start again inside each bloc, so an item id is
 * unique only within its own bloc's items list.
 */
internal object ComposableSingletonsFormBlocViewKt {
    // Collapsed bloc preview
    val `lambda-1`: @Composable () -> Unit =
        composableLambdaInstance(
            242180119,
            false,
        ) @Composable {
            // Only the icon, the missing counter and the id set this apart from the expanded preview,
            // so both items render with the same label style.
            BlocView(
                modifier = Modifier,
                bloc = FormBloc(
                    id = 0,
                    expandLabel = "Label",
                    expandConfig = LabelConfig(
                        fontSet = FontSet.TITLE_L,
                        color = ColorSet.Label.PRIMARY_DARK,
                    ),
                    labelIcon = "LabelIcon",
                    icon = IconSet.ARROW_DOWN,
                    items = listOf(
                        FormLabel(
                            id = 0,
                            data = LabelData(
                                "Item 1",
                                LabelConfig(
                                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                                    color = ColorSet.Label.PRIMARY_DARK,
                                ),
                            ),
                        ),
                        FormLabel(
                            id = 1,
                            data = LabelData(
                                "Item 2",
                                LabelConfig(
                                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                                    color = ColorSet.Label.PRIMARY_DARK,
                                ),
                            ),
                        ),
                    ),
                    formBlocDesign = FormBlocDesign.default(),
                ),
                onInteraction = ComposableSingletonsFormBlocViewKtClosure1x1,
                onExpand = ComposableSingletonsFormBlocViewKtClosure1x2,
            )
        } as @Composable () -> Unit

    // Expanded bloc preview with a size value
    val `lambda-2`: @Composable () -> Unit =
        composableLambdaInstance(
            -1113504790,
            false,
        ) @Composable {
            // Unlike the collapsed preview, this one passes the counter "5" and points the
            // icon up; its callbacks are inline no-op lambdas rather than shared closure objects.
            BlocView(
                modifier = Modifier,
                bloc = FormBloc(
                    id = 1,
                    expandLabel = "Label",
                    expandConfig = LabelConfig(
                        fontSet = FontSet.TITLE_L,
                        color = ColorSet.Label.PRIMARY_DARK,
                    ),
                    counter = "5",
                    labelIcon = "LabelIcon",
                    icon = IconSet.ARROW_UP,
                    items = listOf(
                        FormLabel(
                            id = 0,
                            data = LabelData(
                                "Item 1",
                                LabelConfig(
                                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                                    color = ColorSet.Label.PRIMARY_DARK,
                                ),
                            ),
                        ),
                        FormLabel(
                            id = 1,
                            data = LabelData(
                                "Item 2",
                                LabelConfig(
                                    fontSet = FontSet.BODY_L_SEMI_BOLD,
                                    color = ColorSet.Label.PRIMARY_DARK,
                                ),
                            ),
                        ),
                    ),
                    formBlocDesign = FormBlocDesign.default(),
                ),
                onInteraction = { },
                onExpand = { },
            )
        } as @Composable () -> Unit
}
