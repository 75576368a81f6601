/*
 * One checkpoint marker on the map. The constructor picks a finished or unfinished bitmap, turns
 * map grid coordinates into screen coordinates, and sets a start delay from the id. Each logic()
 * call then grows scale from 0 toward animScaleMax once the delay runs out, so markers pop in one
 * after another. isTouched also writes scale: it enlarges the touched marker to scaleMAX and
 * resets a missed one to 1.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.CheckpointsView;

/**
 * 该类是过关视图的关卡表示
 */
public class CheckpointViewCheckPoint {
	public CheckpointsView checkPointsView;// 图像源

	public Bitmap bmp;// 关卡图片

	/**
	 * bmp的宽度
	 */
	public float width;
	/**
	 * bmp的高度
	 */
	public float height;
	/**
	 * bmp的显示位置x
	 */
	public float weizhix;
	/**
	 * bmp的显示位置y
	 */
	public float weizhiy;
	/**
	 * 关卡的id号(关卡属于id为几)
	 */
	public int checkPointId;
	/**
	 * 放大缩小比例
	 */
	public float scale = 0f;
	/**
	 * 最大放大大小
	 */
	public float scaleMAX = 1.2f;
	/**
	 * 出现动画放大到的大小
	 */
	public float animScaleMax = 1f;
	/**
	 * 增加大小每一步步长
	 */
	public float animScaleSpeed = 0.15f;

	/**
	 * 是否完成该关卡
	 */
	public int isfinished = 0;
	/**
	 * Frames to wait before the pop-in starts; init() sets it to 3 times the id for ids 1 to 6,
	 * and leaves it at 0 for any other id.
	 */
	public int animPingTime = 0;

	public CheckpointViewCheckPoint(CheckpointsView checkPointsView, int map_x,
			int map_y, int checkPointId, int isfinished) {
		this.checkPointsView = checkPointsView;
		this.checkPointId = checkPointId;
		this.isfinished = isfinished;
		// init() must run before the position lines below, which subtract half of the bitmap width
		// and height that it sets.
		init();

		// Grid cell times checkPointsView.titleW, minus half the marker, plus the left edge of the
		// scaled, centred map (screen centre minus half the scaled map width). The grid is
		// therefore counted from the scaled map's top-left corner.
		weizhix = map_x * this.checkPointsView.titleW - width / 2 + MainActivity.screenW
				/ 2f - this.checkPointsView.background.width_map
				* this.checkPointsView.background.scale_map / 2;

		weizhiy = map_y * this.checkPointsView.titleH - height / 2
				+ MainActivity.screenH / 2f - this.checkPointsView.background.height_map
				* this.checkPointsView.background.scale_map / 2;
	}

	/**
	 * 根据isfinished选择图片（是否完成），根据checkPointId设定动画延迟
	 */
	public void init() {
		if (isfinished == 1) {
			bmp = this.checkPointsView.bmp_checkpoint_finished_background;
		} else {
			bmp = this.checkPointsView.bmp_checkpoint_unfinished;
		}

		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		switch (this.checkPointId) {
		case 1:
			animPingTime = 3;
			break;
		case 2:
			animPingTime = 6;
			break;
		case 3:
			animPingTime = 9;
			break;
		case 4:
			animPingTime = 12;
			break;
		case 5:
			animPingTime = 15;
			break;
		case 6:
			animPingTime = 18;
			break;
		}
	}

	/**
	 * 绘制图片
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// Scales about the marker's own centre so it grows in place; at scale 0 nothing is
		// visible.
		canvas.scale(scale, scale, weizhix + width / 2, weizhiy + height / 2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
	}

	public void logic() {
		// Example: id 2 gives delay 6. Scale stays 0 for five calls, starts growing on the sixth,
		// reaches 0.9 after six growing calls and is clamped to 1 on the seventh.
		animPingTime--;

		if (animPingTime <= 0 && this.scale < this.animScaleMax) {
			// Holds the counter at 0 while the marker is growing.
			animPingTime = 0;

			this.scale += this.animScaleSpeed;

			if (this.scale >= this.animScaleMax) {

				this.scale = this.animScaleMax;

			}
		}
	}

	/**
	 * 是否碰触到
	 * 
	 * @param tx
	 * @param ty
	 */
	public boolean isTouched(float tx, float ty) {
		boolean res = false;

		// Strict bounds against the unscaled rectangle, so edges do not count.
		if (tx > this.weizhix && tx < this.weizhix + this.width
				&& ty > this.weizhiy && ty < this.weizhiy + this.height) {
			// A hit enlarges the marker to scaleMAX and a miss sets it to 1, which also cuts short
			// any pop-in still running.
			this.scale = scaleMAX;
			res = true;
		} else {
			this.scale = 1f;
			res = false;
		}

		return res;
	}
}
