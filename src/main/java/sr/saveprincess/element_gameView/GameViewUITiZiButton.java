/*
 * Draws the ladder button with the player's ladder count over it and tracks its look. The button
 * has three images: empty when the player has no ladders, normal, and pressed. logic switches
 * between empty and normal from TiZiCount, and touch calls switch between normal and pressed.
 * updata recomputes the count's digits and where they start.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewUITiZiButton {
	public GameView gameView;
	public Bitmap bmp_tizi_false, bmp_tizi_true,bmp_tizi_kong;
	public Bitmap bmp_tizi;
	public Bitmap[] bmp_tizi_shuliang;
	public float width, height;
	public float weizhix, weizhiy;
	public float width_shuliang, height_shuliang;
	public float weizhix_shuliang, weizhiy_shuliang;
	public int[] everyNumber;

	public GameViewUITiZiButton(GameView gameView) {
		this.gameView = gameView;
		this.bmp_tizi_false = this.gameView.bmp_ui_tizi_false;
		this.bmp_tizi_true = this.gameView.bmp_ui_tizi_true;
		this.bmp_tizi_kong = this.gameView.bmp_ui_tizi_null;
		this.bmp_tizi = this.bmp_tizi_kong;
		this.bmp_tizi_shuliang = this.gameView.bmp_ui_tizishuliang;
		this.width = bmp_tizi.getWidth();
		this.height = bmp_tizi.getHeight();
		this.weizhiy = MainActivity.screenH - this.height * 1.2f;
		this.weizhix = MainActivity.screenW * 7.f/10.f - this.width / 2.f;
		this.width_shuliang = bmp_tizi_shuliang[0].getWidth();
		this.height_shuliang = bmp_tizi_shuliang[0].getHeight();
		this.weizhix_shuliang = this.weizhix + this.width * 255.f/320.f - this.width_shuliang / 2.0f;
		this.weizhiy_shuliang = this.weizhiy + this.height * 250.f / 320.f -  this.height_shuliang / 2.0f;
		updata();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.bmp_tizi, this.weizhix, this.weizhiy, paint);
		if(gameView.player.TiZiCount <= 9){
			canvas.drawBitmap(this.bmp_tizi_shuliang[gameView.player.TiZiCount], 		
					this.weizhix_shuliang, 
					this.weizhiy_shuliang, 
					paint);
		}
		for (int i = 0; i < everyNumber.length; i++) {
			canvas.drawBitmap(this.bmp_tizi_shuliang[everyNumber[i]], 		
					this.weizhix_shuliang + i * this.width_shuliang, 
					this.weizhiy_shuliang, 
					paint);
		}
	}
	public void logic() {
		// Leaving empty only while the image is still empty stops a pressed image from being reset
		// every frame. A count of zero or less always forces the empty image.
		if(gameView.player.TiZiCount > 0 && bmp_tizi == this.bmp_tizi_kong){
			bmp_tizi = bmp_tizi_false;
		}
		if(gameView.player.TiZiCount <= 0){
			bmp_tizi = this.bmp_tizi_kong;
		}
		updata();
	}
	public boolean isBeTouch(float x, float y) {
		// A hit toggles between normal and pressed; on the empty image it changes nothing but
		// still reports the touch.
		if(x > this.weizhix && x < (this.weizhix + this.width) && y > this.weizhiy && y < (this.weizhiy + this.height)){
			if(this.bmp_tizi == this.bmp_tizi_false){
				this.bmp_tizi = this.bmp_tizi_true;
			}
			else if(this.bmp_tizi == this.bmp_tizi_true){
				this.bmp_tizi = this.bmp_tizi_false;
			}
			return true;
		}
		return false;
	}
	public void notBeTouch() {
		if(this.bmp_tizi == this.bmp_tizi_true){
			this.bmp_tizi = this.bmp_tizi_false;
			
		}
	}
	public void updata() {
		everyNumber = splitNumer(gameView.player.TiZiCount + "");
		// Moves the start left by (digits - 0.5) digit widths so the last digit stays centred on
		// the anchor at 255/320 of the button width. One digit starts half a width left of the
		// anchor, two digits one and a half widths.
		this.weizhix_shuliang = this.weizhix + this.width * 255.f/320.f - this.width_shuliang * (everyNumber.length - 0.5f);
	}
	/**
	 * Same digit split as the gem bar: "12" gives tem 10, then the digits 1 and 2.
	 */
	public int[] splitNumer(String i) {
		int len = i.length();
		int[] everyNumber = new int[len];
		int tem = 1;
		int j;
		for (j = 0; j < len - 1; j++) {
			tem = tem * 10;
		}
		int number = Integer.parseInt(i);
		for (j = 0; j < len; j++) {
			everyNumber[j] = number / tem;
			number = number % tem;
			tem = tem / 10;
		}
		return everyNumber;
	}
}
