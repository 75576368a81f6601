/*
 * Fades a story background image in, holds it, and fades it out when asked. The constructor takes
 * bitmap i-1 from the story view, centres it on the screen and picks a scale that makes it cover
 * the whole screen. Each frame, logic() steps alphaCurrent and myDraw() paints with it. After
 * finishAnim(), logic() runs the faster fade-out.
 */
package sr.saveprincess.element_storyView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.StoryView;

public class StoryViewBackGround 
{
	public StoryView storyView;
	public Bitmap bmp;//图片
	public int index;     //代表读取第几个图片
	
	
	public float weizhix;
	public float weizhiy;
	
	public float width;
	public float height;
	
	public float scale;     //当前图片缩放比例
	
	public int alphaCurrent;
	public int alphaEnd = 255;
	
	public int speed_start = 5;
	public int speed_end = 40;
	public boolean isStartFinish = false;
	public boolean isEndStart = false;
	
	/**
	 * i is one-based: i = 1 reads bmp_background[0].
	 */
	public StoryViewBackGround(StoryView storyView,int i)
	{
		this.alphaCurrent = 0;
		this.storyView = storyView;
		index = i;
		bmp = this.storyView.bmp_background[i-1];
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		float scalex = MainActivity.screenW/width;
		float scaley = MainActivity.screenH/height;
		// The larger ratio makes the image cover the screen, cropping one axis. For example, a
		// 480x800 screen over a 240x320 image gives 2.0 and 2.5, so scale is 2.5 and the sides are
		// cut.
		if(scalex > scaley)
		{
			this.scale = scalex;
		}
		else
		{
			this.scale = scaley;
		}
		weizhix = MainActivity.screenW/2 - width/2;
		weizhiy = MainActivity.screenH/2 - height/2;
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		paint.setAlpha(this.alphaCurrent);
		canvas.save();
		// The image is centred on the screen, so scaling about its centre keeps it centred.
		canvas.scale(scale, scale, weizhix+width/2, weizhiy+height/2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
		// The Paint is passed in by the caller, so its alpha is put back to opaque for later
		// draws.
		paint.setAlpha(255);
	}
	
	public void logic()
	{
		if(!isStartFinish)
		{
			// The fade-in stops exactly at alphaEnd. From 0 in steps of 5, it reaches 255 on the
			// 51st call. The fade-out below drops by 40 per call and stops at 0.
			if(this.alphaCurrent + speed_start > alphaEnd)
			{
				this.alphaCurrent = alphaEnd;
				isStartFinish = true;
			}
			else
			{
				this.alphaCurrent += speed_start;
			}
		}
		if(isEndStart)
		{
			if(this.alphaCurrent - speed_end < 0)
			{
				this.alphaCurrent = 0;
			}
			else
			{
				this.alphaCurrent -= speed_end;
			}
		}
	}
	
	public void finishAnim()
	{
		this.isStartFinish = true;
		this.isEndStart = true;
	}
}
