/*
 * Runs the game's single activity. onCreate stores the screen size in static fields, opens the
 * "saveprincess" preferences with one shared editor, and makes a MainSurfaceView the content.
 * Other classes read the static fields through the class, so those values exist only after
 * onCreate has run. onPause pauses whichever view is current, and onDestroy and tuiChuYouXi
 * release every view's sound. Each purchase method, and fuHuo, passes a key to Billing.pay and
 * changes the player or the saved flags only when that call returns true; myHandle runs fuHuo on
 * the main looper's thread when it receives message 1.
 */
package sr.jxxb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import sr.jxxb.billing.Billing;
import sr.saveprincess.player.Player;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * 程序入口: screen size, saved data and the shared game settings, with the game's surface as
 * its content.
 */
public class MainActivity extends Activity {

	/**
	 * Screen size in pixels, set in onCreate; both are 0 before that.
	 */
	public static float screenW, screenH;
	/**
	 * One preferences object and one editor shared by all game code; anything put through the
	 * editor stays unsaved until commit, as buyZhuangBei does.
	 */
	public static SharedPreferences preferences;
	public static SharedPreferences.Editor editor;
	public static int current_scene = 1;
	public static int current_chickPoint = 1;
	public static final int MAX_CHICKPOINT = 6;
	public static boolean isMuteYinYue = false;
	public static boolean isMuteYinXiao = false;

	public MainSurfaceView mainSurfaceView;

	/**
	 * 1: the player's HP reached 0, start the revive.
	 */
	public Handler myHandle = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				fuHuo();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		screenW = dm.widthPixels;
		screenH = dm.heightPixels;
		preferences = getSharedPreferences("saveprincess", MODE_PRIVATE);
		editor = preferences.edit();
		// The screen size and preferences are set before the view is built, so they are already in
		// place for any code its constructor runs.
		mainSurfaceView = new MainSurfaceView(this);
		setContentView(mainSurfaceView);
	}

	/**
	 * Leaving the app pauses the screen in use; a tap there resumes it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Holding the surface view's monitor keeps view_current and the chosen view consistent
		// with any other code that synchronizes on the same object.
		synchronized (mainSurfaceView) {
			switch (mainSurfaceView.view_current) {
				case MainSurfaceView.VIEW_MAIN:
					mainSurfaceView.mainView.gotoPause();
					break;
				case MainSurfaceView.VIEW_STORY:
					mainSurfaceView.storyView.gotoPause();
					break;
				case MainSurfaceView.VIEW_SCENE:
					mainSurfaceView.sceneView.gotoPause();
					break;
				case MainSurfaceView.VIEW_GAME:
					// In the game view only STATE_NORMAL is paused; any other game state, such as
					// the shop or a win or lose screen, is left as it is.
					if (mainSurfaceView.gameView.gameState == GameView.STATE_NORMAL) {
						mainSurfaceView.gameView.gotoPause();
					}
					break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		stopMusic();
		super.onDestroy();
	}

	// 退出游戏
	public void tuiChuYouXi() {
		stopMusic();
		finish();
	}

	private void stopMusic() {
		// A view that was never created is null here, so each of the four is checked before its
		// sound is released.
		if (mainSurfaceView.mainView != null) {
			mainSurfaceView.mainView.deteSound();
		}
		if (mainSurfaceView.storyView != null) {
			mainSurfaceView.storyView.deteSound();
		}
		if (mainSurfaceView.sceneView != null) {
			mainSurfaceView.sceneView.deteSound();
		}
		if (mainSurfaceView.gameView != null) {
			mainSurfaceView.gameView.deteSound();
		}
	}

	/*
	 * Purchases, revive and more games go to the billing service (its stand-in: stubs/).
	 */
	public static void MoreGame() {
		Billing.moreGame();
	}

	// 复活: paid, full HP and play goes on; unpaid, the player dies
	public void fuHuo() {
		Player player = mainSurfaceView.gameView.player;
		// On success HP returns to HPmax and isSendFuHuoMassage is cleared, so the revive message
		// can be sent again the next time HP reaches 0.
		if (Billing.pay("fuhuo")) {
			player.HP = player.HPmax;
			player.isSendFuHuoMassage = false;
		} else {
			player.toDeath();
		}
	}

	public void buyTiZi() {
		if (Billing.pay("tizi")) {
			// Each successful payment adds 3 ladders, so two purchases take a count of 0 to 6.
			mainSurfaceView.gameView.player.TiZiCount += 3;
			mainSurfaceView.gameView.player.isBuyTizi = true;
		}
	}

	public void buyHongYaoShui() {
		if (Billing.pay("hongyaoshui")) {
			mainSurfaceView.gameView.player.hongyaoshuiCount += 3;
			// The count is raised first, so setPlayerHongData runs with the new count.
			mainSurfaceView.gameView.player.setPlayerHongData();
		}
	}

	public void buyLanYaoShui() {
		if (Billing.pay("lanyaoshui")) {
			mainSurfaceView.gameView.player.lanyaoshuiCount += 3;
			mainSurfaceView.gameView.player.setPlayerLanData();
		}
	}

	// 装备: the shop key of the slot set to owned (1), then the shop's buttons refreshed
	private void buyZhuangBei(String key) {
		if (Billing.pay(key)) {
			// The flag is stored under the same key that was charged, e.g. buyBuJia saves
			// "xingyun" as 1; commit writes synchronously before the shop buttons are refreshed.
			editor.putInt(key, 1);
			editor.commit();
			mainSurfaceView.gameView.shop.updata_button();
		}
	}

	public void buyBuJia() {
		// Each wrapper below only names the key that buyZhuangBei charges for and saves.
		buyZhuangBei("xingyun");
	}

	public void buyJinLouYi() {
		buyZhuangBei("heian");
	}

	public void buyQingGangDun() {
		buyZhuangBei("shouhu");
	}

	public void buyHanYanDun() {
		buyZhuangBei("moli");
	}

	public void buyShenLongHuShenFu() {
		buyZhuangBei("shenlong");
	}

	public void buyQingTongJian() {
		buyZhuangBei("dadi");
	}

	public void buyDuanHunJian() {
		buyZhuangBei("jingling");
	}

	public void buyWanDao() {
		buyZhuangBei("zhuoyue");
	}

	public void buyXingYueWanDao() {
		buyZhuangBei("zhanhun");
	}

	public void buyYongZheZhiJian() {
		buyZhuangBei("yongzhe");
	}
}
