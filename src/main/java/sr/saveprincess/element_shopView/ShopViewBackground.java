/*
 * Holds the shop background bitmap at 0,0 in the shop's scaled space. The tabs and the exit button
 * read its position and size when they are built, so the background must exist before them.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.saveprincess.view.ShopView;

/**
 * 商店背景. Drawn at 0,0 in the shop's scaled space; the other shop elements are placed by
 * fractions of its size.
 */
public class ShopViewBackground {
	public ShopView shopView;
	public Bitmap bmp;
	public float weizhix, weizhiy;
	public float width, height;

	public ShopViewBackground(ShopView shopView) {
		this.shopView = shopView;
		bmp = shopView.bmp_backgroud;
		width = bmp.getWidth();
		height = bmp.getHeight();
		weizhix = 0;
		weizhiy = 0;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
	}
}
