/*
 * A potion button showing the red bitmap for type 1 and the blue one for any other type; it is
 * placed from the point it is given and offers a hit test for the caller.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * 药水按钮：type 1 红药水（HP），type 2 蓝药水（MP）。x, y 是按钮底边的中点。
 */
public class GameViewUIYaoShuiButton {
	public GameViewUI gameViewUI;
	public int type;
	public Bitmap bmp;
	public float width, height;
	public float weizhix, weizhiy;

	public GameViewUIYaoShuiButton(GameViewUI gameViewUI, int type, float x, float y) {
		this.gameViewUI = gameViewUI;
		this.type = type;
		if (this.type == 1) {
			this.bmp = this.gameViewUI.gameView.bmp_ui_yaoshui_hong;
		} else {
			this.bmp = this.gameViewUI.gameView.bmp_ui_yaoshui_lan;
		}
		this.width = bmp.getWidth();
		this.height = bmp.getHeight();
		// Same 0.2-height gap below the button as the ladder and dig buttons.
		this.weizhix = x - this.width / 2.f;
		// For a 60 by 50 button given 300, 400, the top-left is 270, 340, which leaves 10 px below
		// it.
		this.weizhiy = y - this.height * 1.2f;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.bmp, this.weizhix, this.weizhiy, paint);
	}

	public void logic() {
	}

	/**
	 * Strict bounds, as the other buttons. The caller uses or buys the potion.
	 */
	public boolean isBeTouched(float x, float y) {
		// Points exactly on the edge count as outside.
		if (x > this.weizhix && x < (this.weizhix + this.width) && y > this.weizhiy && y < (this.weizhiy + this.height)) {
			return true;
		}
		return false;
	}
}
