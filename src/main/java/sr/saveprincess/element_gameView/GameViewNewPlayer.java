/*
 * Runs a five-step beginner tutorial over the game view. logic(), called each frame, slides a
 * pointer arrow and advances currentIndex when the player meets each step's goal: a nonzero
 * BaoShiCount, exactly one ladder, then no type-50 prop left in the scene. Each advance sets
 * isDraw and puts GameView into the tip state, and the touch handler clears isDraw and resumes
 * normal play when the panel's button is tapped. myDraw() draws the panel, text and button for the
 * current step. The bitmaps must be loaded before init(), which sizes and places everything from
 * them, so the constructor keeps that order.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.view.GameView;

/**
 * 新手提示类
 * 
 */
public class GameViewNewPlayer {
	public GameView gameView;
	
	public Bitmap bmp_wenzi_background, bmp_wenzi_background_button, bmp_wenzi_01, bmp_wenzi_02, bmp_wenzi_03, bmp_wenzi_04, bmp_wenzi_05;
	public Bitmap bmp_jiantou, bmp_jindutiao;
	
	public float width_tishi, height_tishi;
	public float weizhix_tishi, weizhiy_tishi;
	
	public float width_jiantou, height_jiantou;
	public float weizhix_jiantou, weizhiy_jiantou;
	/**
	 * Start x the arrow snaps back to. It is fixed once from the player's position at
	 * construction, so the arrow does not follow later movement.
	 */
	public float weizhix_jiantou_qishi;
	
	public float width_button, height_button;
	public float weizhix_button, weizhiy_button;
	
	/**
	 * Tutorial step, 1 to 5. It selects both the text myDraw() shows and the goal logic() waits
	 * for.
	 */
	public int currentIndex = 1;
	public int maxIndex = 5;
	
	/**
	 * True while the current step's panel is shown. In the tip state, touches reach only the
	 * panel's button.
	 */
	public boolean isDraw = true;
	
	public GameViewNewPlayer(GameView t_gameView){
		gameView = t_gameView;
		
		loadRes();
		
		init();
	}
	
	public void loadRes(){
		bmp_wenzi_background = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_background);
		bmp_wenzi_background_button = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_button);
		
		bmp_wenzi_01 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_01);
		bmp_wenzi_02 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_02);
		bmp_wenzi_03 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_3);
		bmp_wenzi_04 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_04);
		bmp_wenzi_05 = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_wenzi_05);
		
		bmp_jiantou = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_jiantou);
		bmp_jindutiao = LoadImage.createImageById(gameView.mainSurfaceView.mainActivity, R.drawable.xinshou_baoshitiao);
	}
	
	public void init(){
		width_tishi = bmp_wenzi_background.getWidth();
		height_tishi = bmp_wenzi_background.getHeight();
		// Centres the panel on screen: on an 800×480 screen a 238×62 panel sits at (281, 209).
		weizhix_tishi = MainActivity.screenW / 2.0f - width_tishi / 2.0f;
		weizhiy_tishi = MainActivity.screenH / 2.0f - height_tishi / 2.0f;
		
		width_button = bmp_wenzi_background_button.getWidth();
		height_button = bmp_wenzi_background_button.getHeight();
		// The button's centre is fixed at 194/238 of the panel's width and 36/62 of its height.
		// For a 238×62 panel it lands at (194, 36) inside the panel, and it scales with any other
		// panel size.
		weizhix_button = weizhix_tishi + width_tishi * 194.0f / 238.0f - width_button / 2.0f;
		weizhiy_button = weizhiy_tishi + height_tishi * 36.0f / 62.0f - height_button / 2.0f;
		
		// The arrow starts three player widths to the right of the player, level with the player's
		// y.
		weizhix_jiantou_qishi = weizhix_jiantou = gameView.player.weizhiX + gameView.player.width * 3.0f;
		weizhiy_jiantou = gameView.player.weizhiY;
		width_jiantou = bmp_jiantou.getWidth();
		height_jiantou = bmp_jiantou.getHeight();
	}
	
	public void myDraw(Canvas canvas, Paint paint){
		switch(currentIndex){
		case 1:
			if(isDraw){
				canvas.drawBitmap(bmp_wenzi_background, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_01, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_background_button, weizhix_button, weizhiy_button, paint);
			}
			// In step 1 the arrow keeps drawing after the panel is dismissed.
			canvas.drawBitmap(bmp_jiantou, weizhix_jiantou, weizhiy_jiantou, paint);
			
			break;
		// Step 2 ignores isDraw and blinks the bitmap at the UI's baoShiTiao position. flashSpeed
		// counts 5, 4, 3, 2, 1, 0 and then resets to 5, and the bitmap shows only while the
		// counter is at most 5/2 = 2 in integer division, so on 3 frames of every 6.
		case 2:
			canvas.drawBitmap(bmp_wenzi_background, weizhix_tishi, weizhiy_tishi, paint);
			canvas.drawBitmap(bmp_wenzi_02, weizhix_tishi, weizhiy_tishi, paint);
			canvas.drawBitmap(bmp_wenzi_background_button, weizhix_button, weizhiy_button, paint);
			if(flashSpeed <= flashSpeedMax / 2){
				canvas.drawBitmap(bmp_jindutiao, gameView.UI.baoShiTiao.weizhix, gameView.UI.baoShiTiao.weizhiy, paint);
			}
			flashSpeed--;
			if(flashSpeed < 0){
				flashSpeed = flashSpeedMax;
			}
			
			break;
		case 3:
			if(isDraw){
				canvas.drawBitmap(bmp_wenzi_background, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_03, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_background_button, weizhix_button, weizhiy_button, paint);
			}
			
			break;
		case 4:
			if(isDraw){
				canvas.drawBitmap(bmp_wenzi_background, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_04, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_background_button, weizhix_button, weizhiy_button, paint);
			}
			
			break;
		case 5:
			if(isDraw){
				canvas.drawBitmap(bmp_wenzi_background, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_05, weizhix_tishi, weizhiy_tishi, paint);
				canvas.drawBitmap(bmp_wenzi_background_button, weizhix_button, weizhiy_button, paint);
			}
			
			break;
		}
	}
	
	/**
	 * Countdown for step 2's blink. It is declared after myDraw but set up with the object like
	 * any other field.
	 */
	public int flashSpeed = 5;
	public int flashSpeedMax = 5;
	
	/**
	 * Countdown that restarts the arrow's slide every jiantou_flashSpeedMax logic() calls.
	 */
	public int jiantou_flashSpeed = 5;
	public int jiantou_flashSpeedMax = 5;
	
	/**
	 * Called once per frame. While a tip is showing, it forces play into the tip state.
	 */
	public void logic(){
		//游戏状态：0为正常游戏，5为新手提示
		if(isDraw && gameView.gameState == GameView.STATE_NORMAL)gameView.gameState = GameView.STATE_JIAOXUE;
		// Each call slides the arrow a fifth of its width. With a max of 5 it reaches 4/5 of its
		// width on the fourth call, then snaps back to the start on the fifth, when the counter
		// hits 0.
		weizhix_jiantou += width_jiantou / 5.0f;
		jiantou_flashSpeed--;
		if(jiantou_flashSpeed <= 0){
			jiantou_flashSpeed = jiantou_flashSpeedMax;
			weizhix_jiantou = weizhix_jiantou_qishi;
		}
		// Each advance sets isDraw and the tip state so the next tip appears. Step 2 advances only by
		// touch, and step 5 is the last.
		switch(currentIndex){
		case 1:
			// Step 1 advances as soon as BaoShiCount is anything but zero.
			if(gameView.player.BaoShiCount != 0){
				currentIndex++;
				isDraw = true;
				gameView.gameState = GameView.STATE_JIAOXUE;
			}
			
			break;
		case 2:
			break;
		case 3:
			// Advances only when TiZiCount equals exactly 1.
			if(gameView.player.TiZiCount == 1){
				currentIndex++;
				isDraw = true;
				gameView.gameState = GameView.STATE_JIAOXUE;
			}
			
			break;
		case 4:
			//场景中已没有类型为50的道具时进入下一步提示
			boolean isHas = false;
			for(int i = 0;i < gameView.list_props.size();i++){
				if(gameView.list_props.get(i).type == 50){
					isHas = true;
					break;
				}
			}
			if(!isHas){
				currentIndex++;
				isDraw = true;
				gameView.gameState = GameView.STATE_JIAOXUE;
			}
			
			break;
		}
	}
}
