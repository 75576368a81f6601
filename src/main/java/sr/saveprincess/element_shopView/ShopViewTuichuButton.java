/*
 * An exit button centred at a fixed fraction of the shop background. On a finger lift inside it,
 * it plays the touch sound, calls the player's afterShopping, then switches the game back to its
 * normal state.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;

/**
 * 退出按钮 (X) in the top-right corner of the shop. On lift it puts the bought items' bonuses on
 * the player and goes back to the game.
 */
public class ShopViewTuichuButton {
	public ShopView shopView;
	public Bitmap bmp;
	public float width, height;
	public float weizhix, weizhiy;

	public ShopViewTuichuButton(ShopView shopView) {
		this.shopView = shopView;
		bmp = shopView.bmp_tuichu;
		width = bmp.getWidth();
		height = bmp.getHeight();
		// The centre is at 266/282 of the width and 16/170 of the height; on a 282 by 170
		// background that is 266, 16, so a 20 px button starts at 256, 6.
		weizhix = shopView.background.weizhix + shopView.background.width
				* 266f / 282f - width / 2;
		weizhiy = shopView.background.weizhiy + shopView.background.height
				* 16f / 170f - height / 2;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}

	public void onTouchEvent(MotionEvent event) {
		// 触屏坐标换算到商店的缩放空间
		float x = event.getX() / shopView.scalex;
		float y = event.getY() / shopView.scaley;
		// Only a lift inside the button counts; where the press began is not checked.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (x > weizhix && x < weizhix + width && y > weizhiy
					&& y < weizhiy + height) {
				shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
				shopView.mainSurfaceView.gameView.player.afterShopping();
				shopView.mainSurfaceView.gameView.gotoNormal();
			}
		}
	}
}
