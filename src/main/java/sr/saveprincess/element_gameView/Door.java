/*
 * Exit door in the game view, drawn from a horizontal strip of frames. The constructor sizes one
 * frame (9 frames, or 2 in scene 5) and stands the door on its tile. Each logic() call snaps the
 * door onto a colliding obstacle under its centre. After openDoor(), each call advances one frame
 * until the last one, where isOpen becomes true.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 游戏界面的出口大门类
 */
public class Door {

	public GameView	gameView;		// 图像源

	public Bitmap	bmp;			// 门图片的所有集合

	public float	width, height;

	public float	weizhix, weizhiy;

	public float	weizhix_draw, weizhiy_draw;

	public int		bmpIndx = 0;	// 绘制到第几贴门图片

	public int		frameCount;		// 门图片上总共有多少帧图片

	public boolean	isAnmStart = false;	// 门是否开始开门动画

	public boolean	isOpen = false;			// 门是否已经开启

	public Door(GameView gameView, int tx, int ty) {
		this.gameView = gameView;
		bmp = this.gameView.bmp_door;

		bmpIndx = 0;

		if (MainActivity.current_scene != 5) {
			frameCount = 9;
		}

		else {
			frameCount = 2;
		}

		width = bmp.getWidth() / frameCount;
		height = bmp.getHeight();

		// Centred on tile tx, with the bottom flush with the bottom of tile ty.
		weizhix = this.gameView.TitleW * (tx + 0.5f) - width / 2;
		weizhiy = this.gameView.TitleH * ty + this.gameView.TitleH - height;

		weizhix_draw = weizhix;
		weizhiy_draw = weizhiy;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// Shifting the strip left by bmpIndx frame widths and clipping to one frame shows only the
		// current frame; e.g. frame 3 with width 50 draws the strip at weizhix - 150.
		weizhix_draw = weizhix - bmpIndx * width;
		weizhiy_draw = weizhiy;

		canvas.save();
		canvas.clipRect(weizhix, weizhiy, weizhix + width, weizhiy + height);
		canvas.drawBitmap(bmp, weizhix_draw, weizhiy_draw, paint);
		canvas.restore();

	}

	public void logic() {
		// Probes 10 pixels lower, so an obstacle just under the door is still found.
		float bottomy = weizhiy + 10;

		// 落地检测
		for (int i = 0; i < this.gameView.list_obstacle.size(); i++) {
			// Only the door's centre x is tested, and only obstacles with isCollsion set; the
			// first match wins.
			if (weizhix + width / 2 >= this.gameView.list_obstacle.get(i).weizhix
					&& weizhix + width / 2 <= this.gameView.list_obstacle.get(i).weizhix
							+ this.gameView.list_obstacle.get(i).width
					&& bottomy + height >= this.gameView.list_obstacle
							.get(i).weizhiy
					&& bottomy <= this.gameView.list_obstacle.get(i).weizhiy
							+ this.gameView.list_obstacle.get(i).heigth
					&& this.gameView.list_obstacle.get(i).isCollsion) {
				weizhiy = this.gameView.list_obstacle.get(i).weizhiy - height;
				break;
			}
		}
		if (isAnmStart) {

			// isOpen becomes true one call after the last frame is reached, and the index then
			// stays on that frame.
			if (bmpIndx >= frameCount - 1) {
				bmpIndx = frameCount - 1;
				isOpen = true;
			} else {
				bmpIndx += 1;
			}
		}
	}

	/**
	 * 开启门的动画
	 */
	public void openDoor() {
		isAnmStart = true;
	}
}
