/*
 * Runs a step-by-step tutorial over the screen: everything is dimmed except a circular hole around
 * the current target view, with a title-and-explanation tooltip beside it and a triangle pointing
 * at the hole. viewsToClip must be set before measure, layout or draw, since all three index it by
 * currentIndex. A tap advances currentIndex and requests layout; onMeasure then fills and sizes
 * the tooltip, onLayout places it above or below the target, and dispatchDraw paints. After the
 * last point the overlay hides and calls onTutorialFinished if set.
 */
package app.tutorial

import theme.ThemeAttributes
import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import android.os.Build
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import app.ui.binding.TwoTextRowBinding
import com.dormerio.teo.birthdayremember.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

internal class TutorialOverlay(context: Context) : ViewGroup(context) {
	private val clipPath = Path()
	private val arrowPath = Path()
	lateinit var viewsToClip: List<TutorialPointView>
	private var currentIndex = 0
	private val tooltipView: View
	private val binding: TwoTextRowBinding
	private var centerX = 0
	private var centerY = 0
	private val tooltipMargin: Int
	private var arrowUp = true
	private val shadowRadius: Float
	private val shadowPaint: Paint
	private val arrowSize: Float
	private val windowLocation = IntArray(2)
	private val circleRadius: Float
	private val fabRadius: Float
	lateinit var onTutorialFinished: () -> Unit

	init {
		isClickable = true
		tooltipView = View.inflate(context, R.layout.two_text_row, null).also {
			addView(it)
		}
		binding = TwoTextRowBinding.bind(tooltipView)
		tooltipMargin = resources.getDimensionPixelSize(R.dimen.margin_huge)
		// Other targets get half of fam_size as radius, FABs the whole of it: with fam_size 56 px,
		// 28 px versus 56 px.
		circleRadius = resources.getDimensionPixelSize(R.dimen.fam_size) / 2f
		fabRadius = resources.getDimensionPixelSize(R.dimen.fam_size).toFloat()
		arrowSize = resources.getDimensionPixelSize(R.dimen.margin).toFloat()
		shadowRadius = resources.getDimensionPixelSize(R.dimen.margin_tiny).toFloat()
		shadowPaint = Paint().apply {
			isAntiAlias = true
			color = ThemeAttributes.getColor(this@TutorialOverlay, R.attr.colorSurface)
			val nightMode = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
			val shadowColor = when (nightMode) {
				Configuration.UI_MODE_NIGHT_NO -> Color.GRAY
				Configuration.UI_MODE_NIGHT_YES -> Color.DKGRAY
				else -> Color.GRAY
			}
			this.setShadowLayer(shadowRadius, 0f, 0f, shadowColor)
		}
		// Software layer so the shadow layer on shadowPaint is rendered around the arrow path.
		setLayerType(LAYER_TYPE_SOFTWARE, shadowPaint)
	}

	private fun clipCircle(canvas: Canvas?, radius: Float) {
		clipPath.rewind()
		clipPath.addCircle(centerX.toFloat(), centerY.toFloat(), radius, Path.Direction.CCW)

		// Clipping out the circle keeps the later dim fill and arrow out of the hole; clipOutPath
		// exists only from API 26, so older versions use a DIFFERENCE clip.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
			canvas?.clipPath(clipPath, Region.Op.DIFFERENCE)
		}
		else {
			canvas?.clipOutPath(clipPath)
		}
	}

	private fun drawArrow(canvas: Canvas?, radius: Float) {
		arrowPath.rewind()

		// The apex points at the target, radius plus tooltipMargin from its center, and the base
		// lies arrowSize further out on the tooltip's edge: centerY 1500, radius 28, margin 32,
		// arrowSize 16 give apex 1440, base 1424.
		if (arrowUp) {
			arrowPath.moveTo(centerX.toFloat(), centerY - radius - tooltipMargin)
			arrowPath.lineTo(centerX - arrowSize, centerY - radius - tooltipMargin - arrowSize)
			arrowPath.lineTo(centerX + arrowSize, centerY - radius - tooltipMargin - arrowSize)
			arrowPath.lineTo(centerX.toFloat(), centerY - radius - tooltipMargin)
		}
		else {
			arrowPath.moveTo(centerX.toFloat(), centerY + radius + tooltipMargin)
			arrowPath.lineTo(centerX - arrowSize, centerY + radius + tooltipMargin + arrowSize)
			arrowPath.lineTo(centerX + arrowSize, centerY + radius + tooltipMargin + arrowSize)
			arrowPath.lineTo(centerX.toFloat(), centerY + radius + tooltipMargin)
		}

		arrowPath.close()
		canvas?.drawPath(arrowPath, shadowPaint)
	}

	override fun dispatchDraw(canvas: Canvas) {
		val radius = if (viewsToClip[currentIndex].view is FloatingActionButton) {
			fabRadius
		}
		else {
			circleRadius
		}
		clipCircle(canvas, radius)
		canvas.drawColor(ContextCompat.getColor(context, R.color.tutorial_background))
		drawArrow(canvas, radius)
		super.dispatchDraw(canvas)
	}

	override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {
		// Every touch is consumed here, so a tap advances the tutorial instead of reaching the
		// tooltip.
		if (super.onInterceptTouchEvent(event)) return true

		if (currentIndex < viewsToClip.size - 1) {
			// requestLayout remeasures the texts and repositions tooltip and hole for the next
			// point.
			currentIndex++
			requestLayout()
		}
		else {
			this.visibility = GONE
			viewsToClip = emptyList()

			if (::onTutorialFinished.isInitialized) {
				onTutorialFinished.invoke()
			}
		}

		return true
	}

	override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
		val tooltipHeight = tooltipView.measuredHeight
		val tooltipWidth = tooltipView.measuredWidth
		val viewToClip = viewsToClip[currentIndex].view
		viewToClip.getLocationOnScreen(windowLocation)
		centerX = windowLocation[0] + viewToClip.width / 2
		centerY = windowLocation[1] + viewToClip.height / 2

		val radius = if (viewsToClip[currentIndex].view is FloatingActionButton) {
			fabRadius
		}
		else {
			circleRadius
		}

		val tooltipBottom: Float
		val tooltipTop: Float

		// tooltip goes above the highlighted view
		if (centerY > b / 2) {
			// With the numbers above, tooltipBottom is 1500 - 16 - 28 - 32 = 1424, matching the
			// arrow's base.
			tooltipBottom = centerY - arrowSize - radius - tooltipMargin
			tooltipTop = tooltipBottom - tooltipHeight
			arrowUp = true
		}
		else {
			tooltipTop = centerY + arrowSize + radius + tooltipMargin
			tooltipBottom = tooltipTop + tooltipHeight
			arrowUp = false
		}

		var tooltipLeft = centerX - tooltipWidth / 2
		var tooltipRight = tooltipLeft + tooltipWidth

		// Overflow past r is shifted back plus tooltipMargin: r 1080, centerX 1000, width 400 give
		// 800..1200, moved by 152 to 648..1048.
		if (tooltipRight >= r) {
			val difference = (tooltipRight - r) + tooltipMargin
			tooltipLeft -= difference
			tooltipRight -= difference
		}

		// Checked after the right edge, so a tooltip too wide for both sides ends up a margin from
		// the left.
		if (tooltipLeft <= l) {
			val difference = (l - tooltipLeft) + tooltipMargin
			tooltipLeft += difference
			tooltipRight += difference
		}

		tooltipView.layout(tooltipLeft, tooltipTop.toInt(), tooltipRight, tooltipBottom.toInt())
	}

	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		binding.secondText.text = viewsToClip[currentIndex].title
		binding.firstText.text = viewsToClip[currentIndex].explanation

		forEach {
			// Points after the third get the width minus two margins, earlier ones at most 66
			// percent: with width 1080 and margin 32, 1016 versus 712 px.
			val widthSpec = if (currentIndex > 2) {
				MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) - tooltipMargin * 2, MeasureSpec.AT_MOST)
			}
			else {
				MeasureSpec.makeMeasureSpec((MeasureSpec.getSize(widthMeasureSpec) * .66).toInt(), MeasureSpec.AT_MOST)
			}
			it.measure(widthSpec, LayoutParams.WRAP_CONTENT)
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec)
	}
}
