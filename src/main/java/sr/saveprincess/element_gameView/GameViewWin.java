/*
 * End-of-level win screen. It picks a full-clear image when the current checkpoint is the last one
 * and a plain image otherwise, then centres it. After a countdown of logic() ticks it switches the
 * surface view: the last checkpoint goes to the scene view, and any other goes to checkpoint
 * selection.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * 游戏里面win
 */
public class GameViewWin {
	public Bitmap bmp_zu;
	public float weizhix_draw, weizhiy_draw;//画图的位置
	public float weizhix;
	public float weizhiy;
	public float height;
	public float width;
	public int bmpIndex = 0;
	public int frame = 1;
	
	public int freenzenTime = 20;
	
	public GameView gameView;//引用
	
	public GameViewWin( GameView gameView ){
		this.gameView = gameView;
		
		if( MainActivity.current_chickPoint == MainActivity.MAX_CHICKPOINT ){
			bmp_zu =  LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.gamewin01);
		}else{
			bmp_zu =  LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.gamewin_null);
		}
		
		// The bitmap is treated as a horizontal strip of frame images; with frame 1 the whole
		// bitmap is one frame.
		width = bmp_zu.getWidth()/frame;
		height = bmp_zu.getHeight();
		
		//居中
		weizhix = MainActivity.screenW/2.0f - width/2.0f;
		weizhiy = MainActivity.screenH/2.0f - height/2.0f;
	}
	
	public void myDraw( Canvas canvas, Paint paint ){
		weizhix_draw = weizhix;
		weizhiy_draw = weizhiy;

		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);
	}

	
	public void logic(){
		// With frame 1 this branch runs from the first call, so freenzenTime counts down from 20
		// and triggers the switch on the 20th call.
		if( bmpIndex >= frame-1 ){
			bmpIndex = frame-1;
			freenzenTime --;
			if( freenzenTime <= 0 ){
				gotoNextView();
			}
		}else{
			bmpIndex ++;
		}
	}
	
	//跳转view
	public void gotoNextView(){
		// Clears the game view's draw flag before handing over to the next view.
		gameView.isDraw = false;
		
		if( MainActivity.current_chickPoint == MainActivity.MAX_CHICKPOINT ){
			//全部通关
			gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
		}else{
			//未全部通关
			gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
		}
		
	}
	
}
