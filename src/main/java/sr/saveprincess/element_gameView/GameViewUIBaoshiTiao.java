/*
 * Draws the top-centre gem progress bar and, over it, the player's coin count as a row of digit
 * images. logic recomputes how far the fill image is revealed from the gem count and refreshes the
 * coin digits. myDraw clips the fill to that point and lays the digits out left to right.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

public class GameViewUIBaoshiTiao {
	public GameView gameView;
	public int[] everyNumber;
	public Bitmap[] bmpzu_jinbi;
	public Bitmap bmp_background;
	public Bitmap bmp_tiao;
	public float width_shuliang, height_shuliang;
	public float weizhix_shulinag, weizhiy_shuliang;
	public float width, height;
	public float weizhix, weizhiy;
	public float jianqiedian;
	public float length;
	public float startPosition;

	public GameViewUIBaoshiTiao(GameView gameView) {
		this.gameView = gameView;
		this.bmp_background = this.gameView.bmp_ui_jindutiao_background;
		this.bmp_tiao = this.gameView.bmp_ui_jindutiao_tiao;
		this.bmpzu_jinbi = this.gameView.bmp_ui_jinbi_shuzi;
		this.width = bmp_background.getWidth();
		this.height = bmp_background.getHeight();
		this.weizhix = (MainActivity.screenW / 2.0f - this.width / 2.0f);
		this.weizhiy = 0.0f;
		
		// The fill's span and its left start are fixed fractions of the background width, so the
		// bar scales with the image.
		this.length = this.width * 76.f/111.f;
		this.startPosition = this.weizhix + this.width * 22.f/111.f;
		
		this.width_shuliang = bmpzu_jinbi[0].getWidth();
		this.height_shuliang = bmpzu_jinbi[0].getHeight();
		this.weizhix_shulinag = this.weizhix + this.width * 46.f/111.f;
		this.weizhiy_shuliang = this.weizhiy + this.height * 172.f/225.f - this.height_shuliang / 2.0f;
		upData();
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(this.bmp_background, this.weizhix, this.weizhiy, paint);
		// 只绘制进度条到剪切点为止的部分
		canvas.save();
		canvas.clipRect(this.weizhix, this.weizhiy, this.jianqiedian, this.weizhiy + this.height);
		canvas.drawBitmap(this.bmp_tiao, this.weizhix, this.weizhiy, paint);
		canvas.restore();
		for (int i = 0; i < everyNumber.length; i++) {
			canvas.drawBitmap(bmpzu_jinbi[everyNumber[i]], 
					weizhix_shulinag + i * width_shuliang, 
					weizhiy_shuliang, 
					paint);
		}
	}
	public void logic() {
		// The clip edge moves from startPosition when there are no gems to startPosition + length
		// when the gem count equals baoshiMax. For example, with length 76 and 5 of 10 gems, it
		// sits 38 pixels past the start.
		this.jianqiedian = this.startPosition + 
				length * ((float)gameView.player.BaoShiCount / gameView.baoshiMax);
		upData();
	}
	public void upData() {
		everyNumber = splitNumer(gameView.player.JinBiCount + "");
	}
	/**
	 * Splits a decimal string into digits that index the digit images. tem starts at 10^(len-1),
	 * and each step takes number / tem as the next digit, then drops that digit with %. For "305",
	 * tem is 100, giving 3, then 0, then 5.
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
