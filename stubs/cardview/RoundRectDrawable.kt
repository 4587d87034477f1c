// Stands in for androidx.cardview.widget.RoundRectDrawable and the padding helpers of
// RoundRectDrawableWithShadow (package-private there).
package cardview

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import kotlin.math.ceil
import kotlin.math.cos

/**
 * Unlike androidx's class, this takes no background color and does not override onBoundsChange, so
 * boundsI stays empty until updateBounds is called.
 */
class RoundRectDrawable(val radius: Float) : Drawable() {
    var padding = 0f
    var insetForPadding = false
    var insetForRadius = true
    val boundsI = Rect()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun updateBounds(bounds: Rect?) {
        boundsI.set(bounds ?: getBounds())
        if (insetForPadding) {
            boundsI.inset(ceil(ShadowPadding.calculateHorizontalPadding(padding, radius, insetForRadius)).toInt(),
                ceil(ShadowPadding.calculateVerticalPadding(padding, radius, insetForRadius)).toInt())
        }
    }

    override fun draw(canvas: Canvas) = canvas.drawRoundRect(RectF(boundsI), radius, radius, paint)
    override fun setAlpha(alpha: Int) { paint.alpha = alpha }
    override fun setColorFilter(colorFilter: ColorFilter?) { paint.colorFilter = colorFilter }
    /**
     * The androidx class reports TRANSLUCENT.
     */
    override fun getOpacity() = PixelFormat.OPAQUE
}

object ShadowPadding {
    private val COS_45 = cos(Math.toRadians(45.0))

    @JvmStatic
    fun calculateVerticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize * 1.5f + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize * 1.5f

    @JvmStatic
    fun calculateHorizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) (maxShadowSize + (1 - COS_45) * cornerRadius).toFloat() else maxShadowSize
}
