/*
 * Text view that draws a one-pixel black rectangle around its own bounds, on top of the normal
 * text.
 */
package com.draleRix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class BorderTextView extends TextView {

	public BorderTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	protected void onDraw(Canvas canvas)
	{ 
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.BLACK);
		// The edges use width-1 and height-1 because pixel coordinates start at 0, which keeps
		// each line inside the view.
		canvas.drawLine(0, 0, this.getWidth() - 1, 0, paint); 
		canvas.drawLine(0, 0, 0, this.getHeight() - 1, paint); 
		canvas.drawLine(this.getWidth() - 1, 0, this.getWidth() - 1,
		this.getHeight() - 1, paint); 
		canvas.drawLine(0, this.getHeight() - 1, this.getWidth() - 1,
		this.getHeight() - 1, paint); 

}}
