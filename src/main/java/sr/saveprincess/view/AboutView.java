/*
 * Shows an about screen: a background image centred on the screen and scaled evenly to fit it,
 * left for the main view when a touch is lifted. The constructor loads the bitmap before init
 * runs, because init reads the bitmap's size.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.jxxb.R;

//游戏关于屏幕
public class AboutView {
	public MainSurfaceView mainSurfaceView;

	// 图片变量
	public Bitmap bmp_background;

	// 坐标变量
	public float weizhix_background, weizhiy_background;
	public float width_background, height_background;

	// 绘制比例
	public float scale;

	// 构造方法
	public AboutView(MainSurfaceView mainSurfaceView) {
		this.mainSurfaceView = mainSurfaceView;

		// 加载资源
		loadRes();

		// 初始化
		init();
	}

	// 加载资源
	public void loadRes() {
		bmp_background = BitmapFactory.decodeResource(
				mainSurfaceView.getResources(), R.drawable.aboutview_background);
	}

	// 初始化
	public void init() {
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();

		// 设置图片坐标
		weizhix_background = MainActivity.screenW / 2.0F - width_background / 2.0F;
		weizhiy_background = MainActivity.screenH / 2.0F - height_background / 2.0F;

		// 初始化绘制比例
		float scalex = MainActivity.screenW / width_background;
		float scaley = MainActivity.screenH / height_background;

		// The smaller ratio is kept so the whole image fits. For example, a 1080x1920 screen with
		// a 540x800 image gives 2.0 and 2.4, so the scale is 2.0.
		if (scalex < scaley) {
			scale = scalex;
		} else {
			scale = scaley;
		}

	}

	// 绘制函数
	public void myDraw(Canvas canvas, Paint paint) {
		// Save and restore keep this scaling from affecting later drawing on the same canvas.
		canvas.save();

		// 绘制屏幕
		canvas.scale(scale, scale, MainActivity.screenW / 2.0F,
				MainActivity.screenH / 2.0F);
		canvas.drawBitmap(bmp_background, weizhix_background,
				weizhiy_background, paint);
		canvas.restore();
	}

	// 触屏响应
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		// Only the finger lifting switches views, so a press does not leave early.
		case MotionEvent.ACTION_UP:
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);
			break;
		}
		return true;
	}

}
