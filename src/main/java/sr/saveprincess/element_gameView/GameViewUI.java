/*
 * Builds and owns every on-screen control of the game view, and passes each frame's draw and logic
 * calls on to them. The constructor creates the controls: skill buttons, four direction arrows,
 * gem bar, avatar, pause, shop, HP, minimap, ladder, dig and two potion buttons. They all take
 * their images and player state from the same GameView. myDraw paints them in a fixed
 * back-to-front order, while logic steps only the elements whose look follows changing game data.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 游戏界面上的所有UI元素：技能按钮、方向键、宝石条、头像、暂停、商店、血条、小地图、
 * 梯子按钮、挖地按钮和药水按钮
 */
public class GameViewUI {
	public GameView gameView;
	
	public GameViewUIButton	button_jineng_gongji;			   //普通攻击按钮
	public GameViewUIButton	button_jineng_01;	   			   //技能按钮
	public GameViewUIButton	button_jineng_02;	   	         //技能按钮
	public GameViewUIButton	button_jineng_03;	   			   //技能按钮
	public GameViewUIButton	button_jineng_04;	   			   //大技能按钮
	public GameViewUIDirection dir_up;									//方向
	public GameViewUIDirection dir_down;									//方向
	public GameViewUIDirection dir_left;									//方向
	public GameViewUIDirection dir_right;									//方向
	public GameViewUIBaoshiTiao baoShiTiao;								//宝石进度条和金币数显示
	public GameViewUITouXiang touxiang;
	public GameViewUIZanTing zanting;
	public GameViewUIShop shop;
	public GameViewUIHP hp;
	public GameViewUIMap map;
	public GameViewUITiZiButton button_tizi;
	public GameViewUIWaDiButton button_wadi;
	public GameViewUIYaoShuiButton hongButton;
	public GameViewUIYaoShuiButton lanButton;
	
	/**
	 * Order matters here: the map reads zanting's x position and the shop's y and height through
	 * this object, so zanting and shop must be built before it. hp and map receive this object
	 * rather than the GameView.
	 */
	public GameViewUI(GameView gameView) {
		this.gameView = gameView;
		button_jineng_gongji = new GameViewUIButton(this.gameView,
				GameViewUIButton.TYPE_GONGJI);
		button_jineng_01 = new GameViewUIButton(this.gameView,
				GameViewUIButton.TYPE_JINENG_01);
		button_jineng_02 = new GameViewUIButton(this.gameView,
				GameViewUIButton.TYPE_JINENG_02);
		button_jineng_03 = new GameViewUIButton(this.gameView,
				GameViewUIButton.TYPE_JINENG_03);
		button_jineng_04 = new GameViewUIButton(this.gameView,
				GameViewUIButton.TYPE_JINENG_04);
		dir_up = new GameViewUIDirection(this.gameView, 
				GameViewUIDirection.DIR_UP);
		dir_down = new GameViewUIDirection(this.gameView,
				GameViewUIDirection.DIR_DOWN);
		dir_left = new GameViewUIDirection(this.gameView,
				GameViewUIDirection.DIR_LEFT);
		dir_right = new GameViewUIDirection(this.gameView,
				GameViewUIDirection.DIR_RIGHT);
		baoShiTiao = new GameViewUIBaoshiTiao(this.gameView);
		touxiang = new GameViewUITouXiang(this.gameView);
		zanting = new GameViewUIZanTing(this.gameView);
		shop = new GameViewUIShop(this.gameView);
		hp = new GameViewUIHP(this.gameView, this);
		map = new GameViewUIMap(this);
		button_tizi = new GameViewUITiZiButton(this.gameView);
		button_wadi = new GameViewUIWaDiButton(this.gameView);
		// 红药水
		hongButton = new GameViewUIYaoShuiButton(this, 
				1, 
				MainActivity.screenW * 4.0f / 10.0f, MainActivity.screenH);
		// 蓝药水
		lanButton = new GameViewUIYaoShuiButton(this, 
				2, 
				MainActivity.screenW * 5.0f / 10.0f, MainActivity.screenH);
		
	}
	/**
	 * Draws in painter's order, so later calls appear on top. The attack button goes first because
	 * only it paints the shared skill background. Skills 2 to 4 are not drawn at all while the
	 * matching player flag is false.
	 */
	public void myDraw(Canvas canvas, Paint paint) {
		button_jineng_gongji.myDraw(canvas, paint);
		button_jineng_01.myDraw(canvas, paint);
		if(gameView.player.isJiNeng2AbleUse){
				button_jineng_02.myDraw(canvas, paint);
		}
		if(gameView.player.isJiNeng3AbleUse){
			button_jineng_03.myDraw(canvas, paint);
		}
		if(gameView.player.isJiNeng4AbleUse){
			button_jineng_04.myDraw(canvas, paint);
		}
		button_tizi.myDraw(canvas, paint);
		button_wadi.myDraw(canvas, paint);
		dir_up.myDraw(canvas, paint);
		dir_down.myDraw(canvas, paint);
		dir_left.myDraw(canvas, paint);
		dir_right.myDraw(canvas, paint);
		baoShiTiao.myDraw(canvas, paint);
		touxiang.myDraw(canvas, paint);
		zanting.myDraw(canvas, paint);
		shop.myDraw(canvas, paint);
		hp.myDraw(canvas, paint);
		map.myDraw(canvas, paint);
		hongButton.myDraw(canvas, paint);
		lanButton.myDraw(canvas, paint);
	}
	/**
	 * The skill buttons, direction arrows, pause and shop are not stepped here; their images
	 * change only through their touch methods.
	 */
	public void logic() {
		baoShiTiao.logic();
		touxiang.logic();
		button_tizi.logic();
		hp.logic();
		map.logic();
		lanButton.logic();
		hongButton.logic();
		button_wadi.logic();
	}

}
