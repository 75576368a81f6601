/*
 * Shows the checkpoint map for the scene in MainActivity.current_scene and lets the player pick a
 * checkpoint on it. The constructor reads the saved progress for that scene into
 * MainActivity.current_chickPoint. It loads the bitmaps and a touch sound, chooses the path
 * segment that matches the progress, and then builds the background, the player and one marker for
 * each checkpoint reached so far. logic advances the player and the markers, and myDraw paints
 * them, both skipping markers that were never created. A tap on the next checkpoint starts the
 * player's animation, a tap on a finished checkpoint records its number and switches to the game
 * view, and the back button switches to the scene view.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_checkpointView.CheckpointViewBackground;
import sr.saveprincess.element_checkpointView.CheckpointViewButton;
import sr.saveprincess.element_checkpointView.CheckpointViewCheckPoint;
import sr.saveprincess.element_checkpointView.CheckpointViewPlayer;

public class CheckpointsView {
	public Bitmap bmp_map;
	public Bitmap bmp_background;
	public Bitmap bmp_player;
	public Bitmap bmp_checkpoint_unfinished;
	public Bitmap bmp_checkpoint_finished_background;
	public Bitmap bmp_back_button;
	public MediaPlayer mediaPlayer;
	public SoundPool soundPool;
	/**
	 * Sample ID returned by soundPool.load in loadRes; playTouchSound passes it back to
	 * SoundPool.play.
	 */
	public int touchSound ;

	public MainSurfaceView mainSurfaceView;
	
	/**
	 * Cleared only by freeMemory; once false, myDraw paints nothing at all, including the
	 * background and the back button.
	 */
	public  boolean isDraw = true; 
	
	/**
	 * Path coordinates below are cells of a 100 by 60 grid laid over the map, not pixels.
	 */
	public static final int titleCountW = 100;
	/**
	 * Cell sizes in pixels, set in init from the scaled map size; both stay 0 until init runs.
	 */
	public float titleW;
	public static final int titleCountH = 60;
	public float titleH;
	
	// 地图界面上的各元素对象
	public CheckpointViewBackground background;
	public CheckpointViewPlayer player;
	public CheckpointViewCheckPoint checkPoint01;
	public CheckpointViewCheckPoint checkPoint02;
	public CheckpointViewCheckPoint checkPoint03;
	public CheckpointViewCheckPoint checkPoint04;
	public CheckpointViewCheckPoint checkPoint05;
	public CheckpointViewCheckPoint checkPoint06;
	public CheckpointViewButton back_button;
	
	// 路径二维数组，存储路径点的坐标
	public int[][] position;

	/**
	 * Segment arrays for scene 1: _0k holds the {x, y} grid cells walked from checkpoint k to
	 * checkpoint k+1 (k = 0 is the start), so each array begins at the previous one's last point,
	 * e.g. _00 ends at {15, 38} and _01 starts there. The last point of _0k is where marker k+1 is
	 * placed. The scenes 2 to 4 arrays follow the same chaining.
	 */
	public int[][] position_checkPoint01_00 = {{ 12, 48 ,} , { 13, 45 ,} , { 13, 43 ,} , { 14, 41 ,} , { 15, 38 }};
	public int[][] position_checkPoint01_01 = {{ 15, 38 ,} , { 16, 36 ,} , { 16, 34 ,} , { 17, 32 ,} , { 18, 30 ,} , { 20, 28 ,} , { 22, 26 ,} , { 24, 24 ,} , { 25, 22 }};
	public int[][] position_checkPoint01_02 = {{ 25, 22 ,} , { 27, 20 ,} , { 28, 18 ,} , { 29, 16 ,} , { 30, 14 ,} , { 32, 12 ,} , { 34, 11 ,} , { 37, 11 ,} , { 39, 12 ,} , { 42, 13 ,} , { 44, 14 ,} , { 46, 15 ,} , { 48, 15 ,} , { 50, 15 ,} , { 52, 15 }};
	public int[][] position_checkPoint01_03 = {{ 52, 15 ,} , { 54, 16 ,} , { 57, 16 ,} , { 58, 18 ,} , { 59, 21 ,} , { 58, 23 ,} , { 57, 25 ,} , { 56, 27 ,} , { 56, 29 ,} , { 55, 32 ,} , { 54, 34 ,} , { 53, 36 ,} , { 54, 38 ,} , { 55, 40 }};
	public int[][] position_checkPoint01_04 = {{ 55, 40 ,} , { 56, 42 ,} , { 57, 44 ,} , { 59, 45 ,} , { 62, 44 ,} , { 63, 42 ,} , { 65, 41 ,} , { 66, 39 ,} , { 68, 38 ,} , { 70, 37 ,} , { 72, 36 ,} , { 74, 35 ,} , { 75, 33 ,} , { 79, 33 ,} , { 81, 33 ,} , { 83, 33 }};
	public int[][] position_checkPoint01_05 = {{ 83, 33 ,} , { 85, 34 ,} , { 87, 35 ,} , { 88, 37 ,} , { 89, 39 ,} , { 90, 41 ,} , { 91, 43 ,} , { 92, 45 ,} , { 92, 47 }};
	/**
	 * The path is a single point, the end of _05, used when all six checkpoints are done, so the
	 * player stands still on checkpoint 6.
	 */
	public int[][] position_checkPoint01_06 = {{ 92, 47 }};


	//0》1
	public int[][] position_checkPoint02_00 = {{ 14, 15 ,} , { 14, 17 ,} , { 15, 19 ,} , { 15, 21 ,} , { 15, 23 ,} , { 15, 25 ,} , { 16, 27 ,} , { 16, 29 }};
	//1》2
	public int[][] position_checkPoint02_01 = {{ 16, 29 ,} , { 16, 31 ,} , { 16, 33 ,} , { 16, 35 ,} , { 17, 37 ,} , { 17, 39 ,} , { 17, 41 ,} , { 18, 43 ,} , { 19, 45 ,} , { 21, 47 ,} , { 23, 48 ,} , { 25, 48 ,} , { 27, 48 ,} , { 29, 48 ,} , { 31, 48 ,} , { 33, 47 ,} , { 35, 46 ,} , { 37, 45 }};
	//2》3
	public int[][] position_checkPoint02_02 = {{ 37, 45 ,} , { 40, 44 ,} , { 42, 43 ,} , { 44, 42 ,} , { 45, 40 ,} , { 45, 38 ,} , { 45, 36 ,} , { 45, 34 ,} , { 45, 32 ,} , { 45, 30 ,} , { 45, 28 ,} , { 45, 26 ,} , { 45, 24 ,} , { 46, 22 }};
	//3》4
	public int[][] position_checkPoint02_03 = {{ 46, 22 ,} , { 46, 20 ,} , { 47, 18 ,} , { 48, 16 ,} , { 50, 15 ,} , { 52, 14 ,} , { 54, 13 ,} , { 56, 13 ,} , { 58, 12 ,} , { 60, 12 ,} , { 62, 13 ,} , { 64, 13 ,} , { 66, 13 ,} , { 68, 13 }};
	//4》5
	public int[][] position_checkPoint02_04 = {{ 68, 13 ,} , { 70, 13 ,} , { 72, 14 ,} , { 74, 15 ,} , { 76, 16 ,} , { 78, 17 ,} , { 80, 18 ,} , { 82, 20 ,} , { 84, 22 ,} , { 86, 24 ,} , { 86, 25 }};
	//5》6
	public int[][] position_checkPoint02_05 = {{ 86, 25 ,} , { 87, 27 ,} , { 87, 29 ,} , { 87, 31 ,} , { 87, 33 ,} , { 86, 35 ,} , { 85, 37 ,} , { 84, 39 ,} , { 83, 41 ,} , { 82, 43 ,} , { 81, 45 ,} , { 81, 46 }};
	public int[][] position_checkPoint02_06 = {{ 81, 46 }};



	public int[][] position_checkPoint03_00 = {{ 13, 27 ,} , { 13, 29 ,} , { 13, 31 ,} , { 14, 33 ,} , { 14, 35 ,} , { 15, 37 ,} , { 16, 39 ,} , { 17, 41 ,} , { 19, 41 }, { 21, 42 }};
	//1》2
	public int[][] position_checkPoint03_01 = {{ 21, 42 ,} , { 23, 43 ,} , { 25, 44 ,} , { 27, 43 ,} , { 29, 41 ,} , { 31, 39 ,} , { 33, 37 ,} , { 35, 35 ,} , { 37, 33 ,} , { 39, 31 ,} , { 41, 29 }};
	//2》3
	public int[][] position_checkPoint03_02 = {{ 41, 29 ,} , { 42, 27 ,} , { 42, 25 ,} , { 42, 23 ,} , { 42, 21 ,} , { 40, 19 ,} , { 38, 19 ,} , { 36, 18 ,} , { 34, 18 ,} , { 32, 17 ,} , { 31, 15 ,} , { 31, 13 ,} , { 31, 12 }};
	//3》4
	public int[][] position_checkPoint03_03 = {{ 31, 12 ,} , { 32, 10 ,} , { 34, 9 ,} , { 36, 8 ,} , { 38, 7 ,} , { 40, 7 ,} , { 42, 8 ,} , { 44, 8 ,} , { 46, 9 ,} , { 48, 10 ,} , { 50, 11 ,} , { 52, 12 ,} , { 54, 14 ,} , { 56, 15 ,} , { 58, 15 ,} , { 60, 15 ,} , { 62, 15 ,} , { 64, 15 }};
	//4》5
	public int[][] position_checkPoint03_04 = {{ 64, 15 ,} , { 67, 15 ,} , { 69, 15 ,} , { 71, 17 ,} , { 72, 19 ,} , { 73, 21 ,} , { 74, 23 ,} , { 74, 25 ,} , { 74, 27 ,} , { 73, 29 ,} , { 73, 31 ,} , { 72, 33 ,} , { 71, 35 ,} , { 70, 37 ,} , { 69, 39 }};
	//5》6
	public int[][] position_checkPoint03_05 = {{ 69, 39 ,} , { 69, 41 ,} , { 69, 43 ,} , { 71, 45 ,} , { 73, 45 ,} , { 75, 47 ,} , { 77, 47 ,} , { 79, 49 ,} , { 81, 49 ,} , { 83, 49 ,} , { 85, 49 ,} , { 88, 50 }};
	public int[][] position_checkPoint03_06 = {{ 88, 50 }};




	public int[][] position_checkPoint04_00 = {{ 13, 18 ,} , { 13, 20 ,} , { 13, 22 ,} , { 13, 24 ,} , { 13, 26 ,} , { 14, 28 ,} , { 14, 30 }};
	//1》2
	public int[][] position_checkPoint04_01 = {{ 14, 30 ,} , { 15, 32 ,} , { 15, 34 ,} , { 15, 36 ,} , { 15, 38 ,} , { 15, 40 ,} , { 15, 42 ,} , { 16, 44 ,} , { 18, 45 ,} , { 20, 45 ,} , { 22, 45 ,} , { 24, 44 ,} , { 26, 43 ,} , { 28, 44 ,} , { 30, 45 ,} , { 32, 44 ,} , { 35, 43 }};
	//2》3
	public int[][] position_checkPoint04_02 = {{ 35, 43 ,} , { 37, 41 ,} , { 37, 39 ,} , { 37, 37 ,} , { 37, 35 ,} , { 36, 33 ,} , { 35, 31 ,} , { 35, 29 ,} , { 35, 27 ,} , { 35, 25 ,} , { 36, 23 ,} , { 37, 21 ,} , { 38, 19 ,} , { 40, 18 ,} , { 42, 18 }};
	//3》4
	public int[][] position_checkPoint04_03 = {{ 42, 18 ,} , { 44, 18 ,} , { 46, 18 ,} , { 48, 19 ,} , { 49, 21 ,} , { 51, 24 ,} , { 53, 27 ,} , { 54, 29 ,} , { 55, 31 ,} , { 57, 34 }};
	//4》5
	public int[][] position_checkPoint04_04 = {{ 57, 34 ,} , { 59, 36 ,} , { 61, 37 ,} , { 63, 38 ,} , { 65, 38 ,} , { 67, 37 ,} , { 71, 36 ,} , { 73, 34 ,} , { 75, 34 ,} , { 77, 34 ,} , { 80, 34 }};
	//5》6
	public int[][] position_checkPoint04_05 = {{ 80, 34 ,} , { 82, 35 ,} , { 84, 35 ,} , { 86, 36 ,} , { 88, 38 ,} , { 90, 39 ,} , { 90, 41 ,} , { 90, 43 ,} , { 89, 45 ,} , { 87, 47 ,} , { 86, 49 }};
	public int[][] position_checkPoint04_06 = {{ 86, 49 }};

	public int positionId = 0;

	/**
	 * Copies of MainActivity.current_chickPoint and current_scene, refreshed each time mapInit
	 * runs.
	 */
	public int currentPointIndex = 0;
	public int currentSceneIndex = 1;
	
	
	/**
	 * The order of these calls matters: getFinishPoint must set the progress before mapInit reads
	 * it, and mapInit must set position before init reads position[0].
	 */
	public CheckpointsView(MainSurfaceView mainSurfaceView){
		this.mainSurfaceView = mainSurfaceView;
		loadRes();
		
		// The argument is not used inside getFinishPoint, which reads MainActivity.current_scene
		// directly.
		getFinishPoint(MainActivity.current_scene);
		
		mapInit();
		
		init();
	}
	
	/**
	 * Progress is stored under the key "scene" plus the scene number, e.g. "scene3" for scene 3.
	 * If nothing has been saved yet, the value is 0, which means no checkpoint has been finished.
	 */
	private void getFinishPoint(int current_scene) {
		//情景完成情况
		MainActivity.current_chickPoint =
				MainActivity.preferences.getInt("scene" + MainActivity.current_scene,
						0);
	}

	/**
	 * Picks the path segment for the current scene and progress. Progress p selects segment _0p.
	 * For example, scene 2 with progress 3 gives position_checkPoint02_03, which runs from {46,
	 * 22} (checkpoint 3) to {68, 13} (checkpoint 4).
	 */
	public void mapInit(){
		currentSceneIndex = MainActivity.current_scene;
		currentPointIndex = MainActivity.current_chickPoint;
		switch (currentSceneIndex) {
		case 1:
			switch (currentPointIndex) {
			case 0:
				position = position_checkPoint01_00;
				break;
			case 1:
				position = position_checkPoint01_01;
				break;
			case 2:
				position = position_checkPoint01_02;
				break;
			case 3:
				position = position_checkPoint01_03;
				break;
			case 4:
				position = position_checkPoint01_04;
				break;
			case 5:
				position = position_checkPoint01_05;
				break;
			case 6:
				position = position_checkPoint01_06;
				break;
			// A progress outside 0..6, or a scene outside 1..4, leaves position unchanged. Its
			// default is null, so init then fails with a NullPointerException on position[0][0].
			default:
				break;
			}
			break;
		case 2:
			switch (currentPointIndex) {
			case 0:
				position = position_checkPoint02_00;
				break;
			case 1:
				position = position_checkPoint02_01;
				break;
			case 2:
				position = position_checkPoint02_02;
				break;
			case 3:
				position = position_checkPoint02_03;
				break;
			case 4:
				position = position_checkPoint02_04;
				break;
			case 5:
				position = position_checkPoint02_05;
				break;
			case 6:
				position = position_checkPoint02_06;
				break;
			default:
				break;
			}
			break;
		case 3:
			switch (currentPointIndex) {
			case 0:
				position = position_checkPoint03_00;
				break;
			case 1:
				position = position_checkPoint03_01;
				break;
			case 2:
				position = position_checkPoint03_02;
				break;
			case 3:
				position = position_checkPoint03_03;
				break;
			case 4:
				position = position_checkPoint03_04;
				break;
			case 5:
				position = position_checkPoint03_05;
				break;
			case 6:
				position = position_checkPoint03_06;
				break;
			default:
				break;
			}
			break;
		case 4:
			switch (currentPointIndex) {
			case 0:
				position = position_checkPoint04_00;
				break;
			case 1:
				position = position_checkPoint04_01;
				break;
			case 2:
				position = position_checkPoint04_02;
				break;
			case 3:
				position = position_checkPoint04_03;
				break;
			case 4:
				position = position_checkPoint04_04;
				break;
			case 5:
				position = position_checkPoint04_05;
				break;
			case 6:
				position = position_checkPoint04_06;
				break;
			default:
				break;
			}
			break;

		default:
			break;
		}
	}

	// 加载资源的函数
	public void loadRes() {
		// 加载游戏场景地图
		switch (MainActivity.current_scene) {
		// Only the map image depends on the scene; any other scene number leaves bmp_map null.
		case 1:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.chickpoint_01_map);
			break;
		case 2:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.chickpoint_02_map);
			break;
		case 3:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.chickpoint_03_map);
			break;
		case 4:
			bmp_map = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.chickpoint_04_map);
			break;
		default:
			break;
		}

		// The remaining images are the same for every scene.
		bmp_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.sceneview_background01);
		// 加载角色动画
		bmp_player = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.sceneview_player);
		// 加载检查点图片
		bmp_checkpoint_unfinished = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.checkpointview_unfinished);
		bmp_checkpoint_finished_background = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.checkpointview_finished_background);

		bmp_back_button = LoadImage.createImageById(mainSurfaceView.mainActivity,R.drawable.back_button);

		// At most 4 streams play at once on the music stream; the third argument is SoundPool's
		// sample-rate quality value.
		soundPool=new SoundPool(4, AudioManager.STREAM_MUSIC, 100); 
		// Loading is asynchronous; a play call made before loading finishes produces no sound.
		touchSound =soundPool.load(mainSurfaceView.mainActivity, R.raw.sound_11, 1);
	}

	/**
	 * Needs loadRes and mapInit to have run first: it reads background.bmp_map and the position
	 * chosen by mapInit.
	 */
	public void init(){
		// 实例化地图背景
		background = new CheckpointViewBackground(this);
		
		// titleH is the scaled map width divided by 100, and titleW is the scaled height divided
		// by 60. For example, a scale of 1.5 with an 800 by 480 map gives titleH = 1.5*800/100 =
		// 12 and titleW = 1.5*480/60 = 12.
		titleH = background.scale_map * background.bmp_map.getWidth() / titleCountW;		
		titleW = background.scale_map* background.bmp_map.getHeight() / titleCountH;

		// 实例化游戏中的玩家
		player = new CheckpointViewPlayer(this, position[0][0], position[0][1]);

		// Holds the six segments of the current scene; only their last points are used below, to
		// place markers 1 to 6.
		int[][] position00 = null, position01 = null, position02 = null, 
				position03 = null, position04 = null, position05 = null;

		switch (MainActivity.current_scene) {
		case 1:
			position00 = position_checkPoint01_00;
			position01 = position_checkPoint01_01;
			position02 = position_checkPoint01_02;
			position03 = position_checkPoint01_03;
			position04 = position_checkPoint01_04;
			position05 = position_checkPoint01_05;
			break;
		case 2:
			position00 = position_checkPoint02_00;
			position01 = position_checkPoint02_01;
			position02 = position_checkPoint02_02;
			position03 = position_checkPoint02_03;
			position04 = position_checkPoint02_04;
			position05 = position_checkPoint02_05;
			break;
		case 3:
			position00 = position_checkPoint03_00;
			position01 = position_checkPoint03_01;
			position02 = position_checkPoint03_02;
			position03 = position_checkPoint03_03;
			position04 = position_checkPoint03_04;
			position05 = position_checkPoint03_05;
			break;
		case 4:
			position00 = position_checkPoint04_00;
			position01 = position_checkPoint04_01;
			position02 = position_checkPoint04_02;
			position03 = position_checkPoint04_03;
			position04 = position_checkPoint04_04;
			position05 = position_checkPoint04_05;
			break;

		// With no matching scene these stay null, and the first marker built below throws a
		// NullPointerException on position00.length.
		default:
			break;
		}

		// 实例化图中的各个检查点（已完成的状态为1，当前待挑战的为0）
		switch (MainActivity.current_chickPoint) {
		// Progress p creates markers 1 to p+1 (at most 6). Markers up to p get status 1; marker
		// p+1 gets status 0. For example, scene 1 with p = 2 creates markers 1 and 2 at {15, 38}
		// and {25, 22} as finished, and marker 3 at {52, 15} as pending. The fields for markers
		// above p+1 stay null.
		case 0:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,0);	
			break;
		case 1:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,1);
			checkPoint02 = new CheckpointViewCheckPoint(this, position01[(position01.length-1)][0],position01[(position01.length-1)][1],2,0);	
			break;
		case 2:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,1);
			checkPoint02 = new CheckpointViewCheckPoint(this, position01[(position01.length-1)][0],position01[(position01.length-1)][1],2,1);			
			checkPoint03 = new CheckpointViewCheckPoint(this, position02[(position02.length-1)][0],position02[(position02.length-1)][1],3,0);	
			break;
		case 3:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,1);
			checkPoint02 = new CheckpointViewCheckPoint(this, position01[(position01.length-1)][0],position01[(position01.length-1)][1],2,1);			
			checkPoint03 = new CheckpointViewCheckPoint(this, position02[(position02.length-1)][0],position02[(position02.length-1)][1],3,1);			
			checkPoint04 = new CheckpointViewCheckPoint(this, position03[(position03.length-1)][0],position03[(position03.length-1)][1],4,0);	
			break;
		case 4:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,1);
			checkPoint02 = new CheckpointViewCheckPoint(this, position01[(position01.length-1)][0],position01[(position01.length-1)][1],2,1);			
			checkPoint03 = new CheckpointViewCheckPoint(this, position02[(position02.length-1)][0],position02[(position02.length-1)][1],3,1);			
			checkPoint04 = new CheckpointViewCheckPoint(this, position03[(position03.length-1)][0],position03[(position03.length-1)][1],4,1);			
			checkPoint05 = new CheckpointViewCheckPoint(this, position04[(position04.length-1)][0],position04[(position04.length-1)][1],5,0);
			break;
		case 5:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,1);
			checkPoint02 = new CheckpointViewCheckPoint(this, position01[(position01.length-1)][0],position01[(position01.length-1)][1],2,1);			
			checkPoint03 = new CheckpointViewCheckPoint(this, position02[(position02.length-1)][0],position02[(position02.length-1)][1],3,1);			
			checkPoint04 = new CheckpointViewCheckPoint(this, position03[(position03.length-1)][0],position03[(position03.length-1)][1],4,1);			
			checkPoint05 = new CheckpointViewCheckPoint(this, position04[(position04.length-1)][0],position04[(position04.length-1)][1],5,1);			
			checkPoint06 = new CheckpointViewCheckPoint(this, position05[(position05.length-1)][0],position05[(position05.length-1)][1],6,0);
			break;
		// All six checkpoints are finished, so no marker is pending and every marker tap leads to
		// the game view.
		case 6:
			checkPoint01 = new CheckpointViewCheckPoint(this, position00[(position00.length-1)][0],position00[(position00.length-1)][1],1,1);
			checkPoint02 = new CheckpointViewCheckPoint(this, position01[(position01.length-1)][0],position01[(position01.length-1)][1],2,1);			
			checkPoint03 = new CheckpointViewCheckPoint(this, position02[(position02.length-1)][0],position02[(position02.length-1)][1],3,1);			
			checkPoint04 = new CheckpointViewCheckPoint(this, position03[(position03.length-1)][0],position03[(position03.length-1)][1],4,1);			
			checkPoint05 = new CheckpointViewCheckPoint(this, position04[(position04.length-1)][0],position04[(position04.length-1)][1],5,1);			
			checkPoint06 = new CheckpointViewCheckPoint(this, position05[(position05.length-1)][0],position05[(position05.length-1)][1],6,1);
			break;
		// Any other progress value creates no marker at all.
		default:
			break;
		}

		/************************************************************************************************/
		// 按钮的初始化
		back_button = new CheckpointViewButton(this);
		/************************************************************************************************/
	}

	// 逻辑处理
	public void logic(){
		// The player always exists after init, so it needs no null check, unlike the markers.
		player.logic();
		// Markers beyond the pending one were never created, so each is checked before use.
		if(checkPoint01!=null){
			checkPoint01.logic();
		}
		if(checkPoint02!=null){
			checkPoint02.logic();
		}
		if(checkPoint03!=null){
			checkPoint03.logic();
		}
		if(checkPoint04!=null){
			checkPoint04.logic();
		}
		if(checkPoint05!=null){
			checkPoint05.logic();
		}
		if(checkPoint06!=null){
			checkPoint06.logic();
		}
	}

	// 游戏绘制函数
	public void myDraw(Canvas canvas,Paint paint){		
		// Paints back to front: the background first, then the markers, then the player so it
		// covers any marker it stands on, and the back button last so it is never hidden.
		if(isDraw){
			if(background!=null){
				background.myDraw(canvas,paint);		
			}
			if(checkPoint01!=null){
				checkPoint01.myDraw(canvas,paint);
			}
			if(checkPoint02!=null){
				checkPoint02.myDraw(canvas,paint);
			}
			if(checkPoint03!=null){
				checkPoint03.myDraw(canvas,paint);
			}
			if(checkPoint04!=null){
				checkPoint04.myDraw(canvas,paint);
			}
			if(checkPoint05!=null){
				checkPoint05.myDraw(canvas,paint);
			}
			if(checkPoint06!=null){
				checkPoint06.myDraw(canvas,paint);
			}
			
			player.myDraw(canvas,paint);			

			back_button.myDraw(canvas, paint);
		}
	}

	// 触屏事件处理
	public boolean onTouchEvent(MotionEvent e){
		
		// Touch coordinates in view pixels; each marker's isTouched compares them to its own
		// bounds.
		float x = e.getX();		
		float y = e.getY();

		// 判断抬起手指
		if (e.getAction() == MotionEvent.ACTION_UP) {
			// Only the first marker hit in the order 1 to 6 is handled, so where markers overlap,
			// the lower number wins.
			if (checkPoint01 != null && checkPoint01.isTouched(x, y)) {
				// Marker 1 is the pending one only at progress 0; at any other progress it is
				// finished, so the plain else opens the game for checkpoint 1.
				if (MainActivity.current_chickPoint == 0) {
					player.startAnimation();
				} else {
					toNextView(1);
				}

			} else if (checkPoint02 != null && checkPoint02.isTouched(x, y)) {
				// The marker whose number is progress+1 is the pending one and starts the walk; a
				// smaller progress cannot occur here, because such a marker is never created.
				if (MainActivity.current_chickPoint == 1) {
					player.startAnimation();
				} else if (MainActivity.current_chickPoint >= 2) {
					toNextView(2);
				}

			} else if (checkPoint03 != null && checkPoint03.isTouched(x, y)) {
				if (MainActivity.current_chickPoint == 2) {
					player.startAnimation();
				} else if(MainActivity.current_chickPoint>=3){
					toNextView(3);
				}

			} else if (checkPoint04 != null && checkPoint04.isTouched(x, y)) {
				if (MainActivity.current_chickPoint == 3) {
					player.startAnimation();
				} else if (MainActivity.current_chickPoint >= 4) {
					toNextView(4);
				}

			} else if (checkPoint05 != null && checkPoint05.isTouched(x, y)) {
				if (MainActivity.current_chickPoint == 4) {
					player.startAnimation();
				} else if (MainActivity.current_chickPoint >= 5) {
					toNextView(5);
				}

			}else if (checkPoint06 != null && checkPoint06.isTouched(x, y)) {
				if (MainActivity.current_chickPoint == 5) {
					player.startAnimation();
				} else if (MainActivity.current_chickPoint >= 6) {
					toNextView(6);
				}

			}
			
			/************************************************************************/
			// 返回按钮的触摸事件
			if(back_button.isBeTouch(x, y)){				
				// Checked outside the marker chain, so one release over both a marker and the back
				// button triggers both actions.
				mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
			}
			/************************************************************************/
			
		}else if(e.getAction()== MotionEvent.ACTION_DOWN){
			// A press on any existing marker plays the touch sound, whether it is finished or
			// pending; other actions such as ACTION_MOVE are ignored.
			if(checkPoint01!= null && checkPoint01.isTouched(x, y)){
				playTouchSound();
				
			}else if(checkPoint02!= null && checkPoint02.isTouched(x, y)){
				playTouchSound();
				
			}else if(checkPoint03!= null && checkPoint03.isTouched(x, y)){
				playTouchSound();
				
			}else if(checkPoint04!= null && checkPoint04.isTouched(x, y)){
				playTouchSound();
				
			}else if(checkPoint05!= null && checkPoint05.isTouched(x, y)){
				playTouchSound();
				
			}else if(checkPoint06!= null && checkPoint06.isTouched(x, y)){
				playTouchSound();				
				
			}
		}
		
		
		// Every event is reported as consumed, whatever it was.
		return true;
	}
	/**
	 * Drawing is stopped first so this view paints nothing more while the switch happens. The
	 * selected checkpoint number then replaces the loaded progress in
	 * MainActivity.current_chickPoint before the view changes. A newly built CheckpointsView reads
	 * the saved progress again in its constructor.
	 */
	public void toNextView(int point){
		freeMemory();
		MainActivity.current_chickPoint = point;
		mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_GAME);
	}
	
	/**
	 * Plays the sample at full left and right volume, priority 0, no repeat (loop 0) and normal
	 * speed (rate 1), unless sound effects are muted.
	 */
	public void playTouchSound() {
		if(!MainActivity.isMuteYinXiao){
			soundPool.play(touchSound, 1, 1, 0, 0, 1);
		}
	}
	
	/**
	 * Only turns off drawing; no other state changes.
	 */
	public void freeMemory(){		
		isDraw = false;
	}
}
