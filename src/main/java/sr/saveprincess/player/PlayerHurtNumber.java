/*
 * Shows a damage number as digit images over the player's head; logic lifts it each tick and ends
 * it after lifeSpan ticks, and myDraw lays the digits side by side.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

//人物受伤数字，在头顶上方升起后消失
public class PlayerHurtNumber {
	public Player player;

	public Bitmap[] bmp_shuzi;
	public int[] everyNumber;
	public float width_shuzi;
	public float height_shuzi;
	public float weizhix;
	public float weizhiy;

	public float upSpeed = 2;
	public int lifeSpan = 15;
	public boolean islive = true;

	public PlayerHurtNumber(Player player, int number) {
		this.player = player;
		bmp_shuzi = this.player.gameView.bmp_player_hurt_number;
		// Each decimal digit indexes bmp_shuzi, e.g. 125 gives {1, 2, 5}, drawn three digit widths
		// wide.
		String s = number + "";
		everyNumber = new int[s.length()];
		for (int i = 0; i < s.length(); i++) {
			everyNumber[i] = s.charAt(i) - '0';
		}
		width_shuzi = bmp_shuzi[0].getWidth();
		height_shuzi = bmp_shuzi[0].getHeight();
		// Centred over the anchor x, just above the head.
		weizhix = this.player.weizhiX + this.player.width * this.player.offsetPointX
				- width_shuzi * everyNumber.length / 2;
		weizhiy = this.player.weizhiY - height_shuzi;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		for (int i = 0; i < everyNumber.length; i++) {
			canvas.drawBitmap(bmp_shuzi[everyNumber[i]], weizhix + i * width_shuzi, weizhiy, paint);
		}
	}

	public void logic() {
		weizhiy -= upSpeed;
		// With upSpeed 2 and lifeSpan 15 it rises 30 pixels before islive goes false.
		lifeSpan--;
		if (lifeSpan <= 0) {
			islive = false;
		}
	}
}
