/*
 * Plays a one-shot strip effect that stays centred on the player: logic steps the frame and
 * re-centres it each tick, myDraw shows the current frame, and islive tells the owner when it is
 * done.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//技能特效，以人物中心为中心，跟随人物
public class PlayerAttackEffect {
	public Player player;

	public Bitmap bmp;
	public float width;
	public float height;
	public float weizhix;
	public float weizhiy;

	public int bmpIndex = 0;
	public int frameNumber;

	public int playSpeed = 1;
	public int playSpeedMax = 1;

	public boolean islive = true;

	public PlayerAttackEffect(Player player, Bitmap bmp, int frameNumber) {
		this.player = player;
		this.bmp = bmp;
		this.frameNumber = frameNumber;
		// Integer division: a 500-pixel strip of 3 frames gives frames 166 wide.
		width = bmp.getWidth() / frameNumber;
		height = bmp.getHeight();
		setPosition();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		canvas.clipRect(weizhix, weizhiy, weizhix + width, weizhiy + height);
		// The clip leaves only one frame box visible; shifting the strip left by width times
		// bmpIndex puts frame bmpIndex in it.
		canvas.drawBitmap(bmp, weizhix - width * bmpIndex, weizhiy, paint);
		canvas.restore();
	}

	/**
	 * A frame advances every second tick; islive goes false when the last frame is due to
	 * advance.
	 */
	public void logic() {
		if (playSpeed >= playSpeedMax) {
			if (bmpIndex >= frameNumber - 1) {
				islive = false;
			} else {
				bmpIndex++;
			}
			playSpeed = 0;
		} else {
			playSpeed++;
		}
		setPosition();
	}

	public void setPosition() {
		weizhix = player.weizhiX + player.width * player.offsetPointX - width / 2;
		weizhiy = player.weizhiY + player.height / 2 - height / 2;
	}
}
