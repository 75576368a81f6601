/*
 * Draws the checkpoint map screen as two layered bitmaps taken from the owning CheckpointsView: a
 * backdrop scaled to cover the whole screen, and a map drawn over it. The constructor centres both
 * images on the screen and works out each scale once. myDraw applies each scale about the screen
 * centre inside its own save/restore, so the two zooms do not stack. Other objects read width_map,
 * height_map and scale_map from here to place items on the map.
 */
package sr.saveprincess.element_checkpointView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.CheckpointsView;

/**
 * 过关视图的背景大类
 */
public class CheckpointViewBackground {

	public CheckpointsView	checkpointView;			// 图像源

	public Bitmap			bmp_background;			// 背景图片

	public Bitmap			bmp_map;				// 地图图片

	public float			width_background, height_background;

	public float			width_map, height_map;

	public float			scale_background;		// 背景缩放比例

	public float			scale_map;				// 地图缩放比例

	public float			weizhix_background, weizhiy_background;

	public float			weizhix_map, weizhiy_map;

	public CheckpointViewBackground(CheckpointsView checkpointView) {
		this.checkpointView = checkpointView;
		bmp_background = this.checkpointView.bmp_background;
		bmp_map = this.checkpointView.bmp_map;

		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();

		width_map = bmp_map.getWidth();
		height_map = bmp_map.getHeight();

		// 背景位置
		weizhix_background = MainActivity.screenW / 2f - width_background / 2;
		weizhiy_background = MainActivity.screenH / 2f - height_background / 2;

		// 地图位置
		weizhix_map = MainActivity.screenW / 2f - width_map / 2;
		weizhiy_map = MainActivity.screenH / 2f - height_map / 2;

		// 背景的缩放比例
		float scaleNowWidht = MainActivity.screenW / width_background;
		float scaleNowHeight = MainActivity.screenH / height_background;
		if (scaleNowWidht > scaleNowHeight) {
			scale_background = scaleNowWidht;
		} else {
			scale_background = scaleNowHeight;
		}

		// 地图的缩放比例（按背景的宽高比例关系选取）
		float scaleMapWidth = MainActivity.screenW / width_map;
		float scaleMapHeight = MainActivity.screenH / height_map;
		// The map takes the opposite axis: when the backdrop is width-limited, the map fits the
		// screen height, otherwise it fits the width.
		if (scaleNowWidht > scaleNowHeight) {
			scale_map = scaleMapHeight;
		} else {
			scale_map = scaleMapWidth;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// Scaling about the screen centre keeps a centred bitmap centred, since its own centre
		// sits on the pivot.
		canvas.scale(scale_background, scale_background,
				MainActivity.screenW / 2f, MainActivity.screenH / 2f);
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background,
				paint);
		canvas.restore();
		canvas.save();
		canvas.scale(scale_map, scale_map, MainActivity.screenW / 2f,
				MainActivity.screenH / 2f);
		canvas.drawBitmap(bmp_map, weizhix_map, weizhiy_map, paint);
		canvas.restore();
	}
}
