/*
 * Custom seek bar view whose state is a progress value in 0..max plus a thumb left edge in pixels
 * (thumbX). setProgress, onSizeChanged and touch handling keep the two in step. onDraw paints the
 * track, then the clip segments, then the thumb bitmap at dstRect. Touches map x to progress
 * across the full view width and report down, move and up to a SeekBarListener. startTime and
 * endTime are only stored and returned.
 */
package com.mm.android.playmodule.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mm.android.mobilecommon.utils.UIUtils;

import com.mm.android.DMSSVDP.R;
import app.recordview.RecordItem;

import java.util.ArrayList;

/**
 * Seek bar drawing a rounded track, rounded clip segments placed by RecordItem start/end in
 * progress units, and a bitmap thumb.
 */
public class DVRSeekBar extends View {
	/**
	 * Starts as 3 dp, but the attribute constructor overwrites it with the seekbar_height
	 * dimension.
	 */
	private int					BAR_HEIGHT	= UIUtils.dip2px(getContext(), 3.0f);

	private long				startTime;
	
	private long				endTime;

	/**
	 * Inset applied on both sides, so the track width is viewWidth minus twice this value.
	 */
	private float				paddingLeft	= 0.0f;

	private float				thumbTop	= 0.0f;

	private float				barTop		= 0.0f;

	private float				viewWidth	= 0.0f;

	private float				viewHeight	= 0.0f;

	/**
	 * Progress upper bound; setMax keeps it positive.
	 */
	private float				max			= 100.0f;

	private float				thumbX		= 0.0f;
	private Rect				srcRect;
	private RectF				dstRect;

	private float				progress	= 0.0f;

	private SeekBarListener		seekListener;
	private Bitmap				thumbBitmap;
	private Paint				paint;
	private ArrayList<RecordItem>	clipRects;

	/**
	 * When false, setProgress centres the thumb on the progress point instead of putting its left
	 * edge there.
	 */
	private boolean				isDVR		= true;
	
	private boolean canTouch = true;

	public DVRSeekBar(Context context, AttributeSet attrs){
		super(context, attrs);

		// The thumb comes from the android:thumb attribute. Padding is read only when given as a
		// resource reference; otherwise paddingLeft stays 0.
		int thumbId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "thumb", 0);
		thumbBitmap = BitmapFactory.decodeResource(getResources(), thumbId);
		int paddingId = attrs.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "padding", 0);
		if (paddingId != 0) {
			paddingLeft = (float) context.getResources().getDimensionPixelOffset(paddingId);
		}
		BAR_HEIGHT = context.getResources().getDimensionPixelOffset(R.dimen.seekbar_height);
		paint = new Paint();
	}

	/**
	 * This constructor leaves thumbBitmap and paint unset, so onDraw draws nothing and setProgress
	 * only stores the value.
	 */
	public DVRSeekBar(Context context) {
		super(context);
	}

	private void drawBackground(Canvas canvas) {
		
		// The left cap is the left half (90 to 270 degrees) of a circle fitted to the bar height
		// at paddingLeft.
		RectF arcLeftRext = new RectF(paddingLeft, barTop, paddingLeft + BAR_HEIGHT + 1, barTop + BAR_HEIGHT);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		// Both gradient colours are the same, so the track is a solid fill.
		Shader shader  = new LinearGradient(0.0f, 0.0f, 0, BAR_HEIGHT,
				getResources().getColor(R.color.color_common_progress_bar_default_bg_n), 
				getResources().getColor(R.color.color_common_progress_bar_default_bg_n),
				Shader.TileMode.CLAMP);
		paint.setShader(shader);
		canvas.drawArc(arcLeftRext, 90.0f, 180.0f, true, paint);
		// The body runs from the centre of the left cap to the centre of the right cap. For
		// example, paddingLeft 10 and BAR_HEIGHT 6 give a body from 13 to viewWidth - 13.
		float barMidLeft = (paddingLeft + BAR_HEIGHT + paddingLeft) / 2.0f;
		canvas.drawRect(barMidLeft, barTop, viewWidth - BAR_HEIGHT / 2 - paddingLeft, barTop + BAR_HEIGHT, paint);
		
		RectF arcRightRext = new RectF(viewWidth - BAR_HEIGHT - paddingLeft, barTop, viewWidth - paddingLeft, barTop + BAR_HEIGHT);
		canvas.drawArc(arcRightRext, 270.0f, 180.0f, true, paint);
	}
	
	private void drawClipRects(Canvas canvas){
		if(clipRects != null && clipRects.size() >0){
			for(int i=0;i<clipRects.size();i++){
				
				// Clip ends map from progress units to pixels: track width 200, max 100 and start
				// 25 give left = 50 + paddingLeft.
				float left = getSeekBarWidth() *clipRects.get(i).start/max + paddingLeft;
				float right = getSeekBarWidth() *clipRects.get(i).end/max + paddingLeft;
				// The segment is inset 0.5 px top and bottom so it sits inside the background
				// track.
				RectF arcLeftRext = new RectF(left, barTop+0.5f, left + BAR_HEIGHT, barTop + BAR_HEIGHT-0.5f);
				Paint paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.FILL);
				Shader shader  = new LinearGradient(0.0f, 0.0f, 0, BAR_HEIGHT,
						getResources().getColor(R.color.color_common_default_main_bg), 
						getResources().getColor(R.color.color_common_default_main_bg), 
						Shader.TileMode.CLAMP);
				paint.setShader(shader);
				canvas.drawArc(arcLeftRext, 90.0f, 180.0f, true, paint);
				// The body starts 1 px left of the cap centre so the cap and body overlap with no
				// seam.
				float barMidLeft = (left + BAR_HEIGHT + left) / 2.0f - 1.0f;
				canvas.drawRect(barMidLeft, barTop+0.5f, right - BAR_HEIGHT / 2, barTop + BAR_HEIGHT-0.5f, paint);
				
				RectF arcRightRext = new RectF(right - BAR_HEIGHT, barTop, right, barTop + BAR_HEIGHT);
				canvas.drawArc(arcRightRext, 270.0f, 180.0f, true, paint);
				
			}
		}
	}
	
	/**
	 * Clears all clip segments and returns the thumb to the start.
	 */
	public void reset(){
		clipRects = null;
		setProgress(0.0f);
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (thumbBitmap != null) {
			// The thumb and bar are centred vertically, with the top clamped to 0 when taller than
			// the view.
			thumbTop = (viewHeight - thumbBitmap.getHeight()) / 2.0f > 0 ? (viewHeight - thumbBitmap.getHeight()) / 2.0f : 0.0f;
			barTop = (viewHeight - BAR_HEIGHT) / 2.0f > 0 ? (viewHeight - BAR_HEIGHT) / 2.0f : 0.0f;

			drawBackground(canvas);
			drawClipRects(canvas);
			
			// srcRect is built once. dstRect is set here only on that first pass; afterwards
			// setProgress, touch moves and resizes replace it.
			if(srcRect == null){
				srcRect = new Rect(0, 0, thumbBitmap.getWidth(), thumbBitmap.getHeight());
				dstRect = new RectF(thumbX, thumbTop, thumbX + thumbBitmap.getWidth(), thumbTop + thumbBitmap.getHeight());
			}
			canvas.drawBitmap(thumbBitmap, srcRect, dstRect, paint);
		}

	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);

		viewHeight = h;
		viewWidth = w;
		// keep the thumb at the same relative position after a resize
		thumbX = (int)(thumbX / (oldw - paddingLeft * 2)*(viewWidth-paddingLeft * 2));
		if (thumbBitmap != null) {
			dstRect = new RectF(thumbX, thumbTop, thumbX + thumbBitmap.getWidth(), thumbTop + thumbBitmap.getHeight());
		}

		setProgress(progress);
		invalidate();
		
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(!canTouch){
			return true;
		}

		float x = event.getX();
		if (x < 0.0f)
			x = 0.0f;
		if (x > viewWidth) {
			x = viewWidth;
		}
		// Progress uses the full view width, not the padded track: x 150 on width 300 with max 100
		// gives 50.
		progress = x / viewWidth * max;

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A down event only sets the pressed state and reports x; the thumb moves on move
				// events.
				setPressed(true);

				if (seekListener != null) {
					seekListener.onSeekDown(this, x, viewHeight);
				}
				break;
			
			case MotionEvent.ACTION_MOVE:
				// On move, the thumb's left edge follows x, clamped between paddingLeft and
				// viewWidth - paddingLeft - thumb width.
				if (x <= paddingLeft) {
					x = paddingLeft;
				} else if (x > viewWidth - paddingLeft - thumbBitmap.getWidth()) {
					x = viewWidth - paddingLeft - thumbBitmap.getWidth();
				}

				dstRect = new RectF(x, thumbTop, x + thumbBitmap.getWidth(), thumbTop + thumbBitmap.getHeight());
				thumbX = x;
				invalidate();

				if (seekListener != null) {
					seekListener.onSeekMove(this, x, viewHeight);
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				// Up and cancel report the end of the seek; progress keeps the value from the last
				// x.
				if (seekListener != null) {
					seekListener.onSeekUp(this);
				}
				setPressed(false);
				break;
		}
		return true;
	}

	public void setMax(float max) {
		this.max = max;
		// A non-positive max becomes 1, so progress / max never divides by zero.
		if(max <= 0)
			this.max = 1.0f;
	}

	public void setProgress(float progress) {
		if(progress < 0)
			progress = 0.0f;
		this.progress = progress;
		if (thumbBitmap == null)
			return;
		
		// The thumb's left edge is placed at progress / max of the track width. Example: max 100,
		// progress 50, track 200, thumb 20 gives 100; when not DVR it gives 90 to centre the
		// thumb. The result is then capped at track width minus thumb width.
		float tmpThumbX = progress / max * getSeekBarWidth();
		if(!isDVR && progress != 0.0f) {
			tmpThumbX = tmpThumbX - thumbBitmap.getWidth()/2;
			if(tmpThumbX < 0.0f){
				tmpThumbX = 0.0f;
			}
		}
		
		if(tmpThumbX > getSeekBarWidth() - thumbBitmap.getWidth())
			tmpThumbX = getSeekBarWidth() - thumbBitmap.getWidth();

		dstRect = new RectF(tmpThumbX, thumbTop, tmpThumbX + thumbBitmap.getWidth(), thumbTop + thumbBitmap.getHeight());
		thumbX = tmpThumbX;
		invalidate();
	}

	public void setOnSeekBarChangeListener(SeekBarListener listener) {
		seekListener = listener;
	}

	public float getMax() {
		return max;
	}

	public float getProgress() {
		return progress;
	}

	public float getSeekBarWidth() {
		return viewWidth - paddingLeft * 2;
	}

	public void setCanTouch(boolean canTouch) {
		this.canTouch = canTouch;
	}

	public interface SeekBarListener {

		public void onSeekUp(DVRSeekBar paramSeekBar);

		public void onSeekDown(DVRSeekBar paramSeekBar, float x, float y);

		public void onSeekMove(DVRSeekBar paramSeekBar, float x, float y);
	}

	/**
	 * Does not invalidate, so new segments appear on the next redraw.
	 */
	public void setClipRects(ArrayList<RecordItem> clipRects) {
		this.clipRects = clipRects;
	}

	public void setDVR(boolean isDVR) {
		this.isDVR = isDVR;
	}

	public ArrayList<RecordItem> getClipRects(){
		return clipRects;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public long getEndTime() {
		return endTime;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public long getStartTime() {
		return startTime;
	}
	
}
