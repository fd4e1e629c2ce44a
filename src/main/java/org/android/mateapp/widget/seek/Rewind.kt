/*
 * Draws a tappable rewind control: a round-capped open arc with two chevron arrowheads at its top,
 * a number in its centre and, during a tap animation, a tinted disc and a signed copy of the
 * number sliding out to the left. Sizes come from styled attributes, and onSizeChanged places the
 * arc in the right half of the view. onDraw rebuilds the picture each frame from a few animated
 * fields: scale, rotation angle, two opacities and a horizontal shift. performAnimation chains
 * ValueAnimators through end listeners, each of which only writes those fields and invalidates,
 * and it notifies start and end callbacks around the chain.
 */
package org.android.mateapp.widget.seek

import android.animation.Animator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import kotlin.math.cos
import kotlin.math.sin

import org.android.R

open class Rewind @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The three paints share one colour, which the itemColor setter pushes into all of them.
     */
    private val paintArc: Paint
    private val paintCircle: Paint
    private val paintText: Paint
    /**
     * Width of "+" followed by textInput in paintText's size; it offsets and moves the sliding
     * text.
     */
    internal var measureTextSize = 0f
    /**
     * Extent of the drawn arc in degrees; with the default 300 and a start of 270, the arc leaves
     * a 60 degree gap between 210 and 270, left of the arrows.
     */
    private var sweepAngle = SWEEP_ANGLE
        set(value) {
            field = value
            invalidate()
        }
    /**
     * Length of each arrowhead stroke in pixels, and the half-inset of the arc's right and bottom
     * edges.
     */
    internal var arrowMargin = ARROW_MARGIN
    internal var arcMargin = ARC_MARGIN
    /**
     * Current arc rotation in degrees; rotateAnimation stores the negated animated value, so it
     * runs from 0 down to -arcRotationAngle.
     */
    private var angle = 0f
    /**
     * How far, in pixels, each edge of the arc rectangle moves inward at the current scale;
     * recomputed at the start of every onDraw.
     */
    private var radiusScaleSize = 0f
    /**
     * Animated shrink fraction, 0 at rest; it sets radiusScaleSize and how far arrowheads collapse
     * toward their tips.
     */
    private var currentScalePercent = START_SCALE
    /**
     * Alpha for paintText (0..255), written by non-circle alphaAnimation calls and applied in
     * onDraw.
     */
    private var currentOpacity = OPAQUE
    private var itemTextSize = TEXT_SIZE
        set(value) {
            field = value
            paintText.textSize = itemTextSize
            invalidate()
        }
    /**
     * Number drawn in the centre and, with a sign, as the sliding text.
     */
    private var textInput = TEXT_INPUT
    private var itemColor: Int = Color.parseColor(COLOR)
        set(value) {
            field = value
            paintCircle.color = value
            paintArc.color = value
            paintText.color = value
            invalidate()
        }
    /**
     * Base duration in milliseconds; every phase of performAnimation is a fraction or multiple of
     * it.
     */
    internal var animationDuration = ANIMATION_DURATION
    internal var arcRotationAngle = ARC_ROTATION_ANGLE
    /**
     * Target of the shrink phase as a fraction; styled attributes give it as a whole percent.
     */
    internal var endScale = END_SCALE
    /**
     * Alpha of the filled disc; 0 keeps it invisible outside the tap animation.
     */
    internal var currentCircleOpacity = 0
    private var itemStrokeWidth = STROKE_WIDTH
        set(value) {
            field = value
            paintArc.strokeWidth = value
            paintText.strokeWidth = value
            invalidate()
        }
    /**
     * The sliding text is drawn only while this is true, from the end of the disc phase until the
     * final fade-in.
     */
    internal var showShiftingText = false
    internal var shiftX = 0f
    internal var showArcCenterText = true
    /**
     * Horizontal middle of the view; the arc occupies the area right of it.
     */
    private val centerX: Float
        get() = width / 2.toFloat()
    /**
     * Forward draws this view mirrored: the arc on the left turning the other way, "+" text.
     */
    protected open val mirrored: Boolean
        get() = false
    /**
     * Listener interfaces and the lambdas below are both notified, listeners first.
     */
    private var onAnimationStartListener: OnAnimationStartListener? = null
    internal var onAnimationEndListener: OnAnimationEndListener? = null
    /**
     * Scratch objects reused on every frame instead of being allocated in onDraw.
     */
    private val pointStart = PointF()
    private val pointEnd = PointF()
    private val arcBorderRect = RectF()
    private val arcCenterPointF = PointF()

    /**
     * Reads the Rewind attributes, falling back to the companion defaults. The setters used here
     * update the paints, so it must run after they exist. Any exception is printed and skipped,
     * leaving the remaining fields at their defaults.
     */
    private fun obtainStyledAttributes(attrs: AttributeSet?, defStyleAttr: Int) {

        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.Rewind, defStyleAttr, 0)

        try {

            itemTextSize =
                typedArray.getDimension(R.styleable.Rewind_itemTextSize, TEXT_SIZE)
            textInput = typedArray.getInteger(R.styleable.Rewind_textInput, TEXT_INPUT)
            itemColor =
                typedArray.getColor(R.styleable.Rewind_itemColor, Color.parseColor(COLOR))
            itemStrokeWidth = typedArray.getDimension(
                R.styleable.Rewind_itemStrokeWidth,
                STROKE_WIDTH
            )
            animationDuration = typedArray.getInteger(
                R.styleable.Rewind_animationDuration,
                ANIMATION_DURATION
            )
            arcRotationAngle = typedArray.getFloat(
                R.styleable.Rewind_arcRotationAngle,
                ARC_ROTATION_ANGLE
            )

            arcMargin = typedArray.getDimension(R.styleable.Rewind_arcMargin, ARC_MARGIN)

            // Goes through the setter, which invalidates the view.
            sweepAngle =
                typedArray.getFloat(R.styleable.Rewind_sweepAngle, SWEEP_ANGLE)
            // Example: the default percent 4 becomes 4 / 100 = 0.04.
            endScale = typedArray.getInteger(
                R.styleable.Rewind_endScalePercent,
                SCALE_PERCENT
            ).toFloat() / 100


            // Keeps arrow size proportional to the margin: the default 65 gives 50.
            arrowMargin = arcMargin * 10 / 13
            // Integer arithmetic: the default 1000 becomes 10000 / 27 = 370 ms.
            animationDuration = animationDuration * 10 / 27

            // Measured after itemTextSize is applied so the width matches the drawn text.
            measureTextSize = paintText.measureText("+$textInput")

        } catch (e: Exception) {
            e.printStackTrace()
        } finally {

            // Runs even after an exception, so the TypedArray is always recycled.
            typedArray.recycle()
        }
    }

    /**
     * Runs after the field initializers above, which assign backing fields without calling the
     * setters; the paints must be built before obtainStyledAttributes, whose setters write to
     * them.
     */
    init {
        paintArc = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = itemColor
            strokeWidth = itemStrokeWidth
            strokeCap = Paint.Cap.ROUND
        }
        paintCircle = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = itemColor
            alpha = currentCircleOpacity

        }
        paintText = Paint().apply {
            alpha = currentOpacity
            isAntiAlias = true
            style = Paint.Style.FILL
            color = itemColor
            textSize = itemTextSize
            strokeWidth = itemStrokeWidth
            textAlign = Paint.Align.CENTER
            isFakeBoldText = true
        }

        // Overwrites the defaults used above with styled values.
        obtainStyledAttributes(attrs, defStyleAttr)
    }

    /**
     * Example: with w = 400, h = 200 and default margins the rectangle is left 265, top 65, right
     * 375, bottom 175, and the centre lands at (320, 120).
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        arcBorderRect.apply {
            set(
                centerX + arcMargin,
                arcMargin,
                w.toFloat() - arrowMargin / 2,
                h.toFloat() - arrowMargin / 2
            )
        }

        arcCenterPointF.apply {
            x = (arcBorderRect.right - arcBorderRect.left) / 2 + arcBorderRect.left
            // Measured from arcMargin, which equals the rectangle's top at this point.
            y = (arcBorderRect.bottom - arcBorderRect.top) / 2 + arcMargin
        }
    }

    /**
     * Draws the arc, disc and arrows in a possibly mirrored canvas, then both texts without
     * mirroring. Every frame depends on the animated fields and on arcCenterPointF from
     * onSizeChanged.
     */
    override fun onDraw(canvas: Canvas?) {

        super.onDraw(canvas)

        // Example: centre x 320 at the end scale 0.04 gives 12.8 px, so each edge moves 12.8 px
        // inward; at rest the scale is 0 and the rectangle matches onSizeChanged.
        radiusScaleSize = arcCenterPointF.x * currentScalePercent

        arcBorderRect.apply {
            left = centerX + arcMargin + radiusScaleSize
            top = arcMargin + radiusScaleSize
            right = width.toFloat() - arrowMargin / 2 - radiusScaleSize
            bottom = height.toFloat() - arrowMargin / 2 - radiusScaleSize
        }

        // Alphas are copied in every frame because the animators only change the fields.
        paintCircle.alpha = currentCircleOpacity
        paintText.alpha = currentOpacity

        canvas?.save()
        // Flips horizontally about the view's centre, so the right-half drawing lands in the left
        // half.
        if (mirrored) canvas?.scale(-1f, 1f, centerX, 0f)
        canvas?.run {
            // START_ANGLE (270 degrees) points straight up in Canvas angles. Because angle is the
            // negated rotation, the arc turns counter-clockwise.
            drawArc(arcBorderRect, START_ANGLE + angle, sweepAngle, false, paintArc)
        }

        canvas?.run {
            // The disc uses the current rectangle's half-width, so it shrinks with the arc, and it
            // is invisible while currentCircleOpacity is 0.
            drawCircle(
                arcCenterPointF.x,
                arcCenterPointF.y,
                (arcBorderRect.right - arcBorderRect.left) / 2,
                paintCircle
            )
        }

        //first arrow
        pointStart.apply {
            x = arcCenterPointF.x
            y = arcMargin + radiusScaleSize
        }
        pointEnd.apply {
            x = arcCenterPointF.x + arrowMargin
            y = arcMargin
        }
        drawArrowHead(canvas, pointStart, pointEnd)

        //second arrow
        pointStart.apply {
            x = arcCenterPointF.x - arrowMargin
            y = arcMargin + radiusScaleSize
        }
        pointEnd.apply {
            x = arcCenterPointF.x
            y = arcMargin
        }
        drawArrowHead(canvas, pointStart, pointEnd)
        // The texts are drawn unmirrored, at the mirrored places.
        canvas?.restore()

        //center text
        val textHeight = paintText.descent() + paintText.ascent()

        // The ascent is negative, so subtracting half of descent plus ascent lowers the baseline
        // to centre the glyphs vertically on the arc centre.
        if (showArcCenterText)
            canvas?.run {
                drawText(
                    "$textInput",
                    mirrorX(arcCenterPointF.x),
                    arcCenterPointF.y - textHeight / 2,
                    paintText
                )
            }


        //back text
        if (showShiftingText)
            // Sits left of the arc by half its measured width, plus shiftX further left; the sign
            // follows mirrored.
            canvas?.run {
                drawText(
                    "${if (mirrored) "+" else "-"}$textInput",
                    mirrorX(arcBorderRect.left - measureTextSize / 2 - shiftX),
                    arcCenterPointF.y - textHeight / 2,
                    paintText
                )
            }

    }

    /**
     * Starts the animation when a finger lifts inside the arc rectangle; mirrorX maps a touch on a
     * mirrored view back into unmirrored coordinates.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (arcBorderRect.contains(mirrorX(event.x), event.y)) {
                    performAnimation()
                }
            }
            else -> {
            }
        }

        // Every event is consumed, including ACTION_DOWN, which keeps the later ACTION_UP arriving
        // here.
        return true
    }

    /**
     * Lambda counterparts of the listener interfaces, called right after them.
     */
    var onAnimationStart: (() -> Unit)? = null

    var onAnimationEnd: (() -> Unit)? = null

    /**
     * Runs the chain. With d = 370 ms: the centre text fades over d / 2 while the arc shrinks over
     * d / 4; then it rotates over d / 2 while the disc appears over d / 4; the disc end starts the
     * sliding text over 1.7 d, followed by two d / 4 fades before the end callbacks.
     */
    fun performAnimation() {

        onAnimationStartListener?.onAnimationStart()
        onAnimationStart?.invoke()

        //decrement percent view alpha
        alphaAnimation(
            OPAQUE,
            TRANSPARENT,
            DecelerateInterpolator(),
            animationDuration / 2L,
            false
        ).addListener(object : Animator.AnimatorListener {

            override fun onAnimationRepeat(animation: Animator?) {}

            // Restores full opacity for later text and hides the centre text until the final
            // reset.
            override fun onAnimationEnd(animation: Animator?) {
                currentOpacity = OPAQUE
                showArcCenterText = false
            }

            override fun onAnimationCancel(animation: Animator?) {}

            override fun onAnimationStart(animation: Animator?) {}

        })

        // The shrink phase; its end starts both the rotation and the disc.
        scaleAnimation(
            START_SCALE,
            endScale,
            LinearInterpolator(),
            animationDuration / 4L
        ).addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}

            override fun onAnimationEnd(animation: Animator?) {

                // DecelerateInterpolator(4f) makes the turn fast at first and slow near
                // arcRotationAngle.
                rotateAnimation(
                    0f,
                    arcRotationAngle,
                    DecelerateInterpolator(4f),
                    animationDuration / 2L
                ).addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        // These two run together for 629 ms at the default, growing and turning
                        // the arc back to rest.
                        scaleAnimation(
                            endScale,
                            START_SCALE,
                            DecelerateInterpolator(2f),
                            animationDuration * 17L / 10L
                        )
                        rotateAnimation(
                            arcRotationAngle,
                            0f,
                            DecelerateInterpolator(2f),
                            animationDuration * 17L / 10L
                        )
                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }
                })
                //show circle
                alphaAnimation(
                    TRANSPARENT,
                    153,
                    DecelerateInterpolator(),
                    animationDuration / 4L,
                    true
                ).addListener(object : Animator.AnimatorListener {
                    override fun onAnimationRepeat(animation: Animator?) {

                    }

                    // The disc is cut to 0 alpha at once after reaching 153 of 255, about 60%.
                    override fun onAnimationEnd(animation: Animator?) {
                        //hide circle
                        currentCircleOpacity = TRANSPARENT
                        //move text
                        showShiftingText = true

                        // shiftX grows from arrowMargin / 2 to centerX - measureTextSize +
                        // arcMargin, pushing the sliding text further left as it goes.
                        translateXAnimation(
                            arrowMargin / 2,
                            centerX - measureTextSize + arcMargin,
                            DecelerateInterpolator(2f),
                            animationDuration * 17L / 10L
                        )
                        //show back text
                        alphaAnimation(
                            (OPAQUE * 0.3).toInt(),
                            OPAQUE,
                            DecelerateInterpolator(2f),
                            animationDuration * 17L / 10L,
                            false
                        ).addListener(object : Animator.AnimatorListener {
                            override fun onAnimationRepeat(animation: Animator?) {

                            }

                            // Once the sliding text reaches full opacity it fades out over d / 4.
                            override fun onAnimationEnd(animation: Animator?) {

                                alphaAnimation(
                                    OPAQUE,
                                    TRANSPARENT,
                                    DecelerateInterpolator(),
                                    animationDuration / 4L,
                                    false
                                ).addListener(object : Animator.AnimatorListener {
                                    override fun onAnimationRepeat(animation: Animator?) {

                                    }

                                    // Restores the resting layout: centre text back, sliding text
                                    // off, shift cleared, then a fade-in from transparent.
                                    override fun onAnimationEnd(animation: Animator?) {

                                        showArcCenterText = true
                                        showShiftingText = false
                                        shiftX = 0f
                                        alphaAnimation(
                                            TRANSPARENT,
                                            OPAQUE,
                                            LinearInterpolator(),
                                            animationDuration / 4L,
                                            false
                                        ).addListener(object : Animator.AnimatorListener {
                                            override fun onAnimationRepeat(animation: Animator?) {

                                            }

                                            // Reached only after every earlier step of the chain
                                            // has ended.
                                            override fun onAnimationEnd(animation: Animator?) {
                                                onAnimationEndListener?.onAnimationEnd()
                                                onAnimationEnd?.invoke()
                                            }

                                            override fun onAnimationCancel(animation: Animator?) {

                                            }

                                            override fun onAnimationStart(animation: Animator?) {

                                            }
                                        })

                                    }

                                    override fun onAnimationCancel(animation: Animator?) {

                                    }

                                    override fun onAnimationStart(animation: Animator?) {

                                    }
                                })

                            }

                            override fun onAnimationCancel(animation: Animator?) {

                            }

                            override fun onAnimationStart(animation: Animator?) {

                            }
                        })


                    }

                    override fun onAnimationCancel(animation: Animator?) {

                    }

                    override fun onAnimationStart(animation: Animator?) {

                    }
                })

            }

            override fun onAnimationCancel(animation: Animator?) {

            }

            override fun onAnimationStart(animation: Animator?) {

            }

        })


    }

    /**
     * Animates an integer alpha and returns the running animator so the caller can chain on its
     * end. isCircle selects the disc opacity; otherwise the text opacity changes.
     */
    internal fun alphaAnimation(
        valueStart: Int,
        valueEnd: Int,
        timeInterpolator: TimeInterpolator,
        animationDuration: Long,
        isCircle: Boolean
    ): ValueAnimator {

        return ValueAnimator.ofInt().apply {

            setIntValues(valueStart, valueEnd)

            addUpdateListener {
                if (isCircle) {
                    currentCircleOpacity = animatedValue as Int
                } else {
                    currentOpacity = animatedValue as Int
                }
                invalidate()

            }
            duration = animationDuration
            interpolator = timeInterpolator
            start()
        }
    }

    /**
     * Animates the rotation in degrees; onDraw and rotateX/rotateY read angle.
     */
    internal fun rotateAnimation(
        startAngle: Float,
        endAngle: Float,
        timeInterpolator: TimeInterpolator,
        animationDuration: Long
    ): ValueAnimator {

        return ValueAnimator.ofFloat().apply {
            setFloatValues(startAngle, endAngle)
            addUpdateListener {
                // Negated so that a positive rotation turns the arc and arrows counter-clockwise
                // on screen.
                angle = -1 * (animatedValue as Float)
                invalidate()
            }
            duration = animationDuration

            interpolator = timeInterpolator
            start()
        }
    }

    /**
     * Animates currentScalePercent; callers pass 0 and endScale in either order.
     */
    internal fun scaleAnimation(
        valueStart: Float,
        valueEnd: Float,
        timeInterpolator: TimeInterpolator,
        animationDuration: Long
    ): ValueAnimator {

        return ValueAnimator.ofFloat().apply {
            setFloatValues(valueStart, valueEnd)
            addUpdateListener {
                currentScalePercent = animatedValue as Float
                invalidate()
            }
            interpolator = timeInterpolator
            duration = animationDuration
            start()
        }
    }

    /**
     * Animates shiftX, which only affects the sliding text.
     */
    internal fun translateXAnimation(
        valueStart: Float,
        valueEnd: Float,
        timeInterpolator: TimeInterpolator,
        animationDuration: Long
    ): ValueAnimator {

        return ValueAnimator.ofFloat().apply {
            setFloatValues(valueStart, valueEnd)
            addUpdateListener {
                shiftX = animatedValue as Float
                invalidate()
            }
            duration = animationDuration
            interpolator = timeInterpolator
            start()
        }
    }


    /**
     * Draws one chevron as two strokes from pointStart, the tip, to points arrowMargin above and
     * below it. Both ends go through calculateScale and the rotation about the arc centre, so the
     * chevron shrinks and turns with the arc.
     */
    private fun drawArrowHead(canvas: Canvas?, pointStart: PointF, pointEnd: PointF) {

        // Example at rest with arcMargin 65 and arrowMargin 50: the upper stroke ends at y = 15,
        // and the lower one at y = 115.
        pointEnd.y = arcMargin - arrowMargin + radiusScaleSize
        val scaledUpPointEnd = calculateScale(pointStart, pointEnd, true)
        canvas?.run {
            drawLine(
                rotateX(pointStart.x, pointStart.y),
                rotateY(pointStart.x, pointStart.y),
                rotateX(scaledUpPointEnd.x, scaledUpPointEnd.y),
                rotateY(scaledUpPointEnd.x, scaledUpPointEnd.y),
                paintArc
            )
        }

        pointEnd.y = arcMargin + arrowMargin + radiusScaleSize
        val scaledDownPointEnd = calculateScale(pointStart, pointEnd, false)

        canvas?.run {
            drawLine(
                rotateX(pointStart.x, pointStart.y),
                rotateY(pointStart.x, pointStart.y),
                rotateX(scaledDownPointEnd.x, scaledDownPointEnd.y),
                rotateY(scaledDownPointEnd.x, scaledDownPointEnd.y),
                paintArc
            )

        }
    }

    /**
     * Moves p2 toward p1 by currentScalePercent: at 0 it returns p2 unchanged, at 1 it would
     * return p1. Both branches give the same point.
     */
    private fun calculateScale(p1: PointF, p2: PointF, isUp: Boolean): PointF {
        return if (isUp) {
            PointF(
                p2.x + (p1.x - p2.x) * currentScalePercent,
                p2.y + (p1.y - p2.y) * currentScalePercent
            )
        } else {
            PointF(
                p2.x + (p1.x - p2.x) * currentScalePercent,
                p2.y - (p2.y - p1.y) * currentScalePercent
            )
        }
    }

    /**
     * Standard 2D rotation of (x, y) by angle degrees about arcCenterPointF; with y pointing down,
     * negative angles turn counter-clockwise on screen.
     */
    private fun rotateX(x: Float, y: Float): Float {
        return (x - arcCenterPointF.x) * cos(toRadian(angle)) - (y - arcCenterPointF.y) * sin(
            toRadian(angle)
        ) + arcCenterPointF.x
    }

    private fun rotateY(x: Float, y: Float): Float {
        return (y - arcCenterPointF.y) * cos(toRadian(angle)) + (x - arcCenterPointF.x) * sin(
            toRadian(angle)
        ) + arcCenterPointF.y
    }


    fun setOnAnimationStartListener(onAnimationStartListener: OnAnimationStartListener) {
        this.onAnimationStartListener = onAnimationStartListener
    }

    fun setOnAnimationEndListener(onAnimationEndListener: OnAnimationEndListener) {
        this.onAnimationEndListener = onAnimationEndListener
    }


    /**
     * Reflects an x coordinate across the view width only for a mirrored view; it is its own
     * inverse, so it serves both drawing and hit testing.
     */
    private fun mirrorX(x: Float) = if (mirrored) width - x else x

    /**
     * Multiplies by pi / 180.
     */
    private fun toRadian(degree: Float): Float {
        return degree * 0.017453292f
    }

    /**
     * Pixel sizes here are used as-is when no attribute is given; they are not scaled by density.
     */
    companion object {
        private const val ANIMATION_DURATION = 1000
        private const val ARC_MARGIN = 65f
        private const val ARC_ROTATION_ANGLE = 70f
        private const val ARROW_MARGIN = 50f
        private const val COLOR = "#000000"
        /**
         * Initial value only; obtainStyledAttributes replaces it with SCALE_PERCENT / 100 or the
         * styled percent.
         */
        private const val END_SCALE = 0.04f
        private const val OPAQUE = 255
        private const val SCALE_PERCENT = 4
        private const val START_ANGLE = 270f
        private const val START_SCALE = 0f
        private const val STROKE_WIDTH = 24f
        private const val SWEEP_ANGLE = 300f
        private const val TEXT_INPUT = 10
        private const val TEXT_SIZE = 200f
        private const val TRANSPARENT = 0
    }
}
