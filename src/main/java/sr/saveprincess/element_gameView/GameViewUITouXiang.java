/*
 * Holds the portrait bitmap at the top-left corner, 0,0. GameViewUIHP reads its position and size
 * to place the bars, so changing them moves the bars too.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * 头像，在屏幕左上角。血条和蓝条画在它右边。
 */
public class GameViewUITouXiang {
	public GameView gameView;
	public Bitmap bmp;
	public float width, height;
	public float weizhix, weizhiy;

	public GameViewUITouXiang(GameView gameView) {
		this.gameView = gameView;
		this.bmp = this.gameView.bmp_ui_touxiang;
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		this.weizhix = 0.0f;
		this.weizhiy = 0.0f;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.bmp, this.weizhix, this.weizhiy, paint);
	}

	/**
	 * Does nothing each tick; the portrait never changes.
	 */
	public void logic() {

	}
}
