/*
 * Shows the player's stored gold as a row of digit bitmaps. The constructor places the row from
 * the shop background's position and size, then splits the value saved under "playergold" (1000000
 * when the key is absent) into digits. logic() re-reads that value through upData(), and myDraw
 * draws one bitmap per digit, each one digit-width to the right of the last.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.ShopView;

public class ShopViewGold {
	public float width, height;// 单个数字的宽度
	public float weizhix, weizhiy;
	public Bitmap[] bmp;
	public int[] everyNumber;

	public ShopView shopView;

	public ShopViewGold(ShopView shopView) {
		this.shopView = shopView;

		bmp = shopView.bmp_shuzi;
		width = bmp[0].getWidth();
		height = bmp[0].getHeight();

		weizhix = shopView.background.weizhix + shopView.background.width
				* 11f / 28.2f;
		weizhiy = shopView.background.weizhiy + shopView.background.height
				* 4.27f / 16.45f - height / 2;

		everyNumber = splitNumer(MainActivity.preferences.getInt(
				"playergold", 1000000) + "");
	}

	public void myDraw(Canvas canvas, Paint paint) {
		for (int i = 0; i < everyNumber.length; i++) {
			// bmp is indexed by the digit's value, so the digit 3 draws bmp[3].
			canvas.drawBitmap(bmp[everyNumber[i]], weizhix + i * width,
					weizhiy, paint);
		}
	}

	public void logic() {
		upData();
	}

	public void upData() {
		everyNumber = splitNumer(MainActivity.preferences.getInt(
				"playergold",1000000) + "");
	}

	// 把数字拆成从高位到低位的各位数字
	public int[] splitNumer(String number) {
		// Divides by the largest power of ten first: for "305" the divisor starts at 100, giving 3
		// with remainder 5; then 10 gives 0; then 1 gives 5, so the result is {3,0,5}.
		int len = number.length();
		int[] temp = new int[len];

		int tem_suanzi = 1;
		for (int i = 0; i < len - 1; i++) {
			tem_suanzi *= 10;
		}

		int tem_number = Integer.parseInt(number);

		for (int i = 0; i < len; i++) {
			temp[i] = tem_number / tem_suanzi;
			tem_number %= tem_suanzi;
			tem_suanzi /= 10;
		}
		return temp;
	}

}
