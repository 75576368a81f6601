/*
 * One shop tab. Its label sits in the left column, and while ShopView.type equals its type it
 * draws the highlight, the item picture over the background and its five purchase buttons.
 * onToucheEvent gets raw screen coordinates: a press marks the button under it, and a lift either
 * selects this tab when another is shown or releases all five buttons and acts on the one under
 * the finger. ShopView.type is static, so both tab instances share one selection.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.saveprincess.view.GameView;
import sr.saveprincess.view.ShopView;

/**
 * 选项卡: the armour tab (ShopView.TYPE_hushenfu) or the weapons tab (ShopView.TYPE_wuqi) with its
 * five purchase buttons. Only the selected tab (ShopView.type) draws its items and takes touches
 * on them; a lift on the other tab's label selects it.
 */
public class ShopViewXuanXiangKa {
	public ShopView shopView;
	public int type;

	public Bitmap bmp, bmp_xuanze, bmp_neirong;// 标签, 选中框, 物品图
	public float width, height;
	public float weizhix, weizhiy;

	// 每个按钮的价格, 与ShopView的get方法一致
	public int[] jiage;

	public ShopViewGouMaiButton button01, button02, button03, button04, button05;

	public ShopViewXuanXiangKa(ShopView shopView, int type) {
		this.shopView = shopView;
		this.type = type;
		bmp_xuanze = shopView.bmp_button_xuanze;
		if (type == ShopView.TYPE_hushenfu) {
			bmp = shopView.bmp_button_hushenfu;
			bmp_neirong = shopView.bmp_hushenfu;
			// Prices follow button order, so jiage[0] belongs to button01 and jiage[4] to
			// button05.
			jiage = new int[] { 50, 100, 300, 500, 200000 };
		} else {
			bmp = shopView.bmp_button_wuqi;
			bmp_neirong = shopView.bmp_wuqi;
			jiage = new int[] { 100, 300, 500, 800, 2000000 };
		}
		width = bmp.getWidth();
		height = bmp.getHeight();
		// 标签在左边一列, 防具在上, 武器在下
		weizhix = shopView.background.weizhix + shopView.background.width
				* 28f / 282f - width / 2;
		// On a 282 by 170 background the label centres at 28 across, and at 68 down for armour or
		// 104 down for weapons.
		weizhiy = shopView.background.weizhiy + shopView.background.height
				* (type == ShopView.TYPE_hushenfu ? 68f : 104f) / 170f - height
				/ 2;
		init();
	}

	/**
	 * Rebuilds the five buttons, so they show the saved flags.
	 */
	public void init() {
		// New buttons are built on every call, so any pressed state the old ones held is dropped.
		button01 = new ShopViewGouMaiButton(shopView, type, 1);
		button02 = new ShopViewGouMaiButton(shopView, type, 2);
		button03 = new ShopViewGouMaiButton(shopView, type, 3);
		button04 = new ShopViewGouMaiButton(shopView, type, 4);
		button05 = new ShopViewGouMaiButton(shopView, type, 5);
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// The highlight is drawn before the label so the label sits on top of it.
		if (ShopView.type == type) {
			// The highlight is centred on the label, whatever their sizes.
			canvas.drawBitmap(bmp_xuanze, weizhix + width / 2
					- bmp_xuanze.getWidth() / 2f, weizhiy + height / 2
					- bmp_xuanze.getHeight() / 2f, paint);
		}
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		if (ShopView.type == type) {
			// 物品图与背景同大, 叠在背景上
			canvas.drawBitmap(bmp_neirong, shopView.background.weizhix,
					shopView.background.weizhiy, paint);
			button01.myDraw(canvas, paint);
			button02.myDraw(canvas, paint);
			button03.myDraw(canvas, paint);
			button04.myDraw(canvas, paint);
			button05.myDraw(canvas, paint);
		}
	}

	public boolean isBeTouch(float x, float y) {
		// Takes raw screen coordinates and maps them into the shop's space here.
		x /= shopView.scalex;
		y /= shopView.scaley;
		return x > weizhix && x < weizhix + width && y > weizhiy
				&& y < weizhiy + height;
	}

	public void onToucheEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// Array order matches jiage, so index i pairs each button with its price.
		ShopViewGouMaiButton[] buttons = { button01, button02, button03,
				button04, button05 };
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Presses reach only the buttons of the shown tab.
			if (ShopView.type == type) {
				for (int i = 0; i < buttons.length; i++) {
					if (buttons[i].isBeTouch(x, y)) {
						buttons[i].touchDown();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			// While another tab is shown, a lift only checks this tab's label, and the break keeps
			// it from reaching this tab's hidden buttons.
			if (ShopView.type != type) {
				if (isBeTouch(x, y)) {
					shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
					ShopView.type = type;
				}
				break;
			}
			for (int i = 0; i < buttons.length; i++) {
				// Every button is released on a lift, so a press that slid off a button is cleared
				// too.
				buttons[i].touchUp();
				if (buttons[i].isBeTouch(x, y)) {
					shopView.mainSurfaceView.gameView.playSound(GameView.id_sound_touch);
					// 金币够就提示购买, 不够就提示金币不足并转到付费购买
					if (shopView.checkPlayerGold() >= jiage[i]) {
						buttons[i].gotoTiShiGouMai();
					} else {
						buttons[i].gotoJinBiBuZu();
						buttons[i].buy();
					}
				}
			}
			break;
		}
	}
}
