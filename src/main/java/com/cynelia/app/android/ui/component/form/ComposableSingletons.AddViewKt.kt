/*
 * Renders AddView four times with fixed sample values, one composable lambda per case: an empty
 * product with a trash action and delete enabled, an empty program product with no actions and
 * delete disabled, a filled contact, and a filled product on a themed, bordered background. Every
 * lambda passes "Label" as the field label, a full-width modifier and empty lambdas for action and
 * copyIconAction, so nothing happens on interaction. The lambdas are stored as vals on a single
 * object, so each call site reuses the same instance. The fourth lambda reads
 * localThemeMode.current and so gets its colours from whatever theme the surrounding composition
 * supplies.
 */
package com.cynelia.app.android.ui.component.form

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.android.ui.design.localThemeMode
import com.cynelia.app.models.common.Choice
import com.cynelia.app.models.contact.ContactOpenType
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.data.ActionData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.ProductData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.form.item.AddValue
import com.cynelia.app.models.product.list.ProductOpenType

/**
 * The four lambdas differ only in their AddValue and flags. In the first two, the product data is
 * null, and the lambdas differ in the open type (BOOK_EDIT or PROGRAM), the actions list (Trash or
 * null) and hasDeleteAction (true or false). The third passes a Contact instead of a Product. The
 * fourth has a product carrying a Trash action but sets hasDeleteAction to false. Its feature list
 * holds three choices repeated twice, for six entries in all. Its border is 1.dp wide, drawn after
 * the background, with corners rounded by spaceXS.
 */
object `ComposableSingletons$AddViewKt` {
    // Empty product with a trash action
    internal val lambda_1: @Composable () -> Unit = {
        AddView(
            fieldLabel = "Label",
            value = AddValue.Product(
                null,
                SizeProductSet.MEDIUM,
                listOf(ActionData.Trash),
                null,
                ProductOpenType.BOOK_EDIT
            ),
            hasDeleteAction = true,
            action = {},
            copyIconAction = {},
            modifier = Modifier.fillMaxWidth()
        )
    }

    // Empty program product without actions
    internal val lambda_2: @Composable () -> Unit = {
        AddView(
            fieldLabel = "Label",
            value = AddValue.Product(
                null,
                SizeProductSet.MEDIUM,
                null,
                null,
                ProductOpenType.PROGRAM
            ),
            hasDeleteAction = false,
            action = {},
            copyIconAction = {},
            modifier = Modifier.fillMaxWidth()
        )
    }

    // Filled contact
    internal val lambda_3: @Composable () -> Unit = {
        AddView(
            fieldLabel = "Label",
            value = AddValue.Contact(
                ContactData(1, "Jane Doe"),
                ContactOpenType.BOOK
            ),
            hasDeleteAction = true,
            action = {},
            copyIconAction = {},
            modifier = Modifier.fillMaxWidth()
        )
    }

    // Filled product on a bordered background
    internal val lambda_4: @Composable () -> Unit = {
        AddView(
            fieldLabel = "Label",
            value = AddValue.Product(
                ProductData(
                    id = 1,
                    title = "Vente palace Saint-Etienne",
                    ref = "#1234/213",
                    picture = "https://images.example/uploads/sample-house.jpg",
                    features = listOf(
                        Choice(
                            iconConfig = IconConfig(IconSet.ROOM),
                            name = "3 pièces"
                        ),
                        Choice(
                            iconConfig = IconConfig(IconSet.BEDROOM),
                            name = "3 chambres"
                        ),
                        Choice(
                            iconConfig = IconConfig(IconSet.SURFACE),
                            name = "75 m²"
                        ),
                        Choice(
                            iconConfig = IconConfig(IconSet.ROOM),
                            name = "3 pièces"
                        ),
                        Choice(
                            iconConfig = IconConfig(IconSet.BEDROOM),
                            name = "3 chambres"
                        ),
                        Choice(
                            iconConfig = IconConfig(IconSet.SURFACE),
                            name = "75 m²"
                        )
                    ),
                    address = "1 avenue Fictive, 99999 Sampleville",
                    price = "700$ / mois",
                    saleInProgress = "En cours • Général",
                    size = SizeProductSet.MEDIUM
                ),
                SizeProductSet.MEDIUM,
                listOf(ActionData.Trash),
                null,
                ProductOpenType.BOOK_EDIT
            ),
            hasDeleteAction = false,
            action = {},
            copyIconAction = {},
            modifier = Modifier
                .fillMaxWidth()
                .background(localThemeMode.current.bgPrimaryWhite)
                .border(
                    border = BorderStroke(
                        1.dp,
                        localThemeMode.current.borderBright
                    ),
                    shape = RoundedCornerShape(spaceXS)
                )
        )
    }
}
