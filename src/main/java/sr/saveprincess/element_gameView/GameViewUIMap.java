/*
 * Builds and draws a minimap in the top-right corner, just below the shop icon, with one square
 * cell per entry of the GameView map grid. The constructor sizes the cells from the free space,
 * then places gem, player and boss markers at their grid cells. logic steps the player and boss
 * markers, and deleteBaoshi marks a gem marker dead by id.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import sr.jxxb.MainActivity;
import sr.saveprincess.enemy.Enemy;

public class GameViewUIMap {
	public GameViewUI gameViewUI;

	public float width, height;
	public float title;
	public float weizhix, weizhiy;
	public int[][] map;

	public GameViewUIMapPlayer playerPoint;
	public GameViewUIMapBoss bossPoint;
	public List<GameViewUIMapBaoshi> list_baoshi = new ArrayList<GameViewUIMapBaoshi>();

	public GameViewUIMap(GameViewUI gameViewUI) {
		this.gameViewUI = gameViewUI;
		this.map = this.gameViewUI.gameView.map;
		this.width = MainActivity.screenW - this.gameViewUI.zanting.weizhix;
		this.height = MainActivity.screenH / 2.f
				- (gameViewUI.shop.weizhiy + gameViewUI.shop.height);
		// The cell size is a thirtieth of the larger free dimension. The final width and height
		// are then recomputed from the grid's column and row counts.
		if (width > height) {
			this.title = width / 30.f;
		} else {
			this.title = height / 30.f;
		}
		this.width = this.title * map[0].length;
		this.height = this.title * map.length;
		this.weizhix = MainActivity.screenW - this.width;
		this.weizhiy = gameViewUI.shop.weizhiy + gameViewUI.shop.height;
		int id = 0;
		// 宝石
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				// Each cell holding 50 gets a gem marker, with ids assigned in row-major order (0,
				// 1, 2 and so on) that deleteBaoshi later matches.
				if (map[i][j] == 50) {
					list_baoshi.add(new GameViewUIMapBaoshi(this, weizhix
							+ j * title, weizhiy + i * title, id));
					id++;
				}
			}
		}
		// 玩家
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				if (map[i][j] == GameViewMapFactory.ID_PLAYER) {
					playerPoint = new GameViewUIMapPlayer(this, weizhix + j
							* title, weizhiy + i * title);
					break;
				}
			}
		}
		// Boss
		for (int i = 0; i < map.length; i++) {
			for (int j = 0; j < map[i].length; j++) {
				switch (map[i][j]) {
				case Enemy.TYPE_01_BOSS:
				case Enemy.TYPE_02_BOSS:
				case Enemy.TYPE_03_BOSS:
				case Enemy.TYPE_04_BOSS:
				case Enemy.TYPE_05_BOSS:
					bossPoint = new GameViewUIMapBoss(this, weizhix + j
							* title, weizhiy + i * title);
					break;
				}
			}
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		paint.setColor(Color.BLACK);
		// Alpha 100 makes the black backdrop translucent; it is set back to 255 at the end because
		// the paint is shared with later drawing.
		paint.setAlpha(100);
		canvas.drawRect(this.weizhix, this.weizhiy, this.weizhix + this.width,
				this.weizhiy + this.height, paint);
		for (int i = 0; i < list_baoshi.size(); i++) {
			list_baoshi.get(i).myDraw(canvas, paint);
		}
		if (bossPoint != null)
			bossPoint.myDraw(canvas, paint);
		playerPoint.myDraw(canvas, paint);

		paint.setAlpha(255);
	}

	public void logic() {
		playerPoint.logic();
		if (bossPoint != null)
			bossPoint.logic();
	}

	public void deleteBaoshi(int id) {
		for (int i = 0; i < list_baoshi.size(); i++) {
			if (list_baoshi.get(i).id == id) {
				// The marker is flagged rather than removed, so the list and its ids stay
				// unchanged.
				list_baoshi.get(i).islive = false;
			}
		}
	}
}
