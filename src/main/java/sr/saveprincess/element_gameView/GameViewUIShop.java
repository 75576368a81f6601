/*
 * Draws the shop icon flush with the screen's top-right corner and reports whether a point falls
 * inside it.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewUIShop {
	GameView gameView;
	public Bitmap bmp;
	public float width = 0, height = 0;
	public float weizhix = 0, weizhiy = 0;

	public GameViewUIShop(GameView gameView) {
		this.gameView = gameView;
		this.bmp = this.gameView.bmp_ui_shangdian;
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		this.weizhix = MainActivity.screenW - this.width;
		this.weizhiy = 0.0f;
	}
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.bmp, this.weizhix, this.weizhiy, paint);
	}
	public boolean isBeTouch(float x, float y) {
		// Edges are excluded, so a touch exactly on the icon's border does not count.
		if(x > this.weizhix && x < (this.weizhix + this.width) && y > this.weizhiy && y < (this.weizhiy + this.height)){
			return true;
		}
		return false;
	}

}
