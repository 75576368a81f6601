/*
 * Draws one yellow dot of diameter gameViewUIMap.title at a fixed point while islive holds;
 * nothing here moves the dot or clears islive, so both are left to its owner.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

/**
 * 小地图上的宝石点。id 与宝石道具的 id 相同，宝石被拿走后 islive 为 false，不再画。
 */
public class GameViewUIMapBaoshi {
	public GameViewUIMap gameViewUIMap;
	public float weizhix, weizhiy;
	public int id;
	public boolean islive = true;

	public GameViewUIMapBaoshi(GameViewUIMap gameViewUIMap, float x, float y, int id) {
		this.gameViewUIMap = gameViewUIMap;
		this.weizhix = x;
		this.weizhiy = y;
		this.id = id;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		if (islive) {
			// Sets the shared paint's colour and leaves it changed for whatever draws next.
			paint.setColor(Color.YELLOW);
			canvas.drawCircle(weizhix, weizhiy, gameViewUIMap.title / 2f, paint);
		}
	}
}
