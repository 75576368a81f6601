/*
 * Player figure on the checkpoint map, placed from map grid coordinates with the same formula the
 * checkpoint markers use. After startAnimation(), each logic() call jumps it to the next point of
 * the view's position table and advances the view's positionId. At the end of the table the walk
 * stops, MainActivity.current_chickPoint is incremented, and the view is asked to switch with that
 * value. isEndAnim stops the walk from starting again.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.CheckpointsView;

/**
 * 该类是过关视图的人
 */
public class CheckpointViewPlayer {

	public CheckpointsView	checkPointsView;// 图像源

	public Bitmap			bmp;			// 关卡图片

	public float			width;			// bmp的宽度
	public float			height;			// bmp的高度

	public float			weizhix;		// bmp的显示位置x
	public float			weizhiy;		// bmp的显示位置y

	public boolean			isStartAnim		= false;	// 是否开始移动
	public boolean			isEndAnim		= false;	// 是否移动结束

	public CheckpointViewPlayer(CheckpointsView checkPointsView, int map_x,
			int map_y) {
		this.checkPointsView = checkPointsView;

		bmp = this.checkPointsView.bmp_player;

		width = bmp.getWidth();
		height = bmp.getHeight();

		weizhix = map_x * this.checkPointsView.titleW - width / 2 + MainActivity.screenW
				/ 2f - this.checkPointsView.background.width_map
				* this.checkPointsView.background.scale_map / 2;

		weizhiy = map_y * this.checkPointsView.titleH - height / 2
				+ MainActivity.screenH / 2f - this.checkPointsView.background.height_map
				* this.checkPointsView.background.scale_map / 2;
	}

	/**
	 * 画出人
	 * 
	 * @param canvas
	 * @param paint
	 */
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	/**
	 * 人的移动实现
	 */
	public void logic() {
		if (isStartAnim) {
			moveToNext();
		}
	}

	/**
	 * 移到下一个地点
	 */
	private void moveToNext() {

		// Same grid-to-screen mapping as the constructor, read from the point at positionId; one
		// table entry per call, with no steps in between.
		weizhix = checkPointsView.position[checkPointsView.positionId][0]
				* this.checkPointsView.titleW
				- width
				/ 2
				+ MainActivity.screenW
				/ 2f
				- this.checkPointsView.background.width_map
				* this.checkPointsView.background.scale_map / 2;
		weizhiy = checkPointsView.position[checkPointsView.positionId][1]
				* checkPointsView.titleH
				- height
				/ 2
				+ MainActivity.screenH
				/ 2f
				- checkPointsView.background.height_map
				* checkPointsView.background.scale_map / 2;

		// positionId is stored on the view, not on the player.
		checkPointsView.positionId++;

		// Pulled back to the last index so later reads stay in range; e.g. with 4 points, the call
		// that moves to index 3 pushes it to 4, which is reset to 3.
		if (checkPointsView.positionId >= checkPointsView.position.length) {
			checkPointsView.positionId = checkPointsView.position.length - 1;
			isStartAnim = false;
			isEndAnim = true;
			// Incremented before toNextView, which receives the new value.
			MainActivity.current_chickPoint++;
			checkPointsView.toNextView(MainActivity.current_chickPoint);
		}
	}

	/**
	 * 开始移动（移动结束后不再开始）
	 */
	public void startAnimation() {
		// Calls made after the walk has finished are ignored.
		if (!isEndAnim) {
			this.isStartAnim = true;
		}
	}
}
