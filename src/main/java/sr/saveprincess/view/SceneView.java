/*
 * Drives the world-map screen where the player picks a stage. The constructor reads the saved
 * "scene1" to "scene5" progress from shared preferences to choose a path segment and a current
 * point. It loads bitmaps and sounds, then builds the background, the player sprite, one new-stage
 * marker and a finished marker for each cleared stage. A frame loop calls logic then myDraw, and
 * onTouchEvent starts the player's walk, opens a stage or returns to the main view. The pause
 * state shares the looping music player with gotoPause, gotoNormal and deteSound.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_everyView.PauseMenu;
import sr.saveprincess.element_sceneView.SceneViewBackground;
import sr.saveprincess.element_sceneView.SceneViewButton;
import sr.saveprincess.element_sceneView.SceneViewClickPoint;
import sr.saveprincess.element_sceneView.SceneViewPlayer;

public class SceneView {
	public static final int STATE_NORMAL=0;
	public static final int STATE_PAUSE=1;
	public boolean isDraw=true;
	public Bitmap bmp_background,bmp_back_button,bmp_player;
	/**
	 * int_map, int_finishPoint and int_newPoint hold resource ids, and loadRes fills the bitmap
	 * array of the same length and index beside each one.
	 */
	public int[]int_map={R.drawable.sceneview_map01,R.drawable.sceneview_map02,R.drawable.sceneview_map03,R.drawable.sceneview_map04,R.drawable.sceneview_map05,R.drawable.sceneview_map06};
	public Bitmap[]bmp_map=new Bitmap[int_map.length];
	public int[]int_finishPoint={R.drawable.secenview_huo01,R.drawable.secenview_huo02,R.drawable.secenview_huo03,R.drawable.secenview_huo04,R.drawable.secenview_huo05};
	public Bitmap[]bmp_finishPoint=new Bitmap[int_finishPoint.length];
	public int[]int_newPoint={R.drawable.scenview_jian};
	public Bitmap[]bmp_newPoint=new Bitmap[int_newPoint.length];
	
	public float titleW,titleH;
	public static final int titleCountW=800;
	public static final int titleCountH=480;
	//地图1~6系列点
	public int[][]position00={{593,331}};
	/**
	 * Each segment runs from one stage point to the next: position01 goes from position00's point
	 * (593,331) to position02's first point (305,340), and so on along the map.
	 */
	public int[][]position01={{593,331},{305,340}};
	public int[][]position02={{305,340},{257,201}};
	public int[][]position03={{257,201},{395,221}};
	public int[][]position04={{395,221},{631,214}};
	public int[][]position05={{631,214}};	
	public int positionId=0;
	public int[][]position;
	public MainSurfaceView mainSurfaceView;
	
	public SoundPool soundPool;
	public int touchSound;
	//背景
	public SceneViewBackground background ;	
	//角色
	public SceneViewPlayer player;
	//关卡点集合
	public List<SceneViewClickPoint>list_finish_point=new ArrayList<SceneViewClickPoint>();
	/**
	 * The marker for the newest unlocked stage; its sceneViewId chooses the view that toNextView
	 * opens.
	 */
	SceneViewClickPoint newPoint;
	/**
	 * Set from the stored value of the highest saved scene key; 0 means the player still stands at
	 * the segment start and must walk before entering.
	 */
	public int currentPointIndex=0;

	//音乐
	public MediaPlayer mediaPlayer;
	//暂停菜单
	public PauseMenu pause;
	//返回按钮
	public SceneViewButton backButton;
	
	public int state_current=STATE_NORMAL;
	/**
	 * The highest scene key with a value of 0 or more wins. For example, if only scene3 is stored
	 * as 2, position becomes position02 and currentPointIndex becomes 2.
	 */
	public SceneView(MainSurfaceView mainSurfaceView){
		this.mainSurfaceView=mainSurfaceView;
		if(MainActivity.preferences.getInt("scene5", -1)>=0){
			position=position04;
			currentPointIndex=MainActivity.preferences.getInt("scene5", 0);
		}else if(MainActivity.preferences.getInt("scene4", -1)>=0){
			position= position03;
			currentPointIndex=MainActivity.preferences.getInt("scene4", -1);
		}else if(MainActivity.preferences.getInt("scene3", -1)>=0){
			position= position02;
			currentPointIndex=MainActivity.preferences.getInt("scene3", -1);
		}else if(MainActivity.preferences.getInt("scene2", -1)>=0){
			position= position01;
			currentPointIndex=MainActivity.preferences.getInt("scene2", -1);
		}else if(MainActivity.preferences.getInt("scene1", 0)>=0){
			position= position00;
			currentPointIndex=MainActivity.preferences.getInt("scene1", -1);
		}
		// position must be chosen before init, which indexes it to place the player.
		loadRes();
		init();
	}
	public void loadRes(){
		this.bmp_background=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.sceneview_background01);
		for(int i=0;i<int_map.length;i++){
			bmp_map[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_map[i]);
		}
		for(int i=0;i<int_finishPoint.length;i++){
			bmp_finishPoint[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_finishPoint[i]);
		}
		for(int i=0;i<int_newPoint.length;i++){
			bmp_newPoint[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_newPoint[i]);
		}
		this.bmp_back_button=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.back_button);
		this.bmp_player=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.sceneview_player);
		// The background music loops until deteSound stops and releases it; startSound only
		// resumes it.
		this.mediaPlayer=MediaPlayer.create(mainSurfaceView.mainActivity, R.raw.sound_02);
		mediaPlayer.setLooping(true);
		
		
		// At most four touch sounds can play at once on the music stream; touchSound is the id
		// that playTouchSound later replays.
		soundPool=new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		touchSound=soundPool.load(mainSurfaceView.mainActivity,R.raw.sound_11, 1);
	}
	/**
	 * background is built first because the tile sizes below read its scale_map and bitmap.
	 */
	public void init(){
		this.background=new SceneViewBackground(this);
		titleH=background.scale_map*background.bmp_map.getWidth()/titleCountW;
		titleW=background.scale_map*background.bmp_map.getHeight()/titleCountH;
			//初始化玩家精灵
			if(currentPointIndex==0){
				player=new SceneViewPlayer(this,position[0][0],position[0][1]);
			}else{
				player=new SceneViewPlayer(this,position[position.length-1][0],position[position.length-1][1]);
			}
			//初始化关卡点击
			if(MainActivity.preferences.getInt("scene5", -1)>=0){
				newPoint=new SceneViewClickPoint(this,this.position04[this.position04.length-1][0], this.position04[this.position04.length-1][1],SceneViewClickPoint.TYPE_NEW,5);
				list_finish_point.add(new SceneViewClickPoint(this,this.position01[0][0], this.position01[0][1],SceneViewClickPoint.TYPE_FINISH,1));	
				list_finish_point.add(new SceneViewClickPoint(this,this.position02[0][0], this.position02[0][1],SceneViewClickPoint.TYPE_FINISH,2));
				list_finish_point.add(new SceneViewClickPoint(this,this.position03[0][0], this.position03[0][1],SceneViewClickPoint.TYPE_FINISH,3));
				list_finish_point.add(new SceneViewClickPoint(this,this.position04[0][0], this.position04[0][1],SceneViewClickPoint.TYPE_FINISH,4));
			}else if(MainActivity.preferences.getInt("scene4", -1)>=0){
				newPoint=new SceneViewClickPoint(this,this.position03[this.position03.length-1][0], this.position03[this.position03.length-1][1],SceneViewClickPoint.TYPE_NEW,4);
				list_finish_point.add(new SceneViewClickPoint(this,this.position01[0][0], this.position01[0][1],SceneViewClickPoint.TYPE_FINISH,1));	
				list_finish_point.add(new SceneViewClickPoint(this,this.position02[0][0], this.position02[0][1],SceneViewClickPoint.TYPE_FINISH,2));
				list_finish_point.add(new SceneViewClickPoint(this,this.position03[0][0], this.position03[0][1],SceneViewClickPoint.TYPE_FINISH,3));
			}else if(MainActivity.preferences.getInt("scene3", -1)>=0){
				newPoint=new SceneViewClickPoint(this,this.position02[this.position02.length-1][0], this.position02[this.position02.length-1][1],SceneViewClickPoint.TYPE_NEW,3);
				list_finish_point.add(new SceneViewClickPoint(this,this.position01[0][0], this.position01[0][1],SceneViewClickPoint.TYPE_FINISH,1));	
				list_finish_point.add(new SceneViewClickPoint(this,this.position02[0][0], this.position02[0][1],SceneViewClickPoint.TYPE_FINISH,2));
			}else if(MainActivity.preferences.getInt("scene2", -1)>=0){
				newPoint=new SceneViewClickPoint(this,this.position01[this.position01.length-1][0], this.position01[this.position01.length-1][1],SceneViewClickPoint.TYPE_NEW,2);
				list_finish_point.add(new SceneViewClickPoint(this,this.position01[0][0], this.position01[0][1],SceneViewClickPoint.TYPE_FINISH,1));	
			}else if(MainActivity.preferences.getInt("scene1", 0)>=0){
				// Without a stored later scene, the new marker with id 1 sits on position01's
				// first point, (593,331).
				newPoint=new SceneViewClickPoint(this,this.position01[0][0], this.position01[0][1],SceneViewClickPoint.TYPE_NEW,1);
			}
			pause=new PauseMenu(mainSurfaceView.mainActivity);
			backButton=new SceneViewButton(this);
			startSound();
	}
	/**
	 * If any element throws, the trace is printed and the remaining updates for that tick are
	 * skipped.
	 */
	public void logic(){
		try{
			player.logic();
			background.logic();
			for(int i=0;i<list_finish_point.size();i++){
				list_finish_point.get(i).logic();
			}
			newPoint.logic();
		}catch(Exception e){
			e.printStackTrace();
		}	
	}
	public void myDraw(Canvas canvas,Paint paint){
		if(isDraw){
			background.myDraw(canvas, paint);
			// Markers, player and back button appear only once the background reports it has
			// finished, and the pause menu is drawn last so it lies on top.
			if(background.isFinish){
				for(int i=0;i<list_finish_point.size();i++){
					list_finish_point.get(i).myDraw(canvas, paint);
				}
				newPoint.myDraw(canvas, paint);
				player.myDraw(canvas, paint);
				backButton.myDraw(canvas, paint);
			}
			
			if(state_current==STATE_PAUSE){
				pause.myDraw(canvas, paint);
			}
		}
	}
	/**
	 * Acts only on finger release and always returns true, so the event counts as handled.
	 */
	public boolean onTouchEvent(MotionEvent event){
		float x=event.getX();
		float y=event.getY();	
		if(event.getAction()==MotionEvent.ACTION_UP){
		touch:
		switch(state_current){
			case STATE_NORMAL:	
				//如果玩家新点击的到屏幕上的区域就改变玩家的位置和实行动画
				if(newPoint.isTouched(x, y)){
					// At index 0 a tap on the new marker only starts the walk; a later tap, after
					// the index changes, enters the stage.
					if(this.currentPointIndex==0){
						player.startAnimation();
					}else{
						toNextView();
					}
				}else{
				for(int i=0;i<list_finish_point.size();i++){
					if(list_finish_point.get(i).isTouched(x, y)){
						// The labeled break leaves the whole switch, so the back-button test below
						// is skipped once a finished stage is opened.
						tofixedScene(list_finish_point.get(i).sceneViewId);
						//已进入关卡，不再检查返回按钮
						break touch;
					}
				}
				}
				// This check also runs after a tap on the new marker, because only the
				// finished-marker branch breaks out.
				if(backButton.isBeTouch(x, y)){
					mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_MAIN);
				}
			break;
			// While paused, any release resumes play and music.
			case STATE_PAUSE:
				gotoNormal();
			break;
		}
	}
		return true;
	}
	public void toNextView(){
		MainActivity.current_scene=newPoint.sceneViewId;
		// Scene 5 opens the game view, and every other scene opens the checkpoint map.
		if(MainActivity.current_scene==5){
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_GAME);	
		}else{
			mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
		}
	}
	/**
	 * Drawing is switched off before the change, so this view stops painting once the checkpoint
	 * view takes over.
	 */
	public void tofixedScene(int sceneId){
		freeMemory();
		MainActivity.current_scene=sceneId;
		mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
	}
	public void gotoNormal(){
		state_current=STATE_NORMAL;
		startSound();
	}
	//暂停游戏
	public void gotoPause(){
		state_current=STATE_PAUSE;
		if(mediaPlayer!=null){
			mediaPlayer.pause();
		}
		
	}
	/**
	 * After release the field is nulled, so later startSound and gotoPause calls skip the music.
	 */
	public void deteSound(){
		if(mediaPlayer!=null){
			mediaPlayer.pause();
			mediaPlayer.stop();
			mediaPlayer.release();
			mediaPlayer=null;
		}
	}
	/**
	 * Stays silent while the music mute flag is set or after deteSound has released the player.
	 */
	public void startSound(){
		if(mediaPlayer!=null && !MainActivity.isMuteYinYue){
			mediaPlayer.start();
		}
	}
	public void playTouchSound(){
		// Plays at full volume on both channels, with priority 0, no loop and normal rate.
		if(!MainActivity.isMuteYinXiao)this.soundPool.play(touchSound, 1,1, 0, 0, 1);
	}
	public void freeMemory(){
		isDraw=false;
	}
}
