/*
 * Draws a thumbnail image, then overlays two optional badges and a stroked border whose corners
 * can be rounded one by one. Border settings come from styled attributes at construction.
 * setBorderInfo recomputes them whenever the stroke style changes, and again on resize for style
 * 1, because that radius depends on the measured width. Each onDraw first draws the image through
 * drawBitmapSafely, which may skip a missing, recycled or oversized bitmap and ask the
 * LoadCallback to retry. drawDecorations then paints the badges and the border on top, mirrored in
 * right-to-left layouts.
 */
package com.velvatra.common.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.velvatra.common.utils.CommonUtils
import app.image.transform.RoundedPathBuilder
import app.util2.FileLogger
import resources.ColorIds
import app.resources.DimenIds
import app.resources.DrawableIds
import resources.StyleableIds

/**
 * An image view that draws a border with configurable rounded corners around its content,
 * and can overlay a DRM badge and a burst badge.
 */
open class FileThumbView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet?,
                                                defStyle: Int = 0) : AppCompatImageView(
    context, attributeSet, defStyle
) {
    companion object {
        /**
         * A color resource id, not a resolved color int; callers must resolve it through a Context
         * before painting with it.
         */
        @JvmField
        val defaultBorderColor = ColorIds.color_text_ripple_bg_color

    }

    /**
     * The flag and the drawable are separate so a badge can be hidden without dropping its cached
     * drawable; the drawable is only loaded the first time the flag is set.
     */
    private var mDrmEnabled = false
    private var mDrmDrawable: Drawable? = null

    private var mBurstEnabled = false
    private var mBurstDrawable: Drawable? = null

    /**
     * Corner style index used by drawBorderByStyle
     */
    private var mStyleIndex: Int = 0

    /**
     * Receives onRetry when drawBitmapSafely finds an unusable bitmap; when null, failures are
     * only logged.
     */
    private var mLoadCallback: LoadCallback? = null

    /**
     * Counts retry requests; once it reaches 5 no further onRetry calls are made unless something
     * resets it.
     */
    var mErrorLoadTimes = 0

    /**
     * 是否启用自定义样式（圆角 + 描边）
     */
    private var mStyled: Boolean = true

    /**
     * Lazy so the first access, normally from setBorderInfo in init, picks up the color and size
     * already read from attributes; later changes must be copied onto the paint explicitly, as
     * setBorderInfo and setBorderStyle do.
     */
    private val mPaint: Paint by lazy {
        Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = mBorderColor
            strokeWidth = mBorderSize
        }
    }

    /**
     * Kept in pixels; stroke style 1 overwrites it from the view width.
     */
    var mBorderRadius: Float = 0f

    var mBorderSize: Float = 0f

    var mBorderColor: Int = 0

    /**
     * 0 removes the border, 1 to 3 pick preset radii, and -1 (no attribute) or any other value
     * keeps the attribute radius and size.
     */
    var mStrokeStyle: Int = 0

    interface LoadCallback {
        fun onRetry()
    }

    /**
     * Any failure while reading attributes is logged and swallowed, leaving zero radius and size,
     * so no border is drawn.
     */
    init {
        try {
            val typedArray =
                context.obtainStyledAttributes(attributeSet, StyleableIds.FileThumbView)
            mBorderRadius =
                typedArray.getDimension(StyleableIds.FileThumbView_border_radius, mBorderRadius)
            mBorderSize =
                typedArray.getDimension(StyleableIds.FileThumbView_border_size, mBorderSize)
            mBorderColor =
                typedArray.getColor(
                    StyleableIds.FileThumbView_border_color,
                    context.getColor(defaultBorderColor)
                )
            mStrokeStyle =
                typedArray.getInt(StyleableIds.FileThumbView_oplus_thumb_stroke_style, -1)
            // Recycled before setBorderInfo runs so the TypedArray is released even if that call
            // fails.
            typedArray.recycle()
            // At this point measuredWidth is still 0, so style 1 gets radius 0 until onSizeChanged
            // recomputes it.
            setBorderInfo()
        } catch (e: Exception) {
            FileLogger.errorWithThrowable("FileThumbView", "constructor", e)
        }
    }

    /**
     * Only fills in the default size when no size was set; an explicit border size is kept for
     * every preset.
     */
    private fun setBorderInfo(defaultBorderSize: Float = context.resources.getDimension(DimenIds.divider_background_height)) {
        if (mStrokeStyle != 0) {
            when (mStrokeStyle) {
                1 -> {
                    // The radius scales with width, for example a 96 px wide view gives 96 ×
                    // 0.22916667 ≈ 22 px.
                    mBorderRadius = measuredWidth * 0.22916667f
                    if (mBorderSize == 0F) {
                        mBorderSize = defaultBorderSize
                    }
                }
                2 -> {
                    mBorderRadius = 0f
                    if (mBorderSize == 0F) {
                        mBorderSize = defaultBorderSize
                    }
                }
                3 -> {
                    mBorderRadius =
                        context.resources.getDimensionPixelSize(DimenIds.scan_grid_bg_radius).toFloat()
                    if (mBorderSize == 0F) {
                        mBorderSize = defaultBorderSize
                    }
                }
            }
        } else {
            // Style 0 forces a zero stroke, which makes both border drawing paths return without
            // drawing.
            mBorderSize = 0f
        }
        // The lazy paint has already captured older values, so it must be updated here for changes
        // to show.
        mPaint.color = mBorderColor
        mPaint.strokeWidth = mBorderSize
    }

    /**
     * The border is drawn when the style override is off; it always rounds all four corners.
     */
    fun drawBorder(canvas: Canvas) {
        val halfStrokeWidth = mPaint.strokeWidth / 2
        if (halfStrokeWidth > 0) {
            drawFullBorder(canvas, halfStrokeWidth)
        }
    }

    // Helper: 绘制 Drawable
    fun drawDrawable(
        canvas: Canvas,
        drawable: Drawable,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int
    ) {
        // Mirrors the horizontal bounds around the view width, for example left 0 and right 40 in
        // a 200 px view become 160..200, so the badge sits at the trailing edge.
        if (CommonUtils.isRtl()) {
            drawable.setBounds(width - right, top, width - left, bottom)
        } else {
            drawable.setBounds(left, top, right, bottom)
        }
        drawable.draw(canvas)
    }

    // DRM 图标绘制
    fun drawDrmIcon(canvas: Canvas) {
        // Draws at the top-left (top-right in RTL) at the drawable's intrinsic size, without
        // scaling to the view.
        if (mDrmEnabled) {
            mDrmDrawable?.let { drawable ->
                drawDrawable(canvas, drawable, 0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            }
        }
    }

    // burst 图标绘制
    fun drawBurstIcon(canvas: Canvas) {
        // Anchored to the bottom edge, so with height 120 and intrinsic height 24 the badge spans
        // y 96..120.
        if (mBurstEnabled) {
            mBurstDrawable?.let { drawable ->
                drawDrawable(
                    canvas,
                    drawable,
                    0,
                    height - drawable.intrinsicHeight,
                    drawable.intrinsicWidth,
                    height
                )
            }
        }
    }
    /**
     * Any index outside 0..7 draws nothing, and so does a zero stroke width.
     */
    fun drawBorderByStyle(canvas: Canvas, style: Int) {
        val halfStroke = mPaint.strokeWidth / 2
        if (halfStroke <= 0) return
        when (style) {
            0 -> drawFullBorder(canvas, halfStroke)
            1 -> drawBorderTopLeft(halfStroke, canvas)
            2 -> drawBorderTopLeftRight(halfStroke, canvas)
            3 -> drawBorderBottomLeft(halfStroke, canvas)
            4 -> drawBorderBottomRight(halfStroke, canvas)
            5 -> drawBorderTopRight(halfStroke, canvas)
            6 -> drawBorderBottomLeftRight(
                halfStroke,
                canvas
            )

            7 -> drawBorderNoCorners(halfStroke, canvas)
        }
    }

    /**
     * Inset the rectangle by half the stroke so the whole stroke lies inside the view instead of
     * being clipped at its edges.
     */
    fun drawRoundRectPath(
        canvas: Canvas,
        radius: Float,
        halfStroke: Float,
        paint: Paint,
        topLeft: Boolean,
        topRight: Boolean,
        bottomRight: Boolean,
        bottomLeft: Boolean
    ) {
        // Save and restore keep any canvas state change made here from leaking into later drawing.
        val saved = canvas.save()
        canvas.drawPath(
            RoundedPathBuilder.build(
                halfStroke,
                halfStroke,
                width - halfStroke,
                height - halfStroke,
                radius,
                // If it is RTL, must change topLeft\topRight & bottomLeft\bottomRight
                if (CommonUtils.isRtl()) topRight else topLeft,
                if (CommonUtils.isRtl()) topLeft else topRight,
                if (CommonUtils.isRtl()) bottomLeft else bottomRight,
                if (CommonUtils.isRtl()) bottomRight else bottomLeft
            ),
            paint
        )
        canvas.restoreToCount(saved)
    }

    /**
     * drawBitmapSafely calls super.onDraw from outside onDraw, which this annotation permits.
     */
    @SuppressLint("WrongCall")
    open fun drawBitmapSafely(canvas: Canvas) {
        val drawable = drawable
        if (drawable is BitmapDrawable) {
            val bitmap = drawable.bitmap
            // Drawing a recycled bitmap would throw, so the image is skipped for this frame and a
            // reload is requested instead.
            if (bitmap == null || bitmap.isRecycled) {
                FileLogger.errorWithTag(
                    "FileThumbView",
                    "onDraw: BitmapDrawable is null or recycled, recycled=${bitmap?.isRecycled}"
                )
                if (mErrorLoadTimes < 5) {
                    mErrorLoadTimes++
                    mLoadCallback?.onRetry()
                }
            } else if (bitmap.byteCount > 100 * 1024 * 1024) {
                // Bitmaps above 100 MiB (104,857,600 bytes) are not drawn; only the decorations
                // appear.
                FileLogger.errorWithTag(
                    "FileThumbView",
                    "onDraw: BitmapDrawable size is big than ${100 * 1024 * 1024}"
                )
            } else {
                super.onDraw(canvas)
            }
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * The order matters, because the border is painted last and lies over both badges.
     */
    open fun drawDecorations(canvas: Canvas) {
        drawBurstIcon(canvas)
        drawDrmIcon(canvas)
        // mStyled starts true with index 0, so by default this draws the same full rounded border
        // as drawBorder.
        if (mStyled) {
            drawBorderByStyle(canvas, mStyleIndex)
        } else {
            drawBorder(canvas)
        }
    }
    fun drawFullBorder(canvas: Canvas, halfStroke: Float) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, true, true, true, true)
    }

    fun drawBorderTopLeft(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, true, false, false, false)
    }

    fun drawBorderTopLeftRight(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, true, true, false, false)
    }

    fun drawBorderBottomLeft(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, false, false, true, false)
    }

    fun drawBorderBottomRight(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, false, false, false, true)
    }

    fun drawBorderTopRight(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, false, true, false, false)
    }

    fun drawBorderBottomLeftRight(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, false, false, true, true)
    }

    fun drawBorderNoCorners(halfStroke: Float, canvas: Canvas) {
        drawRoundRectPath(canvas, mBorderRadius, halfStroke, mPaint, false, false, false, false)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only style 1 depends on width, so other styles skip the recomputation on resize.
        if (mStrokeStyle == 1) {
            setBorderInfo()
        }
    }

    /**
     * A null canvas skips all drawing, including the retry logic.
     */
    override fun onDraw(nonNullCanvas: Canvas?) {
        nonNullCanvas?.let {
            drawBitmapSafely(it)
            drawDecorations(it)
        }
    }

    fun setCallBack(loadCallBack: LoadCallback) {
        this.mLoadCallback = loadCallBack
    }

    /**
     * 检查DRM 标志
     */
    fun setDrmState(isDrm: Boolean) {
        // Setting false keeps the cached drawable; the badge just stops being drawn.
        mDrmEnabled = isDrm
        if (mDrmEnabled && mDrmDrawable == null) {
            mDrmDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_drm_thumb)
        }
    }

    /**
     * 加载 burst 图标
     */
    fun setImgBurstState(isBurst: Boolean) {
        mBurstEnabled = isBurst
        if (mBurstEnabled && mBurstDrawable == null) {
            mBurstDrawable = ContextCompat.getDrawable(context, DrawableIds.ic_teltalix_btn)
        }
    }

    /**
     * set stroke style
     */
    fun setStrokeStyle(strokeStyle: Int) {
        // Sizes are only filled in when they are zero, so switching 0 then 1 restores the default
        // size, not a size set earlier.
        mStrokeStyle = strokeStyle
        setBorderInfo()
    }

    /**
     * 设置是否使用自定义样式（圆角+描边）或使用默认样式
     * 默认值为 true
     * @param styled << true: 使用自定义样式
     *               << false: 使用默认样式
     */
    fun setStyleOverride(styled: Boolean, styleIndex: Int) {
        // The index is only used while styled is true; see drawBorderByStyle for the accepted
        // range.
        this.mStyled = styled
        this.mStyleIndex = styleIndex
    }

    /**
     * The JVM overloads let Java callers omit the trailing size and color and get the defaults.
     */
    @JvmOverloads
    fun setBorderStyle(
        borderRadius: Float, borderSize: Float = context.resources.getDimension(DimenIds.divider_background_height),
        borderColor: Int = defaultBorderColor
    ) {
        this.mBorderRadius = borderRadius
        this.mBorderSize = borderSize
        // borderColor is a resource id, unlike mBorderColor, which holds the resolved color. This
        // setter bypasses setBorderInfo, so a later resize under stroke style 1 will overwrite the
        // radius set here.
        this.mBorderColor = ContextCompat.getColor(context, borderColor)
        mPaint.color = mBorderColor
        mPaint.strokeWidth = mBorderSize
    }
}
