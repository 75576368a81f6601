/*
 * Short notice drawn in the centre of the game view. lifeSpan counts down by one per logic() call,
 * and isLive is cleared after 20 calls; removing the notice is left to whatever checks that flag.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;

//魔力不足类
public class GameViewMoLiBuZu {

	public GameView gameView;// 图像源

	public Bitmap bmp;

	public float width, height;

	public float weizhix, weizhiy;

	public float lifeSpan = 20;//停留时间

	public boolean isLive = true;

	public GameViewMoLiBuZu(GameView gameView) {
		this.gameView = gameView;

		bmp = LoadImage.createImageById(
				this.gameView.mainSurfaceView.mainActivity, R.drawable.gameview_molibuzu);

		width = bmp.getWidth();
		height = bmp.getHeight();

		weizhix = MainActivity.screenW / 2f - width / 2;
		weizhiy = MainActivity.screenH / 2f - height / 2;
	}

	public void myDraw(Canvas canvas, Paint paint) {

		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	public void logic() {
		// isLive only ever goes to false here; nothing in this class sets it back or resets
		// lifeSpan.
		lifeSpan -= 1;

		if (lifeSpan <= 0) {
			isLive = false;
		}

	}

}
