/*
 * Static helpers that cast an Object to a platform callback or finder type, build a platform text,
 * line-break or scroll-capture object from their arguments, or forward attribute data to a
 * CoordinatorLayout. The class has no fields, so no call depends on another and they can run in
 * any order. Each cast follows Java rules: null comes back as null, and an object of another type
 * throws ClassCastException.
 */
package androidx.core.os;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ImageDecoder;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.text.LineBreakConfig;
import android.os.OutcomeReceiver;
import android.text.BoringLayout;
import android.text.GraphemeClusterSegmentFinder;
import android.text.Layout;
import android.text.SegmentFinder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ScrollCaptureCallback;
import android.view.ScrollCaptureTarget;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

// Keeps references to newer platform APIs in one place so callers only touch them through these helpers.
public final class LocaleListCompat$$ExternalSyntheticApiModelOutline0 {
    public static ImageDecoder.OnHeaderDecodedListener toOnHeaderDecodedListener(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }

    public static LineBreakConfig.Builder newLineBreakConfigBuilder() {
        return new LineBreakConfig.Builder();
    }

    /**
     * The raw OutcomeReceiver type is returned, so its result and error type parameters are not
     * checked here.
     */
    public static OutcomeReceiver toOutcomeReceiver(Object obj) {
        return (OutcomeReceiver) obj;
    }

    /**
     * Arguments reach the BoringLayout constructor in the same order, so swapping outerWidth with
     * ellipsizedWidth, or spacingMultiplier with spacingAdd, still compiles but changes the
     * layout.
     */
    public static BoringLayout newBoringLayout(CharSequence charSequence, TextPaint textPaint, int outerWidth, Layout.Alignment alignment, float spacingMultiplier, float spacingAdd, BoringLayout.Metrics metrics, boolean includePadding, TextUtils.TruncateAt truncateAt, int ellipsizedWidth, boolean useFallbackLineSpacing) {
        return new BoringLayout(charSequence, textPaint, outerWidth, alignment, spacingMultiplier, spacingAdd, metrics, includePadding, truncateAt, ellipsizedWidth, useFallbackLineSpacing);
    }

    /**
     * Builds a new finder over charSequence measured with textPaint; toSegmentFinder can then view
     * such an object through its SegmentFinder supertype.
     */
    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    public static SegmentFinder toSegmentFinder(Object obj) {
        return (SegmentFinder) obj;
    }

    public static ScrollCaptureCallback toScrollCaptureCallback(Object obj) {
        return (ScrollCaptureCallback) obj;
    }

    public static ScrollCaptureTarget newScrollCaptureTarget(View view, Rect rect, Point point, ScrollCaptureCallback scrollCaptureCallback) {
        return new ScrollCaptureTarget(view, rect, point, scrollCaptureCallback);
    }

    /**
     * All six values pass through unchanged, and nothing here recycles typedArray, so the caller
     * still owns it and must recycle it.
     */
    public static void saveCoordinatorAttributeData(CoordinatorLayout coordinatorLayout, Context context, int[] styleable, AttributeSet attributeSet, TypedArray typedArray, int defStyleAttr, int defStyleRes) {
        coordinatorLayout.saveAttributeDataForStyleable(context, styleable, attributeSet, typedArray, defStyleAttr, defStyleRes);
    }

    // Intentionally empty.
    public static void noOp() {
    }
}
