/*
 * Main-menu logo that slides down from just above the screen to its top edge. Each logic() call
 * moves it down by speed until weizhiy reaches 0, where it is clamped. myDraw() renders it through
 * a canvas scaled by screenW/800 around its current top-left corner.
 */
package sr.saveprincess.element_mainView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.MainView;

/**
 * view主菜单页面的logo
 */
public class MainViewLogo {
	public Bitmap bmp;
	public float weizhix,weizhiy_start,weizhiy_end;//起点，终点
	public float weizhiy;
	public int startTime = 0;
	public float width,height;
	public float speed = 30.0f;
	public float scale = 1.0f;//缩放比例
	public MainView mainView;
	public MainViewLogo( MainView mainView ){
		this.mainView = mainView;
		bmp = this.mainView.bmp_logo;
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		//计算比例
		scale = MainActivity.screenW/800.0f;
		width *= scale;
		height *= scale;
		weizhix = MainActivity.screenW/2.0f - width/2.0f;
		// Starts one scaled height above the screen; e.g. a height of 150 reaches 0 after 5 ticks
		// of 30.
		weizhiy_start = -1.0f * height;
		weizhiy_end = 0.0f;
		weizhiy = weizhiy_start;
	}
	
	public void myDraw( Canvas canvas, Paint paint ){
		//缩放
		canvas.save();
		canvas.scale(scale, scale, weizhix, weizhiy);
		
		canvas.drawBitmap(bmp, weizhix,weizhiy,  paint);

		//还原
		canvas.restore();
	}
	
	public void logic(){
		
		startTime --;
		// startTime starts at 0, so movement begins on the first call.
		if( startTime <= 0 ){
			startTime = 0;
			weizhiy += speed;
			if( weizhiy >= weizhiy_end ){
				weizhiy = weizhiy_end;
			}
		}
	}
}
