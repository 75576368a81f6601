/*
 * Plays the level-clear animation from a horizontal strip of frames, centred on screen, then
 * switches to the game-win view. logic() steps bmpIndex up to the last frame, then counts
 * freenzenTime down and leaves when it reaches zero. With one frame and a count of 20, that takes
 * 20 calls.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * 游戏通关处理
 * 
 */
public class GameViewTongGuan {
	public GameView gameView;
	
	public Bitmap bmp_zu;
	public float width, height;
	public float weizhix, weizhiy;
	public float weizhix_draw, weizhiy_draw;
	public float scale;
	
	public int bmpIndex = 0;
	public int frame = 1;
	
	public int freenzenTime = 20;
	
	public GameViewTongGuan(GameView t_gameView){
		gameView = t_gameView;
		
		bmp_zu = BitmapFactory.decodeResource(gameView.mainSurfaceView.getResources(), R.drawable.tongguan01);
		// frame is the number of frames across the strip, so each frame is the strip's width
		// divided by frame.
		width = bmp_zu.getWidth() / frame;
		height = bmp_zu.getHeight();
		weizhix = MainActivity.screenW / 2.0f - width / 2.0f;
		weizhiy = MainActivity.screenH / 2.0f - height / 2.0f;
	}

	public void myDraw(Canvas canvas, Paint paint){
		// Shifts the whole strip left by bmpIndex frame widths so the current frame lands at
		// weizhix.
		weizhix_draw = weizhix - bmpIndex * width;
		weizhiy_draw = weizhiy;
		
		canvas.drawBitmap(bmp_zu, weizhix_draw, weizhiy_draw, paint);
	}
	
	public void logic(){
		if(bmpIndex < frame - 1){
			bmpIndex++;
		}else{
			bmpIndex = frame - 1;
			freenzenTime--;
			if(freenzenTime <= 0){
				gotoEndStoryView();
			}
		}
	}
	
	public void gotoEndStoryView(){
		// Drawing stops before switching to the game-win view.
		gameView.isDraw = false;
		gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_GAMEWIN);
	}
}
