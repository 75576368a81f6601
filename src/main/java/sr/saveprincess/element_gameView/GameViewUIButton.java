/*
 * Models one of the circular attack or skill buttons in the bottom-right corner. All five share
 * the same background image and top-left point. The type selects the normal and pressed icons,
 * plus a circle centre and radius (fractions of the background size) that isBeTouch tests. Touch
 * methods swap bmp_jineng between the two icons, and myDraw paints the current one.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewUIButton {
	public GameView gameView;
	public static final int TYPE_GONGJI = 0;
	public static final int TYPE_JINENG_01 = 1;
	public static final int TYPE_JINENG_02 = 2;
	public static final int TYPE_JINENG_03 = 3;
	public static final int TYPE_JINENG_04 = 4;
	public int type;
	public Bitmap bmp_jineng, bmp_jineng_false, bmp_jineng_true;
	public Bitmap bmp_jineng_null;
	public Bitmap bmp_background;
	public float width, height;// 定义宽高 贴图的真实宽高
	public float weizhix, weizhiy;// 定义位置 贴图左上角的坐标点
	public float radius;  //半径
	public float centerX, centerY; //圆心坐标
	public GameViewUIButton(GameView gameView, int type) {
		this.gameView = gameView;
		this.type = type;
		// A type outside the five constants leaves all icons null.
		switch (this.type) {
		case TYPE_JINENG_01:
			bmp_jineng = bmp_jineng_false = this.gameView.bmp_ui_xiaojineng01_false;
			this.bmp_jineng_true = this.gameView.bmp_ui_xiaojineng01_true;
			break;
		case TYPE_JINENG_02:
			bmp_jineng = bmp_jineng_false = this.gameView.bmp_ui_xiaojineng02_false;
			this.bmp_jineng_true = this.gameView.bmp_ui_xiaojineng02_true;
			break;
		case TYPE_JINENG_03:
			bmp_jineng = bmp_jineng_false = this.gameView.bmp_ui_xiaojineng03_false;
			this.bmp_jineng_true = this.gameView.bmp_ui_xiaojineng03_true;
			break;
		case TYPE_JINENG_04:
			bmp_jineng = bmp_jineng_false = this.gameView.bmp_ui_dajineng_false;
			this.bmp_jineng_true = this.gameView.bmp_ui_dajineng_true;
			break;
		case TYPE_GONGJI:
			bmp_jineng = bmp_jineng_false = this.gameView.bmp_ui_attack_false;
			this.bmp_jineng_true = this.gameView.bmp_ui_attack_true;
			break;
		default:
			break;
		}
		bmp_background = this.gameView.bmp_ui_jineng_background;
		width = bmp_background.getWidth();
		height = bmp_background.getHeight();
		// The background is anchored so its bottom-right corner meets the screen's bottom-right
		// corner.
		weizhix = (MainActivity.screenW - width);
		weizhiy = (MainActivity.screenH - height);
		switch (this.type) {
		case TYPE_GONGJI:
			centerX = weizhix + width * 145.f / 200.f;
			centerY = weizhiy + height * 15.f / 21.f;
			// The attack circle is much larger than the skill circles: with a 200-pixel-wide
			// background its radius is 80, against 25 for the others.
			radius = width * 2.f / 5.f;
			break;

		case TYPE_JINENG_01:
			centerX = weizhix + width * 35.f / 200.f;
			centerY = weizhiy + height * 18.f / 21.f;
			radius = width / 8.f;
			break;

		case TYPE_JINENG_02:
			centerX = weizhix + width * 45.f / 200.f;
			centerY = weizhiy + height * 11.f / 21.f;
			radius = width / 8.f;
			break;
		case TYPE_JINENG_03:
			centerX = weizhix + width * 95.f / 200.f;
			centerY = weizhiy + height * 6.f / 21.f;
			radius = width / 8.f;
			break;
		case TYPE_JINENG_04:
			centerX = weizhix + width * 165.f / 200.f;
			centerY = weizhiy + height * 4.f / 21.f;
			radius = width / 8.f;
			break;
		default:
			break;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// Only the attack button paints the background, so the shared image is drawn once per
		// frame beneath the icons.
		if(this.type == TYPE_GONGJI){
			canvas.drawBitmap(this.bmp_background, weizhix, weizhiy, paint);
		}
		canvas.drawBitmap(this.bmp_jineng, weizhix, weizhiy, paint);
	}

	public void logic() {

	}

	public boolean isBeTouch(float px, float py) {
		// Compares the squared distance with the squared radius, which avoids a square root; a
		// point exactly on the circle counts as outside. A hit also switches to the pressed icon,
		// which stays until notBeTouch is called.
		if ((px - centerX) * (px - centerX) + (py - centerY) * (py - centerY) < radius * radius) {
			this.beTouch();
			return true;
		} else {
			return false;
		}
	}

	public void beTouch() {
		this.bmp_jineng = this.bmp_jineng_true;
	}

	public void notBeTouch() {
		
		this.bmp_jineng = this.bmp_jineng_false;
	}

}
