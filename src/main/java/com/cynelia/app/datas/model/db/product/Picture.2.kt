package com.cynelia.app.datas.model.db.product

fun Map<String, String>.getPictureUrl(): String {
    if (isEmpty()) return ""
    // Uses the value under the alphabetically first key, so "10" sorts before "2".
    var picture = get(keys.toList().sorted()[0]).toString()
    if (picture.contains("estate/")) {
        // Adding 7 skips the "estate/" marker itself.
        val pictureName = picture.substring(picture.indexOf("estate/")+7)
        picture="https://media.photos.example/picture/${pictureName.replace(".jpg",".webp-big.jpg")}"
    }
    return picture
}
