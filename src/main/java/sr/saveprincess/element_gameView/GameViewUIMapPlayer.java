/*
 * A green minimap dot that logic moves to the player's anchor, scaled from map pixels to minimap
 * pixels; unlike the gem and boss dots, it is always drawn.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * 小地图上的玩家点，一个小地图格大小的圆，跟着玩家走。
 */
public class GameViewUIMapPlayer {
	public GameViewUIMap gameViewUIMap;
	public float weizhix, weizhiy;

	public GameViewUIMapPlayer(GameViewUIMap gameViewUIMap, float x, float y) {
		this.gameViewUIMap = gameViewUIMap;
		this.weizhix = x;
		this.weizhiy = y;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		paint.setColor(Color.GREEN);
		canvas.drawCircle(weizhix, weizhiy, gameViewUIMap.title / 2f, paint);
	}

	/**
	 * Same scaling as the boss's gem marker in Enemy.dropRes: the anchor's offset from the locator
	 * over the map's pixel size, times the minimap size, raised by half a cell.
	 */
	public void logic() {
		GameView gameView = gameViewUIMap.gameViewUI.gameView;
		// map[0].length is the column count and map.length the row count, so x scales by map width
		// and y by map height; the map must have at least one row.
		weizhix = (gameView.player.weizhiX + gameView.player.width * gameView.player.offsetPointX - gameView.locator.weizhiX) / (gameView.map[0].length * gameView.TitleW) * gameViewUIMap.width + gameViewUIMap.weizhix;
		// Example: an anchor 200 px below the locator, on 10 rows of 40 px, with a minimap 50 high
		// at y 5 and title 4, gives 200 / 400 * 50 + 5 - 2 = 28.
		weizhiy = (gameView.player.weizhiY + gameView.player.height * gameView.player.offsetPointY - gameView.locator.weizhiY) / (gameView.map.length * gameView.TitleH) * gameViewUIMap.height + gameViewUIMap.weizhiy - gameViewUIMap.title / 2f;
	}
}
