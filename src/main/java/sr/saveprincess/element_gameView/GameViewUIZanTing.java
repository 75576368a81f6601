/*
 * Pause button drawn at a fixed spot near the top right; isBeTouch() only reports whether a touch
 * falls strictly inside its bitmap bounds and changes no state.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 暂停按钮
 */
public class GameViewUIZanTing {
	public Bitmap bmp;
	public float weizhix;
	public float weizhiy;
	public float width , height ;

	
	public GameView gameView;//引用
	
	public GameViewUIZanTing( GameView gameView ){
		this.gameView = gameView;
		
		bmp = this.gameView.bmp_ui_zanting;
		
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		// Left edge at 10/14 of the screen width (e.g. 800 gives about 571); top edge half a
		// button height below the top of the screen.
		weizhix = MainActivity.screenW * 10.0f /14.0f;
		weizhiy = height/2.0f;
		
	}
	
	//绘制
	public void myDraw( Canvas canvas, Paint paint ){
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
		
	//是否选中
	public boolean isBeTouch( float x , float y ){
		if( x > weizhix && x < weizhix+width && y > weizhiy && y < weizhiy+height ){
			return true;
		}
		return false;
	}
	
}
