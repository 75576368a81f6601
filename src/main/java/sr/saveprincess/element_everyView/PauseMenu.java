/*
 * Pause overlay: loads one bitmap from resources and draws it scaled up so that it covers the
 * whole screen.
 */
package sr.saveprincess.element_everyView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;

/**
 * 暂停菜单类
 */

public class PauseMenu {

	public MainActivity	mainActivity;			// 图像源

	Bitmap				bmp;

	public float		widht;

	public float		height;

	public float		weizhix;

	public float		weizhiy;

	public float		scale;

	public PauseMenu(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
		this.bmp = BitmapFactory.decodeResource(mainActivity.getResources(),
				R.drawable.touch_go_on);

		widht = bmp.getWidth();

		height = bmp.getHeight();

		weizhix = MainActivity.screenW / 2f - widht / 2;
		weizhiy = MainActivity.screenH / 2f - height / 2;

		// Cover scale, the larger of the two ratios; e.g. a 800x480 screen and a 400x300 bitmap
		// give 2 and 1.6, so 2 is used.
		float scaleNowWidth = MainActivity.screenW / widht;

		float scaleNowHeight = MainActivity.screenH / height;

		if (scaleNowWidth > scaleNowHeight) {
			scale = scaleNowWidth;
		} else {
			scale = scaleNowHeight;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {

		// The matrix scales about the origin, so the image is anchored at the top-left corner;
		// with the cover scale it reaches the right and bottom edges and overflows one of them.
		Matrix m = new Matrix();

		m.postTranslate(0, 0);

		m.postScale(scale, scale, 0, 0);

		canvas.drawBitmap(bmp, m, paint);
	}

}
