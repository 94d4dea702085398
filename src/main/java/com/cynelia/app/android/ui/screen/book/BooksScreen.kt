/*
 * Renders the books list screen in Jetpack Compose from a BooksState and reports user actions as
 * BooksInteraction values through one onInteraction callback. BooksScreen builds a Scaffold with
 * two parts. Its top bar stacks a TopAppBar over SearchBarView. Its body shows either an
 * empty-state message or a LazyColumn, with a loading view, a pull-to-refresh indicator and a
 * floating add button drawn on top. SearchBarView forwards text changes and filter taps, and shows
 * a count badge while filters are active. BookItemView draws one card, and each of its tappable
 * areas sends OpenDetails with the book id.
 */
package com.cynelia.app.android.ui.screen.book

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BadgedBox
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.material3.Badge
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.component.FabView
import com.cynelia.app.android.ui.component.LoadingView
import com.cynelia.app.android.ui.component.ProductCardOptions
import com.cynelia.app.android.ui.component.ProductView
import com.cynelia.app.android.ui.component.SearchFieldView
import com.cynelia.app.android.ui.component.TagView
import com.cynelia.app.android.ui.component.form.ContactView
import com.cynelia.app.android.ui.component.form.SeparatorView
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.Tool
import com.cynelia.app.android.ui.design.bodyLSemiBold
import com.cynelia.app.android.ui.design.bodyMRegular
import com.cynelia.app.android.ui.design.bodyMSemiBold
import com.cynelia.app.android.ui.design.spaceL
import com.cynelia.app.android.ui.design.spaceM
import com.cynelia.app.android.ui.design.spaceXS
import com.cynelia.app.models.book.BookItem
import com.cynelia.app.models.common.EditParams
import com.cynelia.app.models.common.pagination.PaginationData
import com.cynelia.app.models.form.ColorSet
import com.cynelia.app.models.form.FontSet
import com.cynelia.app.models.form.IconConfig
import com.cynelia.app.models.form.IconSet
import com.cynelia.app.models.form.LabelConfig
import com.cynelia.app.models.form.TagData
import com.cynelia.app.models.form.data.ContactData
import com.cynelia.app.models.form.data.SizeProductSet
import com.cynelia.app.models.product.list.ProductItem
import com.cynelia.app.screen.common.books.BooksInteraction
import com.cynelia.app.screen.common.books.BooksState

/**
 * Stateless screen: everything it shows comes from state, and listState is owned by the caller, so
 * the scroll position survives recompositions and can be driven from outside. Title, navigation
 * icon, list items, refresh callback and FAB click are all built by the BooksScreenBooksScreen…
 * helpers, which are called with the same state and onInteraction passed in here.
 */
@Composable
fun BooksScreen(
    state: BooksState,
    listState: LazyListState,
    onInteraction: (BooksInteraction) -> Unit
) {
    rememberCoroutineScope()

    Scaffold(
        topBar = {
            Column(
                modifier = Modifier
                    .background(LocalThemeMode.current.bgPrimaryWhite),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Zero insets stop the TopAppBar from adding its own status-bar padding, so the
                // column background is the only thing behind the bar.
                val windowInsets = WindowInsets(0, 0, 0, 0)
                TopAppBar(
                    title = {
                        BooksScreenBooksScreenClosure1x1x1(state)()
                    },
                    navigationIcon = {
                        BooksScreenBooksScreenClosure1x1x2(onInteraction)()
                    },
                    windowInsets = windowInsets,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = LocalThemeMode.current.bgPrimaryWhite,
                        titleContentColor = LocalThemeMode.current.labelPrimaryDark
                    )
                )
                // A null searchValue becomes an empty string because SearchBarView takes a
                // non-null initial value.
                SearchBarView(
                    initialValue = state.searchValue ?: "",
                    placeHolder = state.searchPlaceHolder,
                    editParams = state.searchParams,
                    onInteraction = onInteraction,
                    nbFilters = state.nbFilters
                )
            }
        },
        content = { innerPadding ->
            LaunchedEffect(state.books.size) {
                // The effect is keyed on books.size, so it restarts each time the list grows or
                // shrinks, and any earlier run is cancelled. Changes that keep the same size do
                // not retrigger it. The helper gets listState and this LaunchedEffect coroutine
                // scope.
                BooksScreenBooksScreenClosure2x1(state, listState)(this)
            }

            // Set by a pull gesture, cleared once loading finishes
            val refreshing = remember { mutableStateOf(false) }
            if (!state.loadInProgress) {
                // This state is written during composition, so the next recomposition after
                // loading ends reads false. A later load that was not started by a pull therefore
                // starts from false.
                refreshing.value = false
            }

            val shouldShowPullToRefresh = state.loadInProgress && refreshing.value
            val pullRefreshState = rememberPullRefreshState(shouldShowPullToRefresh,
                BooksScreenBooksScreenPtrStateClosure2x1x1(
                    onInteraction,
                    refreshing
                )
            )

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState)
                    .padding(top = innerPadding.calculateTopPadding())
            ) {
                // The placeholder appears only once loading has finished with no books. While the
                // first load is still running, the empty LazyColumn is composed instead and
                // LoadingView covers it.
                if (state.books.isEmpty() && !state.loadInProgress) {
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets(0, 0, 0, 0))
                            .background(LocalThemeMode.current.bgSecondary),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        // A null empty message leaves a blank centered column rather than skipping
                        // the background.
                        state.empty?.let {
                            Text(
                                text = it,
                                color = LocalThemeMode.current.labelSecondary,
                                style = bodyLSemiBold
                            )
                        }
                    }
                } else {
                    // The list shares the caller's listState, and spacedBy(spaceM) puts the gap
                    // only between items, not before the first or after the last. The item content
                    // comes from the helper, which receives the LazyListScope as this.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxSize()
                            .windowInsetsPadding(WindowInsets(0, 0, 0, 0))
                            .background(LocalThemeMode.current.bgSecondary),
                        state = listState,
                        verticalArrangement = Arrangement.spacedBy(spaceM),
                        content = @Suppress("ktlint:standard:unnamed-argument") {
                            BooksScreenBooksScreenClosure2x2x2(state, onInteraction)(this)
                        }
                    )
                }

                // LoadingView comes after the list in the Box, so it is drawn over it rather than
                // replacing it. Existing items stay visible underneath during a reload.
                if (state.loadInProgress) {
                    LoadingView()
                }
                // The indicator's refreshing flag is loadInProgress itself, not
                // shouldShowPullToRefresh, so it follows every load while its position and gesture
                // progress come from pullRefreshState.
                PullRefreshIndicator(
                    refreshing = state.loadInProgress,
                    state = pullRefreshState,
                    modifier = Modifier
                        .align(Alignment.TopCenter)
                )

                // FabView is composed last, so it sits above the list, loading view and indicator
                // in the bottom-end corner, inset by spaceL on both sides.
                FabView(
                    modifier = Modifier
                        .padding(end = spaceL, bottom = spaceL)
                        .align(Alignment.BottomEnd),
                    onClick = BooksScreenBooksScreenClosure2x2x3x1(onInteraction),
                    painter = painterResource(id = R.drawable.ic_plus)
                )
            }
        }
    )
}

/**
 * Pill-shaped bar holding the search field and a filter button with a badge. It keeps no state and
 * sends every change straight to onInteraction.
 */
@Composable
fun SearchBarView(
    initialValue: String,
    placeHolder: String,
    editParams: EditParams,
    onInteraction: (BooksInteraction) -> Unit,
    nbFilters: Int
) {
    // Padding comes before background, so the grey pill is inset by spaceM from the bar edges. An
    // Int passed to RoundedCornerShape is a percentage, so 99 rounds the ends fully.
    Row(
        modifier = Modifier
            .padding(
                horizontal = spaceM,
                vertical = spaceM
            )
            .background(LocalThemeMode.current.bgDisabled, RoundedCornerShape(99)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the field all the width left after the fixed 50dp filter button. Each
        // text change is sent at once as OnSearchChanged, with no debounce here.
        SearchFieldView(
            modifier = Modifier.weight(1f),
            initialValue = initialValue,
            placeholder = placeHolder,
            editParams = editParams,
            onValueChange = {
                onInteraction(
                    BooksInteraction.OnSearchChanged(it)
                )
            }
        )
        // The whole 50dp square is the tap target for OpenFilters, which is larger than the funnel
        // icon it centers.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clickable { onInteraction(BooksInteraction.OpenFilters) },
            contentAlignment = Alignment.Center
        ) {
            // The badge slot is empty when nbFilters is zero or negative. With 3 active filters a
            // 16dp red badge appears, shifted 2dp left and 6dp down so it overlaps the icon
            // corner, and its content is built by the helper from nbFilters.
            BadgedBox(
                badge = {
                    if (nbFilters > 0) {
                        Badge(
                            modifier = Modifier
                                .offset(x = -(2.dp), y = 6.dp)
                                .size(16.dp),
                            containerColor = LocalThemeMode.current.bgErrorDefault,
                            contentColor = LocalThemeMode.current.neutralWhite,
                            content = {
                                BooksScreenSearchBarViewClosure1x3x1x1(nbFilters)(this)
                            }
                        )
                    }
                }
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_funnel),
                    contentDescription = "",
                    tint = LocalThemeMode.current.labelPrimaryDark
                )
            }
        }
    }
}

/**
 * Card for one BookItem. The whole card, the contact row and the product preview all send the same
 * OpenDetails(bookItem.id), so a tap anywhere on the card opens the details.
 */
@Composable
fun BookItemView(
    modifier: Modifier,
    bookItem: BookItem,
    onClick: (BooksInteraction) -> Unit
) {
    // clip comes before clickable and background, so both the ripple and the white fill are
    // bounded by the 8dp rounded corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable {
                onClick(
                    BooksInteraction.OpenDetails(bookItem.id)
                )
            }
            .background(LocalThemeMode.current.bgPrimaryWhite),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // SpaceBetween pushes the two banner labels to opposite edges. A null label becomes an
        // empty Text, so the banner keeps its height from the remaining label.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalThemeMode.current.brandSecondary),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = bookItem.bannerLeftLabel ?: "",
                modifier = Modifier
                    .padding(start = spaceM, top = spaceXS, bottom = spaceXS),
                color = LocalThemeMode.current.neutralWhite,
                style = bodyMSemiBold
            )
            Text(
                text = bookItem.bannerRightLabel ?: "",
                modifier = Modifier
                    .padding(end = spaceM),
                color = LocalThemeMode.current.neutralWhite,
                style = bodyMSemiBold
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = spaceM),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The contact block is shown only when user is non-null, and its own click is also
            // routed to OpenDetails so it does not swallow the tap without a result.
            bookItem.user?.let {
                ContactView(
                    modifier = Modifier
                        .padding(vertical = spaceM),
                    data = it,
                    onClick = {
                        onClick(
                            BooksInteraction.OpenDetails(bookItem.id)
                        )
                    }
                )
            }
            // This separator is always drawn, even without a user, so a card with no contact
            // starts its body with a line.
            SeparatorView(modifier = Modifier)
            // The product is converted to the MINI size set and shown with isMini = true, so the
            // data size and the card layout both use the compact form. Its closing separator is
            // drawn only when a product exists.
            bookItem.productItem?.let {
                ProductView(
                    modifier = Modifier
                        .padding(vertical = spaceM),
                    item = it.convert(SizeProductSet.MINI),
                    options = ProductCardOptions(
                        isMini = true,
                        onClickProduct = {
                            onClick(
                                BooksInteraction.OpenDetails(bookItem.id)
                            )
                        }
                    )
                )
                SeparatorView(modifier = Modifier)
            }
            // The label takes its natural width, and the Spacer and value then split the remaining
            // width equally because both have weight 1f. For example, 200dp left over gives the
            // value a 100dp right-aligned column, and long values wrap there instead of pushing
            // into the label.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = bookItem.clientLabel ?: "",
                    modifier = Modifier
                        .padding(vertical = spaceM),
                    color = LocalThemeMode.current.labelSecondary,
                    style = bodyMRegular
                )
                Spacer(modifier = Modifier.weight(1f))
                // clientValueColor picks a theme color through Tool.getColor, and PRIMARY_DARK is
                // used when it is null.
                Text(
                    text = bookItem.clientValue ?: "",
                    modifier = Modifier
                        .weight(1f),
                    color = Tool.getColor(
                        LocalThemeMode.current,
                        bookItem.clientValueColor ?: ColorSet.Label.PRIMARY_DARK
                    ),
                    style = bodyMSemiBold,
                    textAlign = TextAlign.End
                )
            }
            // Same label, spacer and half-width value layout as the client row, but the value
            // always uses labelPrimaryDark.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = bookItem.contractedLabel ?: "",
                    modifier = Modifier
                        .padding(vertical = spaceM),
                    color = LocalThemeMode.current.labelSecondary,
                    style = bodyMRegular
                )
                Spacer(modifier = Modifier.weight(1f))
                Text(
                    text = bookItem.contractedValue ?: "",
                    modifier = Modifier
                        .weight(1f),
                    color = LocalThemeMode.current.labelPrimaryDark,
                    style = bodyMSemiBold,
                    textAlign = TextAlign.End
                )
            }
            // Unlike the two rows above, the right side is a TagView with no weight, so it keeps
            // its natural width after the Spacer. Nothing is drawn there when stepValue is null.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = bookItem.stepLabel ?: "",
                    modifier = Modifier
                        .padding(vertical = spaceM),
                    color = LocalThemeMode.current.labelSecondary,
                    style = bodyMRegular
                )
                Spacer(modifier = Modifier.weight(1f))
                bookItem.stepValue?.let {
                    TagView(
                        data = it
                    )
                }
            }
        }
    }
}

/**
 * Preview with loadInProgress = true and two identical items, so it shows the list branch with
 * LoadingView on top. nbFilters = 3 makes the filter badge visible. LazyListState is created
 * directly because no state is kept across preview recompositions.
 */
@Preview
@Composable
fun BooksScreenPreview() {
    BooksScreen(
        state = BooksState(
            title = "Books",
            "12",
            "",
            books = listOf(
                BookItem(
                    id = 1,
                    bannerLeftLabel = "Transaction • Co-exclusif",
                    bannerRightLabel = "#715",
                    user = ContactData(
                        label = "Joe",
                        subLabel = "Immo Verdal",
                        enabled = true
                    ),
                    productItem = ProductItem(
                        id = -1,
                        title = "Location saisonnière Villa Cannes",
                        price = ""
                    ),
                    clientLabel = "Client",
                    clientValue = "",
                    contractedLabel = "Réservation",
                    contractedValue = "15 avril 2022",
                    stepLabel = "Etape",
                    stepValue = TagData(
                        label = "Signé",
                        labelConfig = LabelConfig(
                            fontSet = FontSet.BODY_M_SEMI_BOLD,
                            color = ColorSet.Label.PRIMARY_DARK
                        ),
                        iconConfig = IconConfig(
                            icon = IconSet.CHECK,
                            color = ColorSet.Brand.PRIMARY
                        ),
                        tagColorSet = ColorSet.Tags.BRAND
                    )
                ),
                BookItem(
                    id = 2,
                    bannerLeftLabel = "Transaction • Co-exclusif",
                    bannerRightLabel = "#715",
                    user = ContactData(
                        label = "Joe",
                        subLabel = "Immo Verdal",
                        enabled = true
                    ),
                    productItem = ProductItem(
                        id = -1,
                        title = "Location saisonnière Villa Cannes",
                        price = ""
                    ),
                    clientLabel = "Client",
                    clientValue = "",
                    contractedLabel = "Réservation",
                    contractedValue = "15 avril 2022",
                    stepLabel = "Etape",
                    stepValue = TagData(
                        label = "Signé",
                        labelConfig = LabelConfig(
                            fontSet = FontSet.BODY_M_SEMI_BOLD,
                            color = ColorSet.Label.PRIMARY_DARK
                        ),
                        iconConfig = IconConfig(
                            icon = IconSet.CHECK,
                            color = ColorSet.Brand.PRIMARY
                        ),
                        tagColorSet = ColorSet.Tags.BRAND
                    )
                )
            ),
            loadInProgress = true,
            pagination = PaginationData(
                min = 0,
                max = 1,
                maxPage = 1
            ),
            nbFilters = 3,
            searchValue = "",
            searchPlaceHolder = "search",
            searchParams = EditParams()
        ),
        listState = LazyListState(),
        onInteraction = BooksScreenBooksScreenPreviewClosure
    )
}

@Preview
@Composable
fun SearchBarViewPreview() {
    // Arguments are positional in parameter order, and nbFilters = 2 makes the badge appear.
    SearchBarView(
        "",
        "Search",
        EditParams(),
        BooksScreenSearchBarViewPreviewClosure,
        2
    )
}

/**
 * Single-card preview. The long clientValue shows how text wraps inside the right-hand half of the
 * client row.
 */
@Preview
@Composable
fun BookItemPreview() {
    BookItemView(
        modifier = Modifier,
        bookItem =
            BookItem(
                id = 1,
                bannerLeftLabel = "Transaction • Co-exclusif",
                bannerRightLabel = "#715",
                user =
                    ContactData(
                        label = "Joe",
                        subLabel = "Immo Verdal",
                        enabled = true
                    ),
                productItem =
                    ProductItem(
                        id = -1,
                        title = "Location saisonnière Villa Cannes",
                        price = ""
                    ),
                clientLabel = "Client",
                clientValue = "Blablablablablablablablablablabla",
                contractedLabel = "Réservation",
                contractedValue = "15 avril 2022",
                stepLabel = "Etape",
                stepValue =
                    TagData(
                        label = "Signé",
                        labelConfig =
                            LabelConfig(
                                fontSet = FontSet.BODY_M_SEMI_BOLD,
                                color = ColorSet.Label.PRIMARY_DARK
                            ),
                        iconConfig =
                            IconConfig(
                                icon = IconSet.CHECK,
                                color = ColorSet.Brand.PRIMARY
                            ),
                        tagColorSet = ColorSet.Tags.BRAND
                    )
            ),
        onClick = BooksScreenBookItemPreviewClosure
    )
}
