/*
 * Shows a picture in one of two ways, chosen by the ImageSet value: Coil loads it from a URL, or
 * it is decoded from inline SVG markup. In the HTTP path an async painter fills the box. A
 * placeholder, or the caller's onError content, is drawn over it until the painter reaches
 * Success. In the SVG path the markup string's bytes become an in-memory Coil request that
 * SvgDecoder decodes and that is drawn on a rounded secondary background. Two previews show each
 * path inside the theme provider.
 */
package com.cynelia.app.android.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import coil.Coil
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.decode.SvgDecoder
import coil.request.ImageRequest

import com.cynelia.app.android.R
import com.cynelia.app.android.ui.design.DeviceThemeModeProvider
import com.cynelia.app.android.ui.design.LocalThemeMode
import com.cynelia.app.android.ui.design.SpaceM
import com.cynelia.app.models.form.ImageSet

import java.nio.ByteBuffer

import kotlinx.coroutines.Dispatchers

@Composable
fun PictureView(
    modifier: Modifier = Modifier,
    pictureUrl: String? = null,
    pictureType: ImageSet = ImageSet.HTTP,
    scale: ContentScale = ContentScale.Crop,
    onError: (@Composable () -> Unit)? = null
) {
    // Center alignment puts the smaller placeholder icon in the middle, on top of the full-size
    // image drawn before it.
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        when (pictureType) {
            ImageSet.HTTP -> {
                val context = LocalContext.current
                // The painter's state is read below to decide whether to draw the fallback, and a
                // crossfade-enabled ImageLoader is built here for this request.
                val painter = rememberAsyncImagePainter(
                    model = pictureUrl,
                    imageLoader = ImageLoader.Builder(context).crossfade(true).build()
                )

                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = scale
                )

                // Any state other than Success counts, so the fallback shows while loading and
                // when the model is empty, not only on error. Because invoke returns Unit, the
                // elvis reaches Icon only when onError is null.
                if (painter.state !is AsyncImagePainter.State.Success) {
                    onError?.invoke() ?: Icon(
                        painter = painterResource(id = R.drawable.ic_placeholder),
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        tint = LocalThemeMode.current.labelTertiary
                    )
                }
            }

            ImageSet.SVG -> {
                val context = LocalContext.current
                // For SVG the "url" carries the raw SVG markup itself
                val svgBytes = pictureUrl!!.toByteArray()
                // Wrapping the UTF-8 bytes from toByteArray in a ByteBuffer makes Coil treat them
                // as in-memory data rather than a URL. SvgDecoder turns them into a drawable, and
                // decoding runs on the IO dispatcher. A null pictureUrl throws at the !! above.
                val imageRequest = ImageRequest.Builder(context)
                    .data(ByteBuffer.wrap(svgBytes))
                    .decoderFactory(SvgDecoder.Factory())
                    .decoderDispatcher(Dispatchers.IO)
                    .build()

                // The scale parameter is not passed here, so AsyncImage's default scaling applies.
                // The loader is a new copy of the app-wide Coil loader. Padding of SpaceM inside
                // the 8dp rounded background keeps the drawing inset from its edges.
                AsyncImage(
                    model = imageRequest,
                    contentDescription = null,
                    imageLoader = Coil.imageLoader(context).newBuilder().build(),
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            color = LocalThemeMode.current.bgDefaultSecondary,
                            shape = RoundedCornerShape(8.dp)
                        )
                        .padding(SpaceM)
                )
            }

            else -> {}
        }
    }
}

/**
 * Preview of the HTTP path at 150dp with Fit scaling and a custom onError image that replaces the
 * default tinted icon.
 */
@Preview
@Composable
fun PictureUrlPreview() {
    // PictureView reads LocalThemeMode.current for its colors, so the previews render inside
    // DeviceThemeModeProvider.
    DeviceThemeModeProvider {
        PictureView(modifier = Modifier.size(150.dp),
            pictureUrl = "https://images.example/logo.png",
            pictureType = ImageSet.HTTP,
            scale = ContentScale.Fit,
            onError = {
                Image(
                    modifier = Modifier
                        .size(48.dp),
                    painter = painterResource(R.drawable.ic_placeholder),
                    contentDescription = ""
                )
            }
        )
    }
}

/**
 * Preview of the SVG path: the markup itself goes in pictureUrl, as the SVG branch expects.
 */
@Preview
@Composable
fun PictureDataPreview() {
    DeviceThemeModeProvider {
        PictureView(modifier = Modifier.size(150.dp),
            pictureUrl = "<svg width=\"20\" height=\"20\" viewBox=\"0 0 20 20\" fill=\"none\" xmlns=\"http://www.w3.org/2000/svg\">\n" +
                    "<rect width=\"20\" height=\"20\" rx=\"4\" fill=\"#003359\"/>\n" +
                    "<path fill-rule=\"evenodd\" clip-rule=\"evenodd\" d=\"M15.8998 8H9.74973H4.09961V9.16894H4.8157V17.7803H6.10569V9.16894H7.72445V15.4925H11.2651V9.16894H12.1593H13.3733V9.05483V8H9.74973H15.8998V17.6146H15.1177V9.16894H13.8277V18.9269H15.1177H16V8H15.8998ZM5.56468 4.20371H7.26422V2H5.56468V4.20371ZM11.7424 2H12.1592V8H11.7319V6.20621H8.47156V8H8.36335H8.06447V2H11.7424ZM9.76977 4.20371H10.4693V2H9.76977V4.20371Z\" fill=\"white\"/>\n" +
                    "</svg>",
            pictureType = ImageSet.SVG,
            scale = ContentScale.Fit
        )
    }
}
