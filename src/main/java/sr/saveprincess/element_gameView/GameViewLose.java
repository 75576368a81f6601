/*
 * Losing screen: shows a centred image that fades to grey. Each logic() call lowers the saturation
 * by blackSpeed. Once it reaches 0 or below, stopTime counts down, and at 0 gotoNextView() stops
 * the game view drawing and switches screen. myDraw installs the colour filter on the shared
 * paint, and gotoNextView gives the surface view a fresh Paint.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

//输时的游戏视图
public class GameViewLose {

	public GameView gameView;// 图像源

	public Bitmap bmp_zu; // 图片数组

	public float width, height;// bmp_zu的尺寸

	public float weizhix, weizhiy;// bmp_zu的绘制位置

	public float weizhix_draw, weizhiy_draw;// bmp_zu的实际绘制位置矫正

	public int bmpIndex = 0;// 绘制的第几贴

	public int frame = 1; // 图片数组的帧数

	public float blackValue = 1;// 图片饱和度

	public float blackSpeed = 0.1f;// 饱和度降低速度

	public int stopTime = 20;// 停留时间

	public ColorFilter cf;

	public ColorMatrix colorMatrix = new ColorMatrix();

	public GameViewLose(GameView gameView) {
		this.gameView = gameView;

		bmp_zu = LoadImage.createImageById(
				this.gameView.mainSurfaceView.mainActivity, R.drawable.gamelose01);
		// frame is 1, so the whole bitmap is a single frame and bmpIndex stays 0.
		width = bmp_zu.getWidth() / frame;
		height = bmp_zu.getHeight();
		weizhix = MainActivity.screenW / 2f - width / 2;
		weizhiy = MainActivity.screenH / 2f - height / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {
		weizhix_draw = weizhix;
		weizhiy_draw = weizhiy;

		// Saturation 1 is full colour and 0 is greyscale; the matrix is rebuilt from blackValue on
		// every draw.
		colorMatrix.setSaturation(blackValue);
		cf = paint.getColorFilter();
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		canvas.save();
		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);
		canvas.restore();
	}

	public void logic() {
		
		if (bmpIndex >= frame - 1) {
			bmpIndex = frame - 1;
		} else {
			bmpIndex++;
		}

		// Starting at 1 in steps of 0.1, this takes about ten calls (float rounding may add one),
		// then 20 more calls on stopTime before the switch.
		if (blackValue > 0) {
			blackValue -= blackSpeed;
		} else {
			stopTime--;

			if (stopTime <= 0) {
				gotoNextView();
			}
		}
	}

	public void gotoNextView() {
		// isDraw is cleared first so the game view stops drawing before the switch.
		this.gameView.isDraw = false;
		// Scene 5 goes to the scene map; every other scene goes to the checkpoint map.
		if (MainActivity.current_scene == 5) {
			this.gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
		} else {
			this.gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
		}
		// A new Paint drops the colour filter that myDraw set.
		this.gameView.mainSurfaceView.paint = new Paint();
	}
}
