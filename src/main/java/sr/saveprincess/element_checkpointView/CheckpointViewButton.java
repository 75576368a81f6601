/*
 * Back button on the checkpoint screen: places the bitmap from CheckpointsView at a fixed fraction
 * of the screen and tests touches against its unscaled rectangle.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.CheckpointsView;

/**
 * 该类是过关视图的返回按钮
 */
public class CheckpointViewButton {

	public CheckpointsView	checkPointView;	// 图像源

	public Bitmap			bmp;			// 按钮图片

	public float			width;			// 按钮的宽
	public float			height;			// 按钮的高
	public float			weizhix;
	public float			weizhiy;

	public CheckpointViewButton(CheckpointsView checkPointView) {
		this.checkPointView = checkPointView;
		bmp = this.checkPointView.bmp_back_button;

		width = bmp.getWidth();
		height = bmp.getHeight();

		// 按钮位置

		weizhix = MainActivity.screenW * 254f / 282f - width / 2;

		weizhiy = MainActivity.screenH * 16f / 169f - height / 2;
	}

	// 自定义绘制函数
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	// 判断按钮是否被触屏选中
	public boolean isBeTouch(float tx, float ty) {
		// Edges count as hits; the button is drawn unscaled, so this rectangle matches what is
		// shown.
		if (tx >= weizhix && tx <= weizhix + width && ty >= weizhiy
				&& ty <= weizhiy + height) {
			return true;
		} else {
			return false;
		}
	}
}
