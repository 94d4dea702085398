/*
 * Models a closed set of home entries as data-class variants that each supply the abstract Int id,
 * so a when over HomeItem can be exhaustive without an else branch.
 */
package com.cynelia.app.models.home

sealed class HomeItem {
    abstract val id: Int

    data class HomeTab(
        override val id: Int,
        val selected: Int,
        val labels: List<HomeTabLabel>,
        val isShimmer: Boolean = false,
    ) : HomeItem()

    data class HomeEmpty(
        override val id: Int,
        val label: String
    ) : HomeItem()

    data class HomeShortcut(
        override val id: Int,
        val items: List<HomeShortcutItem>
    ) : HomeItem()

    data class HomeLabel(
        override val id: Int,
        val label: String? = null,
        val seeAll: String,
        val seeAllType: HomeSeeAllType? = null,
        val isShimmer: Boolean = false,
    ) : HomeItem()

    data class HomeNotification(
        override val id: Int,
        val dateTime: String,
        val title: String,
        val description: String,
    ) : HomeItem()

    /**
     * news is a var, and data-class equals and hashCode read it, so reassigning it changes both
     * for the same instance.
     */
    data class HomeNews(
        override val id: Int,
        var news: List<HomeNewsItem>,
        val isShimmer: Boolean = false,
    ) : HomeItem()

    data class HomeEvents(
        override val id: Int,
        val eventId: Int,
        val displayBlend: Boolean = false,
        val events: List<HomeEventItem>,
    ) : HomeItem()

    /**
     * listEvents nests HomeEvents, which are themselves HomeItem variants with their own id.
     */
    data class HomeEventsToday(
        override val id: Int,
        val todayLabel: String,
        val listEvents: List<HomeEvents>,
    ) : HomeItem()

    /**
     * Only size varies between instances and it defaults to 16.
     */
    data class HomeSpace(
        override val id: Int,
        val size: Int = 16
    ) : HomeItem()
}
