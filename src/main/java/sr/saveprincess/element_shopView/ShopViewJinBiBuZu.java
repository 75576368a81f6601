/*
 * Holds the bitmap shopView.bmp_jinbibuzu and draws it centred on the screen;
 * ShopViewGouMaiButton.gotoJinBiBuZu creates it when it switches the shop into STATE_JINBIBUZU.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.ShopView;

public class ShopViewJinBiBuZu {
	public  Bitmap bmp;
	public float width, height;
	public float weizhix, weizhiy;

	
	public ShopView shopView;
	public ShopViewJinBiBuZu(ShopView shopView) {
		this.shopView = shopView;
		
		bmp=shopView.bmp_jinbibuzu;
		width=bmp.getWidth();
		height=bmp.getHeight();
		// Centred using the screen size from MainActivity, not the shop background.
		weizhix=MainActivity.screenW/2f-width/2;
		weizhiy=MainActivity.screenH/2f-height/2;
	}
	
	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
