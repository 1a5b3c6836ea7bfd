/*
 * A RelativeLayout that sizes itself from the measure specs it is given. On each layout pass it
 * sets its top margin to the height of the ribbon bitmap, so it sits below that image.
 */
package com.custom.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.garsatec.jeweldiamondcrush.R;

public class DialogueRibbonView extends RelativeLayout
{

	public DialogueRibbonView(Context context)
	{
		super(context);
	}

	public DialogueRibbonView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public DialogueRibbonView(Context context, AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);
	}

	@TargetApi(21)
	public DialogueRibbonView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	
	
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) 
	{
		
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
		
		// Sizes are taken from the specs whatever their mode, after super has already measured the
		// children.
		int parentWidth= MeasureSpec.getSize(widthMeasureSpec);
		int parentHeight= MeasureSpec.getSize(heightMeasureSpec);
		
		// For a 1080 by 1920 spec this gives 1060 by 1056, since 1920 × 0.55 is truncated to an
		// int.
		int frame_width = parentWidth - 20;
		int frame_height = (int)(parentHeight*0.55 );


		setMeasuredDimension(frame_width, frame_height);
	}
	

	
	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) 
	{
		super.onLayout(changed, l, t, r, b);

		 // The cast requires the ribbon drawable to be a bitmap; its height is in pixels of the
		 // loaded bitmap.
		 BitmapDrawable bd=  (BitmapDrawable) getResources ().getDrawable(R.drawable.ribbon);
		 
		 int img_height =  bd.getBitmap().getHeight();
		 
		 // push the view down by the ribbon image height
		 MarginLayoutParams margins = (MarginLayoutParams)getLayoutParams();
		 margins.topMargin = img_height;
		 // Forces the other three margins to zero, overriding any set in the layout XML; the cast
		 // above needs the parent to supply MarginLayoutParams.
		 margins.bottomMargin = 0;
		 margins.leftMargin = 0;
		 margins.rightMargin = 0;
		 setLayoutParams(margins);
	}
	

}
