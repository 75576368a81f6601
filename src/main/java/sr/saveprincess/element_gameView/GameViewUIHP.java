/*
 * Places the HP and MP bar images beside the portrait. Each tick, the player's HP and MP ratios
 * become the right edge of a clip rectangle, and drawing clips to that edge so only the filled
 * part of each image shows. The constructor reads gameViewUI.touxiang, so the portrait must be
 * built first, and it calls logic once so the first draw already has edges.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.GameView;

/**
 * 血条和蓝条，在头像右边，上下排列。只画到 HP/HPmax、MP/MPmax 的部分。
 */
public class GameViewUIHP {
	public GameView gameView;
	public GameViewUI gameViewUI;
	public Bitmap bmp_hp, bmp_mp;
	public float width_hp, height_hp;
	public float weizhix_hp, weizhiy_hp;
	public float width_mp, height_mp;
	public float weizhix_mp, weizhiy_mp;
	public float jianqiedian_hp, jianqiedian_mp;

	public GameViewUIHP(GameView gameView, GameViewUI gameViewUI) {
		this.gameView = gameView;
		this.gameViewUI = gameViewUI;
		this.bmp_hp = this.gameView.bmp_ui_hp;
		this.bmp_mp = this.gameView.bmp_ui_mp;
		this.width_hp = bmp_hp.getWidth();
		this.height_hp = bmp_hp.getHeight();
		this.width_mp = bmp_mp.getWidth();
		this.height_mp = bmp_mp.getHeight();
		// The HP bar starts at the portrait's right edge, a third of the portrait down; the MP bar
		// sits right below it.
		this.weizhix_hp = gameViewUI.touxiang.weizhix + gameViewUI.touxiang.width;
		// For a portrait at 0,0 sized 90 by 90, the HP bar starts at 90, 30.
		this.weizhiy_hp = gameViewUI.touxiang.weizhiy + gameViewUI.touxiang.height / 3.f;
		this.weizhix_mp = this.weizhix_hp;
		this.weizhiy_mp = this.weizhiy_hp + this.height_hp;
		logic();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// save and restore keep this clip from affecting the MP bar and anything drawn later.
		canvas.clipRect(this.weizhix_hp, this.weizhiy_hp, this.jianqiedian_hp, this.weizhiy_hp + this.height_hp);
		canvas.drawBitmap(this.bmp_hp, this.weizhix_hp, this.weizhiy_hp, paint);
		canvas.restore();
		canvas.save();
		canvas.clipRect(this.weizhix_mp, this.weizhiy_mp, this.jianqiedian_mp, this.weizhiy_mp + this.height_mp);
		canvas.drawBitmap(this.bmp_mp, this.weizhix_mp, this.weizhiy_mp, paint);
		canvas.restore();
	}

	/**
	 * The clip's right edge follows HP/HPmax and MP/MPmax, like the gem bar.
	 */
	public void logic() {
		// At full HP the edge is the bar's right end; at 0 HP it equals weizhix_hp, so the clip is
		// empty and nothing is drawn.
		this.jianqiedian_hp = this.weizhix_hp + this.width_hp * (gameView.player.HP / gameView.player.HPmax);
		this.jianqiedian_mp = this.weizhix_mp + this.width_mp * (gameView.player.MP / gameView.player.MPmax);
	}
}
