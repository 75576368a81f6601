/*
 * Models one arm of an on-screen direction pad in the bottom-left corner. Every direction uses the
 * same right-pointing arrow images, and myDraw rotates the canvas to point it up, down or left.
 * Positions are multiples of the arrow size and form a cross. isBeTouch both tests a padded box
 * and sets the pressed or normal image.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewUIDirection {
	public GameView gameView;
	public static final int DIR_UP = 0;
	public static final int DIR_DOWN = 1;
	public static final int DIR_LEFT = 2;
	public static final int DIR_RIGHT = 3;
	public int direction = 0;
	public Bitmap bmp_dir, bmp_dir_false, bmp_dir_true;
	public Bitmap bmp_background;
	public float width_dir, height_dir;// 定义宽高 贴图的真实宽高
	public float width_background, height_background;
	public float weizhix, weizhiy;// 定义位置 贴图左上角的坐标点
	public float weizhix_background,weizhiy_background;
	public GameViewUIDirection(GameView gameView, int direction) {
		this.gameView = gameView;
		this.direction = direction;
		// 四个方向共用向右的贴图，绘制时旋转
		bmp_dir = bmp_dir_false = this.gameView.bmp_ui_dir_right_false;
		this.bmp_dir_true = this.gameView.bmp_ui_dir_right_true;
		this.bmp_background = this.gameView.bmp_ui_dir_background;
		this.width_dir = bmp_dir.getWidth();
		this.height_dir = bmp_dir.getHeight();
		this.width_background = bmp_background.getWidth();
		this.height_background = bmp_background.getHeight();
		switch (direction) {
		case DIR_UP:
			// Up and down share the middle column at 1.5 arrow widths, with left and right one
			// width either side. The rows are one arrow height apart.
			weizhix = width_dir * 1.5f;
			weizhiy = MainActivity.screenH - height_dir * 3.2f;
			break;
		case DIR_DOWN:
			weizhix = width_dir * 1.5f;
			weizhiy = MainActivity.screenH - height_dir * 1.2f;
			break;
		case DIR_LEFT:
			weizhix = width_dir * 0.5f;
			weizhiy = MainActivity.screenH - height_dir * 2.2f;
			break;
		case DIR_RIGHT:
			weizhix = width_dir * 2.5f;
			weizhiy = MainActivity.screenH - height_dir * 2.2f;
			break;

		default:
			break;
		}
		// The shared pad background is placed so its right edge lines up with this arrow's right
		// edge and it is centred on the arrow vertically; only the right arrow draws it.
		this.weizhix_background = weizhix + width_dir - width_background;
		this.weizhiy_background = weizhiy + height_dir / 2.f - height_background / 2.f;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if(direction == DIR_RIGHT){
			canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		}
		// save and restore keep the rotation from affecting anything drawn after this arrow.
		canvas.save();
		switch (direction) {
		case DIR_UP:
			canvas.rotate(-90, weizhix + width_dir / 2.f, weizhiy + width_dir / 2.f);
			break;
		case DIR_DOWN:
			canvas.rotate(90, weizhix + width_dir / 2.f, weizhiy + width_dir / 2.f);
			break;
		case DIR_LEFT:
			canvas.rotate(180, weizhix + width_dir / 2.f, weizhiy + width_dir / 2.f);
			break;
		case DIR_RIGHT:
		default:
			break;
		}
		canvas.drawBitmap(this.bmp_dir, weizhix, weizhiy, paint);
		canvas.restore();
	}
	public boolean isBeTouch(float x, float y) {
		// The hit box extends 30% of the arrow size past each side, so a 100-pixel arrow at x = 50
		// accepts x from 20 to 180. Unlike the skill buttons, a miss resets the image to normal.
		if(x > (weizhix - width_dir * 0.3f) && x < (weizhix + width_dir + 0.3f * width_dir)  && y > (weizhiy - height_dir * 0.3f) 
				&& y < (weizhiy + height_dir + height_dir * 0.3f)){
			this.bmp_dir = this.bmp_dir_true;
			return true;
		}
		else{
			this.bmp_dir = this.bmp_dir_false;
			return false;
		}
	}
	public void notBeTouch() {
		this.bmp_dir = bmp_dir_false;
	}

}
