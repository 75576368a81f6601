/*
 * Game-view backdrop: a fixed image scaled to cover the screen and anchored at the bottom, with
 * two tree layers drawn on top of it. logic() and xMove() pass on to both layers, which scroll at
 * a tenth of the given speed and so move slower than the speed passed in.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewBackground {

	public GameView				gameView;		// 图像源

	public Bitmap				bmp_background;	// 背景图片

	public float				width, height;

	public float				weizhix, weizhiy;

	public float				scale;

	public GameViewBackgroundShu	shu01;

	public GameViewBackgroundShu	shu02;

	public GameViewBackground(GameView gameView) {
		this.gameView = gameView;
		bmp_background = this.gameView.bmp_background;

		width = bmp_background.getWidth();
		height = bmp_background.getHeight();

		weizhix = MainActivity.screenW / 2f - width / 2;
		// Bottom-aligned; the scale in myDraw pivots on the bottom centre, so the image's bottom
		// edge stays on the screen's bottom.
		weizhiy = MainActivity.screenH - height;

		float scaleNowWidth = MainActivity.screenW / width;
		float scaleNowHeight = MainActivity.screenH / height;

		if (scaleNowWidth > scaleNowHeight) {
			scale = scaleNowWidth;
		} else {
			scale = scaleNowHeight;
		}

		shu01 = new GameViewBackgroundShu(this.gameView, 0);
		shu02 = new GameViewBackgroundShu(this.gameView, 1);
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.scale(scale, scale, weizhix + width / 2, weizhiy + height);
		canvas.drawBitmap(bmp_background, weizhix, weizhiy, paint);
		canvas.restore();

		shu01.myDraw(canvas, paint);

		shu02.myDraw(canvas, paint);
	}

	public void logic() {
		shu01.logic();
		shu02.logic();
	}

	/**
	 * 背景x方向移动
	 * @param speed
	 */
	public void xMove(float speed) {
		// Only the tree layers move; the backdrop image stays where it is.
		shu01.weizhix += speed * 0.1;
		shu02.weizhix += speed * 0.1;
	}

}
