package com.cynelia.app.models.home

/**
 * Label and seeAll default to null, so a bloc can be built with only an id and its list.
 */
data class HomeBloc(

    // ID of the bloc

    val id: Int,

    // Label of the section

    val label: String? = null,

    // Text of the See all button

    val seeAll: String? = null,

    //List of HomeItem

    val list: List<HomeItem>

)
