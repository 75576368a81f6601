/*
 * Runs the shop screen, where gold stored under "playergold" buys charms and weapons. Bitmaps are
 * loaded first, then init builds a background, two tab cards, an exit button and a gold display
 * that share this view's bitmaps and scale. myDraw paints them under a canvas scale, then paints
 * any confirm or not-enough-gold overlay, and onToucheEvent sends touches to whichever layer
 * currentState selects. Each purchase method checks the gold and, for most items, a flag saved for
 * the previous item. It then commits the new flag and subtracts the price.
 */
package sr.saveprincess.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.jxxb.R;
import sr.saveprincess.content.LoadImage;
import sr.saveprincess.element_shopView.ShopViewBackground;
import sr.saveprincess.element_shopView.ShopViewGold;
import sr.saveprincess.element_shopView.ShopViewJinBiBuZu;
import sr.saveprincess.element_shopView.ShopViewTiShiGouMai;
import sr.saveprincess.element_shopView.ShopViewTuichuButton;
import sr.saveprincess.element_shopView.ShopViewXuanXiangKa;

public class ShopView {
	public static final int STATE_NORMAL=0;
	public static final int STATE_TISHI=1;
	public static final int STATE_JINBIBUZU=2;
	
	public static final int TYPE_hushenfu=0;
	public static final int TYPE_wuqi=1;
	/**
	 * Static, so the chosen tab is shared by every ShopView and kept when a new one is built; it
	 * starts on the weapon tab.
	 */
	public static int type=TYPE_wuqi;
	
	public MainSurfaceView mainSurfaceView;
	
	//背景
	public Bitmap bmp_backgroud;
	public float scalex,scaley;
	public ShopViewBackground background;
	
	//按钮样式
	public Bitmap bmp_button_hushenfu,bmp_button_wuqi,bmp_button_xuanze,bmp_goumai,bmp_jinbibuzu,bmp_bunenggoumai,bmp_hushenfu,bmp_wuqi,bmp_button_yijing;
	//护身符wuqi按钮
	public ShopViewXuanXiangKa huShenXuanXiangKa,wuqiXuanXiangKa;
	
	//退出按钮
	public Bitmap bmp_tuichu;
	public ShopViewTuichuButton tuichu;
	public int[]int_shuzi={R.drawable.shopview_shuzi_0,R.drawable.shopview_shuzi_1,R.drawable.shopview_shuzi_2,R.drawable.shopview_shuzi_3,R.drawable.shopview_shuzi_4,R.drawable.shopview_shuzi_5,R.drawable.shopview_shuzi_6,R.drawable.shopview_shuzi_7,R.drawable.shopview_shuzi_8,R.drawable.shopview_shuzi_9};
	public Bitmap[]bmp_shuzi=new Bitmap[int_shuzi.length];
	
	//金币
	public ShopViewGold jinbi;
	
	/**
	 * STATE_NORMAL routes touches to the tabs and exit button, STATE_TISHI to the purchase prompt,
	 * and STATE_JINBIBUZU waits for one touch to dismiss.
	 */
	public int currentState=STATE_NORMAL;
	
	public ShopViewJinBiBuZu jinbibuzu;
	
	public ShopViewTiShiGouMai tishiGouMai;
	
	public ShopView(MainSurfaceView mainSurfaceView){
		this.mainSurfaceView=mainSurfaceView;
		loadRes();
		init();
	}
	public void loadRes(){
		this.bmp_button_yijing=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_yijing);
		this.bmp_backgroud=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_background);
		this.bmp_tuichu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_chacha);
		this.bmp_button_hushenfu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_hushenfu);
		this.bmp_button_wuqi=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_wuqi);
		this.bmp_button_xuanze=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_xuanze);
		this.bmp_hushenfu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_hushenfu1);
		this.bmp_wuqi=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_wuqi1);
		this.bmp_goumai=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_goumai);
		this.bmp_bunenggoumai=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_button_bunenggoumai);
		
		for(int i=0;i<int_shuzi.length;i++){
			bmp_shuzi[i]=LoadImage.createImageById(mainSurfaceView.mainActivity, int_shuzi[i]);
		}
		bmp_jinbibuzu=LoadImage.createImageById(mainSurfaceView.mainActivity, R.drawable.shopview_jinbibuzu);
	}
	public void init(){
		// These factors stretch the background bitmap to the screen, so shop elements can be
		// placed in the bitmap's own coordinates.
		scalex=MainActivity.screenW/bmp_backgroud.getWidth();
		scaley=MainActivity.screenH/bmp_backgroud.getHeight();
		
		background=new ShopViewBackground(this);	
		huShenXuanXiangKa=new ShopViewXuanXiangKa(this,TYPE_hushenfu);
		wuqiXuanXiangKa=new ShopViewXuanXiangKa(this,TYPE_wuqi);
		tuichu=new ShopViewTuichuButton(this);
		jinbi=new ShopViewGold(this);
	}
	/**
	 * The scaled save/restore block covers only the base layer; the overlays are drawn after
	 * restore in unscaled screen coordinates.
	 */
	public void myDraw(Canvas canvas,Paint paint){
		canvas.save();
		canvas.scale(scalex, scaley);
		background.myDraw(canvas, paint);
			tuichu.myDraw(canvas, paint);
			huShenXuanXiangKa.myDraw(canvas, paint);
			wuqiXuanXiangKa.myDraw(canvas, paint);
			jinbi.myDraw(canvas, paint);
		canvas.restore();
		if(currentState==STATE_TISHI){
			if(tishiGouMai!=null)tishiGouMai.myDraw(canvas, paint);
		}
		if(currentState==STATE_JINBIBUZU){
			if(jinbibuzu!=null)jinbibuzu.myDraw(canvas, paint);
		}
	}
	public void logic(){
		jinbi.logic();
	}
	public void onToucheEvent(MotionEvent event){
		switch(currentState){
		case STATE_NORMAL:
			huShenXuanXiangKa.onToucheEvent(event);
			wuqiXuanXiangKa.onToucheEvent(event);
			tuichu.onTouchEvent(event);
		break;
		case STATE_TISHI:
			tishiGouMai.onToucheEvent(event);
		break;
		// Any touch event, not just a release, dismisses the not-enough-gold overlay.
		case STATE_JINBIBUZU:
			currentState=STATE_NORMAL;
		break;
		}
	}
	
	public int checkPlayerGold(){
		// With no stored value the player is treated as having 1000000 gold.
		return MainActivity.preferences.getInt("playergold", 1000000);
	}
	/**
	 * This does not check the result itself, so callers test the price first. Starting from the
	 * default, a 50 purchase stores 999950.
	 */
	public void xiaohaoGold(int priece){
		int gold=checkPlayerGold();
		gold=gold-priece;
		MainActivity.editor.putInt("playergold", gold);
		MainActivity.editor.commit();
	}
	/**
	 * The charm chain goes xingyun, heian, shouhu, moli, each flag set to 1 only if the one before
	 * it is 1. The flag is committed before the gold is taken.
	 */
	public boolean getFuXinYun(){
		boolean b=false;
		if(checkPlayerGold()>=50){
			b=true;
			MainActivity.editor.putInt("xingyun", 1);
			MainActivity.editor.commit();
			xiaohaoGold(50);
		}
		return b;
	}
	public boolean getFuHeiAn(){
		boolean b=false;
		// For example, with 120 gold and xingyun set to 1, heian becomes 1 and the gold drops to
		// 20. With 120 gold but no xingyun, nothing changes and false is returned.
		if(checkPlayerGold()>=100 && MainActivity.preferences.getInt("xingyun", 0)==1){
			b=true;
			MainActivity.editor.putInt("heian", 1);
			MainActivity.editor.commit();
			xiaohaoGold(100);
		}
		return b;
	}
	public boolean getFuShouhu(){
		boolean b=false;
		if(checkPlayerGold()>=300 && MainActivity.preferences.getInt("heian", 0)==1){
			b=true;
			MainActivity.editor.putInt("shouhu", 1);
			MainActivity.editor.commit();
			xiaohaoGold(300);
		}
		return b;
	}
	public boolean getFuMoli(){
		boolean b=false;
		if(checkPlayerGold()>=500 && MainActivity.preferences.getInt("shouhu", 0)==1){
			b=true;
			MainActivity.editor.putInt("moli", 1);
			MainActivity.editor.commit();
			xiaohaoGold(500);
		}
		return b;
	}
	/**
	 * Unlike the rest of the charm chain, this needs no earlier flag, only 200000 gold.
	 */
	public boolean getFuShenlong(){
		boolean b=false;
		if(checkPlayerGold()>=200000){
			b=true;
			MainActivity.editor.putInt("shenlong", 1);
			MainActivity.editor.commit();
			xiaohaoGold(200000);
		}
		return b;
	}
	/**
	 * The weapon chain starts here with dadi; jingling, zhuoyue and zhanhun each require the
	 * previous weapon's flag.
	 */
	public boolean getJianDadi(){
		boolean b=false;
		if(checkPlayerGold()>=100){
			b=true;
			MainActivity.editor.putInt("dadi", 1);
			MainActivity.editor.commit();
			xiaohaoGold(100);
		}
		return b;
	}
	public boolean getJianJingling(){
		boolean b=false;
		if(checkPlayerGold()>=300&& MainActivity.preferences.getInt("dadi", 0)==1){
			b=true;
			MainActivity.editor.putInt("jingling", 1);
			MainActivity.editor.commit();
			xiaohaoGold(300);
		}
		return b;
	}
	public boolean getJianZhuoyue(){
		boolean b=false;
		if(checkPlayerGold()>=500&& MainActivity.preferences.getInt("jingling", 0)==1){
			b=true;
			MainActivity.editor.putInt("zhuoyue", 1);
			MainActivity.editor.commit();
			xiaohaoGold(500);
		}
		return b;
	}
	public boolean getJianZhanHun(){
		boolean b=false;
		if(checkPlayerGold()>=800&& MainActivity.preferences.getInt("zhuoyue", 0)==1){
			b=true;
			MainActivity.editor.putInt("zhanhun", 1);
			MainActivity.editor.commit();
			xiaohaoGold(800);
		}
		return b;
	}
	/**
	 * Needs no earlier weapon flag, only 2000000 gold, which is more than the default 1000000.
	 */
	public boolean getJianYongZhe(){
		boolean b=false;
		if(checkPlayerGold()>=2000000){
			b=true;
			MainActivity.editor.putInt("yongzhe", 1);
			MainActivity.editor.commit();
			xiaohaoGold(2000000);
		}
		return b;
	}
	/**
	 * Re-runs each tab card's init.
	 */
	public void updata_button(){
		huShenXuanXiangKa.init();
		wuqiXuanXiangKa.init();
	}
}
