/*
 * One of two copies of a tree strip that tile side by side. Each copy scales its bitmap to cover
 * the screen and pivots on its bottom-left corner. logic() moves a copy by two scaled widths when
 * it drifts too far, so the pair keeps the screen covered while scrolling.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

//游戏界面的背景2类
public class GameViewBackgroundShu {

	public GameView gameView;// 图像源

	public Bitmap bmp;// 大树图片集合

	public float width, height;

	public float weizhix, weizhiy;

	public float scale;

	public int index;

	//index: 0或1
	public GameViewBackgroundShu(GameView gameView, int index) {

		this.gameView = gameView;

		bmp = this.gameView.bmp_background_shu;
		width = bmp.getWidth();
		height = bmp.getHeight();
		float scaleNowWidth = MainActivity.screenW / width;
		float scaleNowHeight = MainActivity.screenH / height;
		if (scaleNowWidth > scaleNowHeight) {
			scale = scaleNowWidth;
		} else {
			scale = scaleNowHeight;
		}
		switch (index) {
		case 0:
			weizhix = 0;
			break;
		case 1:
			// 紧接在第一张缩放后的右边
			weizhix = width * scale;
			break;
		}
		weizhiy = MainActivity.screenH - height;
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.scale(scale, scale, weizhix, weizhiy + height);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
	}

	// 超出范围时循环回绕
	public void logic(){
		// Example: scaled width 900 on an 800-wide screen. Past x 900 the copy jumps 1800 left,
		// and below 800 - 1800 = -1000 it jumps 1800 right.
		if(weizhix>width*scale){
			weizhix-=width*scale*2;
		}else if(weizhix<MainActivity.screenW-width*2*scale){
			weizhix+=width*scale*2;
		}
	}
	
}
