/*
 * Purchase prompt for one shop item, built with the item type and slot ID of the button that
 * opened it. The constructor decodes a background and two button bitmaps and centres the prompt on
 * the screen. On a press, one button plays the touch sound, runs buy(), returns the shop to
 * STATE_NORMAL and calls updata_button(). The other button plays the sound and only returns the
 * shop to STATE_NORMAL. buy() calls the ShopView purchase method for that item and swaps the
 * matching button's bitmap when the call returns true.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;

public class ShopViewTiShiGouMai {
	public ShopView shopView;

	/**
	 * Item type, compared against ShopView.TYPE_hushenfu and TYPE_wuqi; buttonId is the slot 1–5.
	 */
	public int biaoqian;
	public int buttonId;

	public Bitmap bmp_background;
	public float weizhix_background, weizhiy_background;
	public float width_background, height_background;

	public Bitmap bmp_queren;
	public float width_button, height_button;
	public float weizhix_queren, weizhiy_queren;

	public Bitmap bmp_quxiao;
	public float weizhix_quxiao, weizhiy_quxiao;

	public ShopViewTiShiGouMai(ShopView shopView, int biaoqian, int id) {
		this.shopView = shopView;
		this.biaoqian = biaoqian;
		this.buttonId = id;

		// The bitmaps are decoded anew for each prompt instance rather than taken from the shop
		// view.
		bmp_background = BitmapFactory.decodeResource(
				shopView.mainSurfaceView.getResources(),
				R.drawable.shopview_tishigoumai);
		bmp_queren = BitmapFactory.decodeResource(
				shopView.mainSurfaceView.getResources(),
				R.drawable.shopview_tishi_button_queren);
		bmp_quxiao = BitmapFactory.decodeResource(
				shopView.mainSurfaceView.getResources(),
				R.drawable.shopview_tishi_button_quxiao);

		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();

		// Both buttons use the bmp_queren bitmap's size for layout and hit tests.
		width_button = bmp_queren.getWidth();
		height_button = bmp_queren.getHeight();

		weizhix_background = MainActivity.screenW / 2f - width_background / 2;
		weizhiy_background = MainActivity.screenH / 2f - height_background / 2;

		// Both buttons are centred at 2.9/7 of the background height, and horizontally at
		// 17.2/24.2 and 20.8/24.2 of its width. With a 242-pixel background, their centres are 172
		// and 208 pixels from its left edge.
		weizhix_quxiao = weizhix_background + width_background * 17.2f / 24.2f
				- width_button / 2;
		weizhiy_quxiao = weizhiy_background + height_background * 2.9f / 7f
				- height_button / 2;

		weizhix_queren = weizhix_background + width_background * 20.8f / 24.2f
				- width_button / 2;
		weizhiy_queren = weizhiy_background + height_background * 2.9f / 7f
				- height_button / 2;

	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.drawBitmap(bmp_background, weizhix_background,
				weizhiy_background, paint);

		canvas.drawBitmap(bmp_quxiao, weizhix_quxiao, weizhiy_quxiao, paint);
		canvas.drawBitmap(bmp_queren, weizhix_queren, weizhiy_queren, paint);
	}

	public void onToucheEvent(MotionEvent event) {
		// Raw event coordinates are compared directly, without the division by shopView.scalex and
		// scaley that ShopViewGouMaiButton.isBeTouch applies. Only ACTION_DOWN is handled.
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (x > weizhix_queren && x < weizhix_queren + width_button
					&& y > weizhiy_queren
					&& y < weizhiy_queren + height_button) {
				shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
				buy();
				// Leaving the state is what closes the prompt; the shopView.tishiGouMai reference
				// itself is left in place.
				shopView.currentState = ShopView.STATE_NORMAL;
				shopView.updata_button();
			} else if (x > weizhix_quxiao
					&& x < weizhix_quxiao + width_button
					&& y > weizhiy_quxiao
					&& y < weizhiy_quxiao + height_button) {
				shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
				shopView.currentState = ShopView.STATE_NORMAL;
			}
			break;
		}
	}

	/**
	 * Only slots 1–5 of the two known types do anything. The bitmap is swapped only when the
	 * ShopView getter returns true, so the button stays unchanged when that call returns false.
	 */
	public void buy() {

		switch (biaoqian) {
		case ShopView.TYPE_hushenfu:// 防具点击
			switch (buttonId) {
			case 1:
				// 如果购买成功 按钮变灰
				if (shopView.getFuXinYun()) {
					shopView.huShenXuanXiangKa.button01.bmp = shopView.huShenXuanXiangKa.button01.bmp_bunenggoumai;
				}
				break;
			case 2:
				if (shopView.getFuHeiAn()) {
					shopView.huShenXuanXiangKa.button02.bmp = shopView.huShenXuanXiangKa.button02.bmp_bunenggoumai;
				}
				break;
			case 3:
				if (shopView.getFuShouhu()) {
					shopView.huShenXuanXiangKa.button03.bmp = shopView.huShenXuanXiangKa.button03.bmp_bunenggoumai;
				}
				break;
			case 4:
				if (shopView.getFuMoli()) {
					shopView.huShenXuanXiangKa.button04.bmp = shopView.huShenXuanXiangKa.button04.bmp_bunenggoumai;
				}
				break;
			case 5:
				if (shopView.getFuShenlong()) {
					shopView.huShenXuanXiangKa.button05.bmp = shopView.huShenXuanXiangKa.button05.bmp_bunenggoumai;
				}
				break;
			}
			break;
		case ShopView.TYPE_wuqi:// 武器点击
			switch (buttonId) {
			case 1:
				// 如果购买成功 按钮变灰
				if (shopView.getJianDadi()) {
					shopView.wuqiXuanXiangKa.button01.bmp = shopView.wuqiXuanXiangKa.button01.bmp_bunenggoumai;
				}
				break;
			case 2:
				if (shopView.getJianJingling()) {
					shopView.wuqiXuanXiangKa.button02.bmp = shopView.wuqiXuanXiangKa.button02.bmp_bunenggoumai;
				}
				break;
			case 3:
				if (shopView.getJianZhuoyue()) {
					shopView.wuqiXuanXiangKa.button03.bmp = shopView.wuqiXuanXiangKa.button03.bmp_bunenggoumai;
				}
				break;
			case 4:
				if (shopView.getJianZhanHun()) {
					shopView.wuqiXuanXiangKa.button04.bmp = shopView.wuqiXuanXiangKa.button04.bmp_bunenggoumai;
				}
				break;
			case 5:
				if (shopView.getJianYongZhe()) {
					shopView.wuqiXuanXiangKa.button05.bmp = shopView.wuqiXuanXiangKa.button05.bmp_bunenggoumai;
				}
				break;
			}
			break;
		}
	}

}
