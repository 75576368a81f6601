/*
 * Routes each touch on the game screen by GameView's game state, and does nothing while
 * isAbleTouch is off. In normal play it maps the direction pad and action buttons onto player
 * calls. When a finger lifts, it releases every button and stands the player, and a lift over the
 * pause or shop button opens that screen. In the pause state a press only plays a sound and shows
 * the button pressed, and the lift picks restart, resume or leaving the level. The tip state
 * drives the tutorial kept in GameViewNewPlayer, and the shop state hands the event to the shop.
 */
package sr.saveprincess.element_gameView;

import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;
import sr.saveprincess.view.MainSurfaceView;

/**
 * 触屏处理API
 * 
 */
public class GameViewOnTouchEvent {
	GameView gameView;
	
	public GameViewOnTouchEvent(GameView t_gameview){
		gameView = t_gameview;
	}
	
	public void OnToucheEnvent(MotionEvent event){
		if(!gameView.isAbleTouch)return;
		
		// Position of the primary pointer, used by every branch except the second-finger case.
		float x = event.getX();
		float y = event.getY();
		//游戏状态：0正常游戏，1暂停，5新手提示，6商店
		switch(gameView.gameState){
		case GameView.STATE_NORMAL:
			//屏幕移动位置的按钮的触屏处理
			if(gameView.UI.dir_up.isBeTouch(x, y)){
				gameView.player.toMoveUp();
			}else if(gameView.UI.dir_down.isBeTouch(x, y)){
				gameView.player.toMoveDown();
			}else if(gameView.UI.dir_left.isBeTouch(x, y)){
				gameView.player.toMoveLeft();
			}else if(gameView.UI.dir_right.isBeTouch(x, y)){
				gameView.player.toMoveRight();
			}
			
			//单点触控的处理
			switch(event.getAction()){
			// Action buttons fire only when the first finger goes down, once per tap. The else-if
			// chain means one press triggers at most one action.
			case MotionEvent.ACTION_DOWN:
				if(gameView.UI.button_jineng_gongji.isBeTouch(x, y)){
					//普通攻击角色攻击
					gameView.player.toAttack();
				}else if(gameView.UI.button_jineng_01.isBeTouch(x, y)){
					gameView.player.toJiNeng1();
				}else if(gameView.UI.button_jineng_02.isBeTouch(x, y)){
					gameView.player.toJiNeng2();
				}else if(gameView.UI.button_jineng_03.isBeTouch(x, y)){
					gameView.player.toJiNeng3();
				}else if(gameView.UI.button_jineng_04.isBeTouch(x, y)){
					gameView.player.toJiNeng4();
				}else if(gameView.UI.button_tizi.isBeTouch(x, y)){
					//梯子功能
					gameView.player.toPutLadder();
				}else if(gameView.UI.button_wadi.isBeTouch(x, y)){
					//挖地功能
					gameView.player.toDig();
				}else if(gameView.UI.hongButton.isBeTouched(x, y)){
					//血瓶的功能
					gameView.player.useXueping();
				}else if(gameView.UI.lanButton.isBeTouched(x, y)){
					//蓝瓶的功能
					gameView.player.useLanping();
				}
				
				break;
			case MotionEvent.ACTION_UP:
				// A first-finger lift releases every pad and action button and stands the player,
				// even if another finger is still down.
				gameView.UI.button_jineng_gongji.notBeTouch();
				gameView.UI.button_jineng_01.notBeTouch();
				gameView.UI.button_jineng_02.notBeTouch();
				gameView.UI.button_jineng_03.notBeTouch();
				gameView.UI.button_jineng_04.notBeTouch();
				gameView.UI.dir_up.notBeTouch();
				gameView.UI.dir_down.notBeTouch();
				gameView.UI.dir_left.notBeTouch();
				gameView.UI.dir_right.notBeTouch();
				gameView.UI.button_tizi.notBeTouch();
				gameView.UI.button_wadi.notBeTouch();
				gameView.player.toStand();
				
				// Pause and shop react on the lift, after all buttons have been released.
				if(gameView.UI.zanting.isBeTouch(x, y)){
					gameView.playSound(GameView.id_sound_touch);
					gameView.gotoPause();
				}
				if(gameView.UI.shop.isBeTouch(x, y)){
					gameView.playSound(GameView.id_sound_touch);
					gameView.gotoShopView();
				}
				break;
			
			//多点触控的处理
			case MotionEvent.ACTION_POINTER_2_DOWN:
				float x_getx1;
				float y_gety1;
				x_getx1 = event.getX(event.getPointerId(1));
				y_gety1 = event.getY(event.getPointerId(1));
				if(gameView.UI.button_jineng_gongji.isBeTouch(x_getx1, y_gety1)){
					//普通攻击角色攻击
					gameView.player.toAttack();
				}else if(gameView.UI.button_jineng_01.isBeTouch(x_getx1, y_gety1)){
					gameView.player.toJiNeng1();
				}else if(gameView.UI.button_jineng_02.isBeTouch(x_getx1, y_gety1)){
					gameView.player.toJiNeng2();
				}else if(gameView.UI.button_jineng_03.isBeTouch(x_getx1, y_gety1)){
					gameView.player.toJiNeng3();
				}else if(gameView.UI.button_jineng_04.isBeTouch(x_getx1, y_gety1)){
					gameView.player.toJiNeng4();
				}else if(gameView.UI.button_tizi.isBeTouch(x_getx1, y_gety1)){
					//梯子功能
					gameView.player.toPutLadder();
				}else if(gameView.UI.button_wadi.isBeTouch(x_getx1, y_gety1)){
					//挖地功能
					gameView.player.toDig();
				}else if(gameView.UI.hongButton.isBeTouched(x_getx1, y_gety1)){
					//血瓶功能
					gameView.player.useXueping();
				}else if(gameView.UI.lanButton.isBeTouched(x_getx1, y_gety1)){
					//蓝瓶功能
					gameView.player.useLanping();
				}else if(gameView.UI.dir_up.isBeTouch(x_getx1, y_gety1)){
					//向上
					gameView.player.toMoveUp();
				}else if(gameView.UI.dir_down.isBeTouch(x_getx1, y_gety1)){
					//向下
					gameView.player.toMoveDown();
				}else if(gameView.UI.dir_left.isBeTouch(x_getx1, y_gety1)){
					//向左
					gameView.player.toMoveLeft();
				}else if(gameView.UI.dir_right.isBeTouch(x_getx1, y_gety1)){
					//向右
					gameView.player.toMoveRight();
				}
				break;
			// Lifting that pointer releases everything and stands the player, like a first-finger
			// lift, but without the pause and shop checks.
			case MotionEvent.ACTION_POINTER_2_UP:
				gameView.UI.button_jineng_gongji.notBeTouch();
				gameView.UI.button_jineng_01.notBeTouch();
				gameView.UI.button_jineng_02.notBeTouch();
				gameView.UI.button_jineng_03.notBeTouch();
				gameView.UI.button_jineng_04.notBeTouch();
				gameView.UI.dir_up.notBeTouch();
				gameView.UI.dir_down.notBeTouch();
				gameView.UI.dir_left.notBeTouch();
				gameView.UI.dir_right.notBeTouch();
				gameView.UI.button_tizi.notBeTouch();
				gameView.UI.button_wadi.notBeTouch();
				gameView.player.toStand();
				break;
			}
			break;
		case GameView.STATE_PAUSE:
			// A press only plays the click. The hit test itself swaps the touched button to its
			// pressed image.
			if(event.getAction() == MotionEvent.ACTION_DOWN){
				if(gameView.gamePause.isChongWanDown(x, y)){
					gameView.playSound(GameView.id_sound_touch);
				}else if(gameView.gamePause.isJiXueDown(x, y)){
					gameView.playSound(GameView.id_sound_touch);
				}else if(gameView.gamePause.isXuanGuanDown(x, y)){
					gameView.playSound(GameView.id_sound_touch);
				}
			}else if(event.getAction() == MotionEvent.ACTION_UP){
				// The action is chosen by where the finger lifts, so a press dragged off every
				// button does nothing.
				if(gameView.gamePause.isChongWanDown(x, y)){
					gameView.init();
				}else if(gameView.gamePause.isJiXueDown(x, y)){
					gameView.gotoNormal();
				}else if(gameView.gamePause.isXuanGuanDown(x, y)){
					
					// Ladder data is saved before leaving. Scene 5 goes to the scene map, and every
					// other scene goes to the checkpoint map.
					gameView.player.saveDataTizi();
					if(MainActivity.current_scene == 5){
						gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_SCENE);
					}else{
						gameView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_CHECKPOINTS);
					}
				}
				// Whatever was chosen, every pause button goes back to its unpressed image.
				if(gameView != null && gameView.gamePause != null)
					gameView.gamePause.allButtonUp();
			}
					
			break;
		case GameView.STATE_JIAOXUE:
			// Every gameplay button is released on each event in this state, so none stays pressed
			// under the tip panel.
			gameView.UI.button_jineng_gongji.notBeTouch();
			gameView.UI.button_jineng_01.notBeTouch();
			gameView.UI.button_jineng_02.notBeTouch();
			gameView.UI.button_jineng_03.notBeTouch();
			gameView.UI.button_jineng_04.notBeTouch();
			gameView.UI.dir_up.notBeTouch();
			gameView.UI.dir_down.notBeTouch();
			gameView.UI.dir_left.notBeTouch();
			gameView.UI.dir_right.notBeTouch();
			gameView.UI.button_tizi.notBeTouch();
			gameView.UI.button_wadi.notBeTouch();
			if(event.getAction() == MotionEvent.ACTION_UP){
				// The tutorial button's box has inclusive bounds, unlike the strict bounds of the
				// pause buttons.
				if(x >= gameView.newPlayer.weizhix_button && x <= gameView.newPlayer.weizhix_button + gameView.newPlayer.width_button &&
						y >= gameView.newPlayer.weizhiy_button && y <= gameView.newPlayer.weizhiy_button + gameView.newPlayer.height_button){
					gameView.playSound(GameView.id_sound_touch);
					// In step 2 the tap only moves to step 3 and leaves the tip state and isDraw
					// as they are, so step 3's text shows at once. Every other step hides the
					// panel and resumes normal play until logic() advances the tutorial again.
					switch(gameView.newPlayer.currentIndex){
					case 1:
						gameView.newPlayer.isDraw = false;
						gameView.gameState = GameView.STATE_NORMAL;
						break;
					case 2:
						gameView.newPlayer.currentIndex++;
						break;
					case 3:
						gameView.newPlayer.isDraw = false;
						gameView.gameState = GameView.STATE_NORMAL;
						break;
					case 4:
						gameView.newPlayer.isDraw = false;
						gameView.gameState = GameView.STATE_NORMAL;
						break;
					case 5:
						gameView.newPlayer.isDraw = false;
						gameView.gameState = GameView.STATE_NORMAL;
						break;
					}
				}
			}
			break;
			
		case GameView.STATE_SHOP:
			// The shop gets the raw event and handles it alone.
			if(gameView.shop != null)
				gameView.shop.onToucheEvent(event);
			break;
		}
	}
}
