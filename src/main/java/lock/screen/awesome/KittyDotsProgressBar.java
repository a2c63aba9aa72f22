package lock.screen.awesome;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a row of dots in which one black dot moves back and forth, like a loading indicator. Every
 * constructor calls init, which sets the colours and starts AnimationTicker. The ticker steps
 * activeIndex, bounces at either end, requests a redraw and reposts itself every 300 ms.
 */
public class KittyDotsProgressBar extends View {

	public int width, height;
	public int dotSpacing = 7;
	public float dotRadius;
	public Paint activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
	public Paint inactivePaint = new Paint(Paint.ANTI_ALIAS_FLAG);;
	public Handler handler = new Handler();
	public int activeIndex = 0;
	public int dotsCount = 6;
	public int direction = 1;
	public Runnable ticker = new AnimationTicker();

	public KittyDotsProgressBar(Context context) {
		super(context);
		init(context);
	}

	public KittyDotsProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KittyDotsProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	public final void init(Context context) {
		dotRadius = 8;
		activePaint.setStyle(Paint.Style.FILL);
		activePaint.setColor(Color.parseColor("#000000"));
		inactivePaint.setStyle(Paint.Style.FILL);
		inactivePaint.setColor(Color.parseColor("#F0E8D0"));
		startAnimation();
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With width 200 and 6 dots of radius 8 and spacing 7, the row spans 131, so the first
		// centre sits at 34.5 and each next one 23 further right.
		float centerX = (width - ((dotsCount*dotRadius*2) + ((dotsCount-1)*dotSpacing)))/2f;
		final float centerY = height / 2;
		for (int i = 0;i < dotsCount ; i++){
			if (i==activeIndex)
				canvas.drawCircle(centerX, centerY, dotRadius, activePaint);
			else
				canvas.drawCircle(centerX, centerY, dotRadius, inactivePaint);
			centerX += (dotRadius*2) + dotSpacing;
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		width = MeasureSpec.getSize(widthMeasureSpec);
		// The cast binds before doubling: radius 8 gives 16, plus top and bottom padding.
		height = (int) dotRadius * 2 + getPaddingBottom() + getPaddingTop();
		setMeasuredDimension(width, height);
	}
	
	// Moves the active dot back and forth across the row
	class AnimationTicker implements Runnable {
		@Override
		public void run() {
			activeIndex += direction;
			// With 6 dots the index runs 0 to 5, then 4 down to 0, then 1 up again; with one dot
			// it stays at 0.
			if (activeIndex < 0) {
				activeIndex = 1;
				direction = 1;
			} else if (activeIndex > dotsCount-1){
				if (dotsCount-2>=0){
					activeIndex = dotsCount-2;
					direction = -1;
				} else {
					activeIndex = 0;
					direction = 1;
				}
			}
			invalidate();
			handler.postDelayed(ticker, 300);
		}
	}
	
	public void setDotsCount(int count) {
		this.dotsCount = count;
	}
	
	public void startAnimation() {
		activeIndex = -1;
		// Removing any pending tick keeps a single chain running, so repeated calls restart from
		// the first dot rather than doubling the speed.
		handler.removeCallbacks(ticker);
		handler.post(ticker);
	}

}
