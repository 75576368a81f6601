/*
 * Shows the pause dialog: a dimmed screen, a centred background and three buttons, jixu, chongwan
 * and xuanguan. The three buttons share one pressed and one unpressed bitmap. The hit tests double
 * as press feedback by switching a button to its pressed image, and allButtonUp() puts all three
 * back; the touch handler calls the tests on press and again on lift. Every bitmap is taken from
 * GameView, so those must be loaded before this class is built.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 暂停类
 * 
 */
public class GameViewPause {
	GameView gameView;
	
	public Bitmap bmp_background, bmp_button_true, bmp_button_false, bmp_button_xuanguan, 
		bmp_button_jixu, bmp_button_chongwan, bmp_wenzi_chongwan, bmp_wenzi_jixu, bmp_wenzi_xuanguan;
	public float width_background, height_background;
	public float weizhix_background, weizhiy_background;
	
	public float width_button, height_button;
	public float weizhix_xuanguan, weizhiy_xuanguan;
	public float weizhix_jixu, weizhiy_jixu;
	public float weizhix_chongwan, weizhiy_chongwan;
	
	public GameViewPause(GameView t_gameView){
		gameView = t_gameView;
		
		init();
	}
	
	public void init(){
		bmp_background = gameView.bmp_pause_background;
		bmp_button_true = gameView.bmp_pause_button_true;
		bmp_button_false = gameView.bmp_pause_button_false;
		// All three buttons start unpressed. Later code compares them by reference with
		// bmp_button_false.
		bmp_button_jixu = bmp_button_xuanguan = bmp_button_chongwan = bmp_button_false;
		bmp_wenzi_chongwan = gameView.bmp_pause_wenzi_chongwan;
		bmp_wenzi_jixu = gameView.bmp_pause_wenzi_jixu;
		bmp_wenzi_xuanguan = gameView.bmp_pause_wenzi_xuanguan;
		
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		
		// One size, taken from the pressed image, is used for all three button boxes.
		width_button = bmp_button_true.getWidth();
		height_button = bmp_button_true.getHeight();
		
		weizhix_background = MainActivity.screenW / 2.0f - width_background / 2.0f;
		weizhiy_background = MainActivity.screenH / 2.0f - height_background / 2.0f;
		
		// Button centres sit at 5.4, 8.0 and 10.6 out of 14.4 of the background's width, all at
		// 5.8/10.4 of its height. For a 1440-wide background the centres are 540, 800 and 1060 px
		// from its left edge, 260 px apart.
		weizhix_jixu = weizhix_background + width_background * 5.4f / 14.4f - width_button / 2.0f;
		weizhiy_jixu = weizhiy_background + height_background * 5.8f / 10.4f - height_button / 2.0f;
		
		weizhix_chongwan = weizhix_background + width_background * 8.0f / 14.4f - width_button / 2.0f;
		weizhiy_chongwan = weizhiy_background + height_background * 5.8f / 10.4f - height_button / 2.0f;
		
		weizhix_xuanguan = weizhix_background + width_background * 10.6f / 14.4f - width_button / 2.0f;
		weizhiy_xuanguan = weizhiy_background + height_background * 5.8f / 10.4f - height_button / 2.0f;
	}

	public void myDraw(Canvas canvas, Paint paint){
		paint.setColor(Color.BLACK);
		// Alpha 150 of 255 dims the game behind the dialog. Restoring 255 keeps the bitmaps
		// opaque, though the shared paint stays black afterwards.
		paint.setAlpha(150);
		canvas.drawRect(0, 0, MainActivity.screenW, MainActivity.screenH, paint);
		paint.setAlpha(255);
		
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background, paint);
		
		canvas.drawBitmap(bmp_button_chongwan, weizhix_chongwan, weizhiy_chongwan, paint);
		canvas.drawBitmap(bmp_button_jixu, weizhix_jixu, weizhiy_jixu, paint);
		canvas.drawBitmap(bmp_button_xuanguan, weizhix_xuanguan, weizhiy_xuanguan, paint);
		
		// Each label is drawn at its button's top-left, so it overlays the button image.
		canvas.drawBitmap(bmp_wenzi_chongwan, weizhix_chongwan, weizhiy_chongwan, paint);
		canvas.drawBitmap(bmp_wenzi_jixu, weizhix_jixu, weizhiy_jixu, paint);
		canvas.drawBitmap(bmp_wenzi_xuanguan, weizhix_xuanguan, weizhiy_xuanguan, paint);
	}
	
	public void logic(){
		
	}
	
	//--------------------------------------------------------------------------
	public boolean isJiXueDown(float x, float y){
		boolean isDown = false;
		// Strict bounds, so a touch exactly on an edge misses.
		if(x > weizhix_jixu && x < weizhix_jixu + width_button && y > weizhiy_jixu && y < weizhiy_jixu + height_button){
			isDown = true;
			// A hit only sets the pressed image. The return value tells the caller which button
			// was hit.
			if(bmp_button_jixu == bmp_button_false)
				bmp_button_jixu = bmp_button_true;
		}
		
		return isDown;
	}
	
	public boolean isChongWanDown(float x, float y){
		boolean isDown = false;
		if(x > weizhix_chongwan && x < weizhix_chongwan + width_button && y > weizhiy_chongwan && y < weizhiy_chongwan + height_button){
			isDown = true;
			if(bmp_button_chongwan == bmp_button_false)
				bmp_button_chongwan = bmp_button_true;
		}
		
		return isDown;
	}
	
	public boolean isXuanGuanDown(float x, float y){
		boolean isDown = false;
		if(x > weizhix_xuanguan && x < weizhix_xuanguan + width_button && y > weizhiy_xuanguan && y < weizhiy_xuanguan + height_button){
			isDown = true;
			if(bmp_button_xuanguan == bmp_button_false)
				bmp_button_xuanguan = bmp_button_true;
		}
		
		return isDown;
	}
	
	public void allButtonUp(){
		// Called after each lift so no button stays shown as pressed.
		bmp_button_chongwan = bmp_button_false;
		bmp_button_jixu = bmp_button_false;
		bmp_button_xuanguan = bmp_button_false;
	}
}
