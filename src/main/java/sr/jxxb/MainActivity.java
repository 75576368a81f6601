package sr.jxxb;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;

import sr.saveprincess.view.MainSurfaceView;

/**
 * 程序入口: screen size, saved data and the shared game settings, with the game's surface as
 * its content.
 */
public class MainActivity extends Activity {

	public static float screenW, screenH;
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
		mainSurfaceView = new MainSurfaceView(this);
		setContentView(mainSurfaceView);
	}

	/**
	 * Leaving the app pauses the screen in use; a tap there resumes it.
	 */
	@Override
	protected void onPause() {
		super.onPause();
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
					if (mainSurfaceView.gameView.gameState == sr.saveprincess.view.GameView.STATE_NORMAL) {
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
	 * Purchases, revive and more games: filled by the purchases work (stubs/).
	 */
	public static void MoreGame() {
	}

	public void fuHuo() {
	}

	public void buyTiZi() {
	}

	public void buyHongYaoShui() {
	}

	public void buyLanYaoShui() {
	}

	public void buyBuJia() {
	}

	public void buyJinLouYi() {
	}

	public void buyQingGangDun() {
	}

	public void buyHanYanDun() {
	}

	public void buyShenLongHuShenFu() {
	}

	public void buyQingTongJian() {
	}

	public void buyDuanHunJian() {
	}

	public void buyWanDao() {
	}

	public void buyXingYueWanDao() {
	}

	public void buyYongZheZhiJian() {
	}
}
