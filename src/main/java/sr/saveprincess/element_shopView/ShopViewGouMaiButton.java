/*
 * One buy button in the shop grid, identified by item type and slot ID. init() places it on the
 * shop background by slot and picks its bitmap and enabled flag from isableBuy(), which reads item
 * keys from the saved preferences. Touches are tested with isBeTouch and shown by scaling the
 * drawing. buy() forwards to the matching activity purchase method, and gotoTiShiGouMai and
 * gotoJinBiBuZu put a ShopViewTiShiGouMai or ShopViewJinBiBuZu on the shop view and switch its
 * state.
 */
package sr.saveprincess.element_shopView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.ShopView;

public class ShopViewGouMaiButton {
	public float width, height;
	public Bitmap bmp;//按钮当前的贴图
	public float weizhix, weizhiy;
	public boolean isAbleUse = false;
	/**
	 * Scale applied while pressed; touchDown and touchUp switch currentScale between this value
	 * and 1.
	 */
	public float touchScale = 1.5f;
	public float currentScale = 1.0f;
	
	public int type,ID;// 0：防具购买按钮 1：武器购买按钮
	public ShopView shopView;

	public Bitmap bmp_goumai,bmp_bunenggoumai,bmp_yijing;
	/**
	 * Return codes of isableBuy: state_keyi enables the button with bmp_goumai, state_buxing means
	 * the previous item's key is still 0, and state_yijing means this item's own key is set.
	 */
	public int state_keyi = 0, state_buxing = 1, state_yijing = 2;

	public ShopViewGouMaiButton(ShopView shopView,int type,int ID) {
		this.shopView = shopView;
		this.ID = ID;
		this.type = type;
		
		init();
	}

	public void init() {
		bmp_goumai = shopView.bmp_goumai;
		bmp_bunenggoumai = shopView.bmp_bunenggoumai;
		bmp_yijing = shopView.bmp_button_yijing;
		width = bmp_goumai.getWidth();
		height = bmp_goumai.getHeight();

		// Slots 1–4 form a two-by-two grid with centres at 134/282 or 246/282 of the background
		// width and 68/170 or 104/170 of its height. Slot 5 sits under the right column at
		// 144/170. Any other ID leaves the position at 0,0.
		switch (ID) {
		case 1:
			weizhix = shopView.background.weizhix + shopView.background.width
					* 134f / 282f - width / 2;
			weizhiy = shopView.background.weizhiy + shopView.background.height
					* 68f / 170f - height / 2;
			break;
		case 2:
			weizhix = shopView.background.weizhix + shopView.background.width
					* 246f / 282f - width / 2;
			weizhiy = shopView.background.weizhiy + shopView.background.height
					* 68f / 170f - height / 2;
			break;
		case 3:
			weizhix = shopView.background.weizhix + shopView.background.width
					* 134f / 282f - width / 2;
			weizhiy = shopView.background.weizhiy + shopView.background.height
					* 104f / 170f - height / 2;
			break;
		case 4:
			weizhix = shopView.background.weizhix + shopView.background.width
					* 246f / 282f - width / 2;
			weizhiy = shopView.background.weizhiy + shopView.background.height
					* 104f / 170f - height / 2;
			break;
		case 5:
			weizhix = shopView.background.weizhix + shopView.background.width
					* 246f / 282f - width / 2;
			weizhiy = shopView.background.weizhiy + shopView.background.height
					* 144f / 170f - height / 2;
			break;
		default:
			break;
		}

		// Only state_keyi enables touches through isAbleUse; the other two codes show
		// bmp_bunenggoumai or bmp_yijing.
		switch (isableBuy()) {
		case 0:
			isAbleUse = true;
			bmp = bmp_goumai;
			break;
		case 1:
			bmp = bmp_bunenggoumai;
			isAbleUse = false;
			break;
		case 2:
			bmp = bmp_yijing;
			isAbleUse = false;
			break;
		}
	}

	public void myDraw(Canvas canvas, Paint paint) {
		canvas.save();
		// Scales about the button's centre so a pressed button grows in place; save and restore
		// keep the scale from affecting later drawing.
		canvas.scale(currentScale, currentScale, weizhix + width / 2, weizhiy
				+ height / 2);
		canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
		canvas.restore();
	}

	public boolean isBeTouch(float x, float y) {
		boolean isBe = false;
		// Disabled buttons never report a touch. The touch point is divided by the shop view's
		// scale before it is compared with weizhix and weizhiy, and points exactly on an edge do
		// not count.
		if (isAbleUse) {
			x /= shopView.scalex;
			y /= shopView.scaley;
			if (x > weizhix && x < weizhix + width && y > weizhiy
					&& y < weizhiy + height) {
				isBe = true;
			}
		}
		return isBe;
	}

	public void touchUp() {
		currentScale = 1.0f;
	}

	public void touchDown() {
		currentScale = touchScale;
	}

	/**
	 * Dispatches on type and ID to the activity's purchase method for that item; an unknown type
	 * or ID does nothing.
	 */
	public void buy() {
		switch (type) {
		case ShopView.TYPE_hushenfu://防具购买
			switch (ID) {
			case 1:
				shopView.mainSurfaceView.mainActivity.buyBuJia();
				break;
			case 2:
				shopView.mainSurfaceView.mainActivity.buyJinLouYi();
				break;
			case 3:
				shopView.mainSurfaceView.mainActivity.buyQingGangDun();
				break;
			case 4:
				shopView.mainSurfaceView.mainActivity.buyHanYanDun();
				break;
			case 5:
				shopView.mainSurfaceView.mainActivity.buyShenLongHuShenFu();
				break;
			default:
				break;
			}
			break;
		case ShopView.TYPE_wuqi://武器购买
			switch (ID) {
			case 1:
				shopView.mainSurfaceView.mainActivity.buyQingTongJian();
				break;
			case 2:
				shopView.mainSurfaceView.mainActivity.buyDuanHunJian();
				break;
			case 3:
				shopView.mainSurfaceView.mainActivity.buyWanDao();
				break;
			case 4:
				shopView.mainSurfaceView.mainActivity.buyXingYueWanDao();
				break;
			case 5:
				shopView.mainSurfaceView.mainActivity.buyYongZheZhiJian();
				break;
			default:
				break;
			}
			break;
		}
	}
	
	/**
	 * Replaces the shop's purchase prompt with a new one for this button's type and ID, then
	 * switches the shop to STATE_TISHI.
	 */
	public void gotoTiShiGouMai() {
		shopView.tishiGouMai = new ShopViewTiShiGouMai(shopView,type,ID);
		shopView.currentState = ShopView.STATE_TISHI;
	}
	
	public void gotoJinBiBuZu() {
		shopView.jinbibuzu = new ShopViewJinBiBuZu(shopView);
		shopView.currentState = ShopView.STATE_JINBIBUZU;
	}
	/**
	 * Items of each type form a chain. Slot 1 is buyable while its key is 0, returns state_yijing
	 * when it is 1, and is otherwise blocked. Slot N>1 is blocked until slot N-1's key is nonzero,
	 * then buyable until its own key is nonzero. For example, xingyun=1 and heian=0 make
	 * TYPE_hushenfu slot 2 return state_keyi. Missing keys read as 0.
	 */
	public int isableBuy() {
		switch (type) {
		case ShopView.TYPE_hushenfu://防具购买
			switch (ID) {
			case 1:
				if (MainActivity.preferences.getInt("xingyun", 0) == 0) {
					return state_keyi;
				} else {
					if (MainActivity.preferences.getInt("xingyun", 0) == 1) {
						return state_yijing;
					} else {
						return state_buxing;
					}
				}
			case 2:
				if (MainActivity.preferences.getInt("xingyun", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("heian", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			case 3:
				if (MainActivity.preferences.getInt("heian", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("shouhu", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			case 4:
				if (MainActivity.preferences.getInt("shouhu", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("moli", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			case 5:
				if (MainActivity.preferences.getInt("moli", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("shenlong", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			default:
				return state_buxing;
			}
		case ShopView.TYPE_wuqi://武器购买
			switch (ID) {
			case 1:
				if (MainActivity.preferences.getInt("dadi", 0) == 0) {
					return state_keyi;
				} else {
					if (MainActivity.preferences.getInt("dadi", 0) == 1) {
						return state_yijing;
					} else {
						return state_buxing;
					}
				}
			case 2:
				if (MainActivity.preferences.getInt("dadi", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("jingling", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			case 3:
				if (MainActivity.preferences.getInt("jingling", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("zhuoyue", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			case 4:
				if (MainActivity.preferences.getInt("zhuoyue", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("zhanhun", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			case 5:
				if (MainActivity.preferences.getInt("zhanhun", 0) == 0) {
					return state_buxing;
				} else {

					if (MainActivity.preferences.getInt("yongzhe", 0) == 0) {
						return state_keyi;
					} else {
						return state_yijing;
					}
				}
			default:
				return state_buxing;
			}
		}
		// Reached only for a type that matches neither constant.
		return state_buxing;
	}
}
