/*
 * Holds the hero's stats, inventory, animation frame and position, and updates them each tick
 * through logic() followed by myDraw(). logic() regenerates HP and MP, updates the level display,
 * asks the current PlayerState for the next one, picks up props at the player's feet, and ages the
 * floating effect lists. myDraw() then paints one frame of the current sprite strip and those
 * effects. Input methods such as toMoveLeft or toJiNeng1 only set playerAction and related fields.
 * Level, gold, potions, ladders and experience are read from MainActivity.preferences and written
 * back through MainActivity.editor, and setPlayerAttr rebuilds the derived stats from the level
 * plus the owned items.
 */
package sr.saveprincess.player;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import sr.jxxb.MainActivity;
import sr.saveprincess.content.GameValue;
import sr.saveprincess.element_gameView.GameViewMoLiBuZu;
import sr.saveprincess.element_gameView.Obstacle;
import sr.saveprincess.view.GameView;

public class Player {
	
	/**
	 * Facing values stored in faceTo; FACE_LEFT makes myDraw mirror the frame around the anchor.
	 */
	public static final int FACE_LEFT=0;
	public static final int FACE_RIGHT=FACE_LEFT+1;
	
	/**
	 * Climb directions stored in climbto by toMoveUp and toMoveDown.
	 */
	public static final int CLIMB_UP=0;
	public static final int CLIMB_DOWN=CLIMB_UP+1;
	
	//player状态表述
		public static final int ACTION_STAND = 0;
		public static final int ACTION_MOVE = ACTION_STAND + 1;
		public static final int ACTION_DOWN = ACTION_STAND + 2;
		public static final int ACTION_ATTACK = ACTION_STAND + 3;
		public static final int ACTION_CLIMB = ACTION_STAND + 4;
		public static final int ACTION_DEATH = ACTION_STAND + 5;
		public static final int ACTION_HURT = ACTION_STAND + 6;
		public static final int ACTION_JINENG1 = ACTION_STAND + 7;
		public static final int ACTION_JINENG2 = ACTION_STAND + 8;
		public static final int ACTION_JINENG3 = ACTION_STAND + 9;
		public static final int ACTION_JINENG4 = ACTION_STAND + 10;
		public static final int ACTION_PUTLATTER = ACTION_STAND + 11;
		public static final int ACTION_GUOGUAN = ACTION_STAND + 12;
		public static final int ACTION_JUMP = ACTION_STAND + 13;
		public static final int ACTION_WADI = ACTION_STAND + 14;
		
		//基础图像
		public Bitmap bmpzu_stand;
		public Bitmap bmpzu_move;
		public Bitmap bmpzu_down;
		public Bitmap bmpzu_guoguan;
		public Bitmap bmpzu_siwang;
		public Bitmap bmpzu_patizi;
		public Bitmap bmpzu_gongji;
		public Bitmap bmpzu_zhongji;
		public Bitmap bmpzu_hurt;
		public Bitmap bmpzu_fangtizi;
		public Bitmap bmpzu_wadi;
		public Bitmap bmpzu_jineng1;
		public Bitmap bmpzu_jineng2;
		public Bitmap bmpzu_jineng3;
		public Bitmap bmpzu_jineng4;
		public Bitmap bmpzu_current;//当前显示的图像组
		//-----------------------------------------------------------------------------------------------------
		//图片数据
		public int frameCount = 1;//current player image number
		public int frameCount_stand = 5;//stand
		public int frameCount_move = 4;//move
		public int frameCount_down = 2;//down
		public int frameCount_gongji = 5;//gongji
		public int frameCount_zhongji = 4;//zhongji
		public int frameCount_climb = 4;//climb
		public int frameCount_death = 9;//death
		public int frameCount_hurt = 1;//hurt
		public int frameCount_jineng1 = 10;//jineng1
		public int frameCount_jineng2 = 4;//jineng2
		public int frameCount_jineng3 = 8;//jineng3
		public int frameCount_jineng4 = 2;//jineng4
		public int frameCount_putlatter = 4;//putlatter
		public int frameCount_guoguan = 8;//guoguan
		public int frameCount_wadi=6;//wadi
		
		
		/**
		 * Anchor as fractions of one frame. In myDraw, width*offsetPointX is the mirror axis for
		 * left-facing frames. toPutLadder tests the point weizhiX+width*offsetPointX against a
		 * ladder's span. At 0.5 the axis is the frame's horizontal center.
		 */
		public float offsetPointX = 0.5f;
		public float offsetPointY = 1.0f;
		
		public float offsetPointX_stand;
		public float offsetPointY_stand;
		
		public float offsetPointX_move;
		public float offsetPointY_move;
		
		public float offsetPointX_down;
		public float offsetPointY_down;
		
		public float offsetPointX_gongji;
		public float offsetPointY_gongji;
		
		public float offsetPointX_guoguan;
		public float offsetPointY_guoguan;
		
		public float offsetPointX_zhongji;
		public float offsetPointY_zhongji;
		
		public float offsetPointX_wadi;
		public float offsetPointY_wadi;
		
		public float offsetPointX_putlatter;
		public float offsetPointY_putlatter;
		
		public float offsetPointX_climb;
		public float offsetPointY_climb;
		
		public float offsetPointX_death;
		public float offsetPointY_death;
		
		public float offsetPointX_hurt;
		public float offsetPointY_hurt;
		
		public float offsetPointX_jineng_1;
		public float offsetPointY_jineng_1;
		
		public float offsetPointX_jineng_2;
		public float offsetPointY_jineng_2;
		
		public float offsetPointX_jineng_3;
		public float offsetPointY_jineng_3;
		
		public float offsetPointX_jineng_4;
		public float offsetPointY_jineng_4;
		
		//------------------------------------------------------------------------------------------------------
		
		
		//-------------------------------------------------------------------------------------------------------
		public int playerAction = ACTION_STAND;
		public int playerLastAction = ACTION_STAND;
		public float width;//each frame width
		public float height;//each frame height
		/**
		 * Frame index within bmpzu_current. myDraw shifts the whole strip left by bmpIndex*width
		 * so that frame lands at weizhiX.
		 */
		public int bmpIndex;
		public float weizhix_draw;//the pasition to draw
		public float weizhiy_draw;
		//--------------------------------------------------------------------------------------------------------
		//技能可用信息
		public boolean isJiNeng1AbleUse = true;
		/**
		 * Only skill 1 starts usable. setPlayerAttr switches the others on once lv reaches
		 * jiNeng2_lv, jiNeng3_lv or jiNeng4_lv, and nothing in this class switches them off.
		 */
		public boolean isJiNeng2AbleUse = false;
		public boolean isJiNeng3AbleUse = false;
		public boolean isJiNeng4AbleUse = false;
		//---------------------------------------------------------------------------------------------------------
		//player的基本运动信息
		public float moveSpeed=GameValue.playerMoveSpeed;
		public float downSpeed=GameValue.playerDownSpeed;
		public float gravity=20;
		//--------------------------------------------------------------------------------------------------------
		public int faceTo=FACE_RIGHT;
		public int climbto=CLIMB_UP;
		public int direction_back;
		//--------------------------------------------------------------------------------------------------------
		//player属性
		public boolean isBuyTizi=false;
		public float HP = 100;
		public float HPmax = 100;
		public float MP = 100;
		public float MPmax = 100;
		/**
		 * Subtracted from every hit in toBeAttacked. It is rebuilt from the level by
		 * setPlayerLvAttr, and items then add to it.
		 */
		public int huJia = 1;
		public int mpXiaoHao_jineng1=10;
		public int mpXiaoHao_jineng2=10;
		public int mpXiaoHao_jineng3=10;
		public int mpXiaoHao_jineng4=10;
		
		public int atk = 5;
		public int atk_normal =5;//normal attack
		public int atk_normal_fudong = 3;//normal attack 浮动
		public int atk_zhongji = 8;//zhongji
		public int atk_zhongji_fudong = 2;//zhongji 浮动
		public int WuDiTimeMax = 20;//player 无敌时间片
		/**
		 * Starts equal to WuDiTimeMax, so the first hit counts. While it is below the max,
		 * toBeAttacked ignores hits and each myDraw call raises it by one.
		 */
		public int WuDiTimecurrent = 20;
		public int zhongJiFrequency = 3;
		public int zhongJiFrequencyMax = 3;
		/**
		 * Regeneration countdowns, ticked down by restoreHp and restoryMp only while the stat is
		 * below its max.
		 */
		public int restoryHpFrequencyMax = 100;
		public int restoryHpFrequency = 100;
		public int restoryMpFrequencyMax = 100;
		public int restoryMpFrequency = 100;
		public int restroyHpValue = 1;
		public int restroyMpValue = 1;
		//--------------------------------------------------------------------------------------------------------
		//道具数量记录 种类自定
		public int BaoShiCount=0;
		public int TiZiCount = 0;
		public int JinBiCount = 0;
		public int hongyaoshuiCount = 0;
		public int lanyaoshuiCount = 0;
		
		/**
		 * Experience returns to 0 on each level-up; the next level needs lv*10.
		 */
		public int lv=1;
		public int jingyanzhi=0;
		
		//--------------------------------------------------------------------------------------------------------
		//-player状态
		public boolean islive=true;
		
		//-----------------------------------------------------------------------------------------------------------
		//player位移
		public float weizhiX;
		public float weizhiY;
		
		
		//player位置和动作状态
		public PlayerState state;
		public int AttackType = AttackType_normal;
		public static final int AttackType_normal = 0;
		public static final int AttackType_zhongji = 1;
		//------------------------------------------------------------------------
		//技能等级
		public int jiNeng2_lv = 2;
		public int jiNeng3_lv = 5;
		public int jiNeng4_lv = 7;
		//------------------------------------------------------------------------------
		//player提示
		public List<PlayerHurtNumber> list_hurtNumber = new ArrayList<PlayerHurtNumber>();
		/**
		 * Scratch lists. logic collects dead entries here and removes them from the live list
		 * after the loop, so nothing is removed while the loop is indexing. The scratch list is
		 * then cleared.
		 */
		public List<PlayerHurtNumber> dete_list_hurtNumber= new ArrayList<PlayerHurtNumber>();
		public List<PlayerAttackEffect> list_attackEffect = new ArrayList<PlayerAttackEffect>();
		public List<PlayerAttackEffect> dete_list_attackEffect= new ArrayList<PlayerAttackEffect>();
		public List<PlayerDaoJuEffect> list_daojuEffect = new ArrayList<PlayerDaoJuEffect>();
		public List<PlayerDaoJuEffect> dete_list_daojuEffect= new ArrayList<PlayerDaoJuEffect>();
		
		//-------------------------------------------------------------------------------------
		//Lv显示
		public PlayerLv playerLv;
		
		//----------------------------------------------------------------------------------------
		//player升级属性
		public float lvToAddHp = 3;
		public float lvToAddMp = 5;
		public float lvToAddhujia = 0.2f;
		public float lvToAddgongji01 = 0.5f;
		public float lvToAddgongji02 = 0.5f;
		//消息控制
		public boolean isSendFuHuoMassage=false;
		
		GameView gameView;
		//-------------------------------------------------
		//提示信息
		public PlayerTiShiXinJiNeng xinJiNeng;
		
	/**
	 * x and y are tile coordinates, scaled by TitleW and TitleH. y is moved to that tile row's
	 * bottom edge minus the frame height, so the feet rest on the row. The sprite strips are
	 * references to the GameView's bitmaps.
	 */
	public Player(GameView gameView,int x,int y){
			this.gameView=gameView;
			// loadPlayerInfo runs before anything else. It calls setPlayerAttr, which sets the
			// level's values and the owned items' bonuses.
			loadPlayerInfo();
			bmpzu_stand = this.gameView.bmpzu_player_stand;
			bmpzu_move = this.gameView.bmpzu_player_move;
			bmpzu_down = this.gameView.bmpzu_player_down;
			bmpzu_guoguan = this.gameView.bmpzu_player_guoguan;
			bmpzu_siwang = this.gameView.bmpzu_player_siwang;
			bmpzu_patizi=this.gameView.bmpzu_player_patizi;
			bmpzu_gongji = this.gameView.bmpzu_player_gongji;
			bmpzu_zhongji = this.gameView.bmpzu_player_zhongji;
			bmpzu_hurt = this.gameView.bmpzu_player_hurt;
			bmpzu_fangtizi = this.gameView.bmpzu_player_fangtizi;
			bmpzu_wadi=this.gameView.bmpzu_player_wadi;
			bmpzu_jineng1 = this.gameView.bmpzu_player_jineng1;
			bmpzu_jineng2 = this.gameView.bmpzu_player_jineng2;
			bmpzu_jineng3 = this.gameView.bmpzu_player_jineng3;
			bmpzu_jineng4 = this.gameView.bmpzu_player_jineng4;
			// Starts standing; logic() replaces this with whatever toNextState returns on each
			// tick.
			state=new PlayerStateStand(this);
			weizhiX=this.gameView.TitleW*x;
			weizhiY=this.gameView.TitleH*y+this.gameView.TitleH-height;
			// Built last because it receives this Player.
			playerLv = new PlayerLv(this);
		}
	public void loadPlayerInfo(){
		// Each getInt falls back to its default when the key is absent. A fresh save therefore
		// starts at level 1 with 1000000 gold and no potions, ladders or experience.
		lv=MainActivity.preferences.getInt("playerlv", 1);
		JinBiCount = MainActivity.preferences.getInt("playergold", 1000000);
		hongyaoshuiCount= MainActivity.preferences.getInt("playerhong", 0);
		lanyaoshuiCount = MainActivity.preferences.getInt("playerlan", 0);
		TiZiCount = MainActivity.preferences.getInt("playertizi", 0);
		jingyanzhi = MainActivity.preferences.getInt("playerjingyanzhi", 0);
		// Must come after lv is read, because every derived stat is computed from it.
		setPlayerAttr();
	}
	/**
	 * The new-skill prompt is drawn first, before any early return below, so it stays visible
	 * while the player blinks.
	 */
	public void myDraw(Canvas canvas,Paint paint){
			if(xinJiNeng!=null){
				xinJiNeng.myDraw(canvas, paint);
			}
				//无敌时间内隔帧闪烁
				if(WuDiTimecurrent<WuDiTimeMax){
					if(playerAction!=ACTION_HURT&&WuDiTimecurrent%2!=0){
						WuDiTimecurrent++;
						return;
					}
					WuDiTimecurrent++;
				}
			// bmpzu_current is a horizontal strip of frames. With width 40 and bmpIndex 2, the
			// strip is drawn 80 pixels left of weizhiX, so frame 2 sits at weizhiX and the clip
			// hides the rest.
			weizhix_draw=weizhiX-(bmpIndex)*width;
			weizhiy_draw=weizhiY;
			canvas.save();
			// The clip is set in unscaled coordinates at the place where the mirrored frame will
			// land. Mirroring the span from weizhiX to weizhiX+width around
			// weizhiX+width*offsetPointX moves it by width*(2*offsetPointX-1). At 0.5 it does not
			// move.
			if(faceTo ==FACE_LEFT){
				canvas.clipRect(weizhiX+width*(2*offsetPointX-1), weizhiY, weizhiX+width+width*(2*offsetPointX-1), weizhiY+height);
				canvas.scale(-1, 1,weizhiX+width*offsetPointX,weizhiY+height/2);
			}else{
				canvas.clipRect(weizhiX, weizhiY, weizhiX+width, weizhiY+height);
			}
			canvas.drawBitmap(bmpzu_current, weizhix_draw, weizhiy_draw, paint);
			// Restores the clip and mirror, so the effects below are drawn unclipped and
			// unflipped.
			canvas.restore();
			for(int i=0;i<list_hurtNumber.size();i++){
				list_hurtNumber.get(i).myDraw(canvas, paint);
			}
			for(int i=0;i<list_attackEffect.size();i++){
				list_attackEffect.get(i).myDraw(canvas, paint);
			}
			for(int i=0;i<list_daojuEffect.size();i++){
				list_daojuEffect.get(i).myDraw(canvas, paint);
			}
		}
	/**
	 * Runs in order: regeneration, level display, state transition, death check, prop pickup, then
	 * effect aging.
	 */
	public void logic(){
			//回蓝和回血
			restoryMp();
			restoreHp();
			//升级
			playerLv.logic();
			
			
			state=state.toNextState();
			// Runs on every tick while islive is false, not only once.
			if(!islive){
				gameView.gotoLose();
			}
			for(int i=0;i<gameView.list_props.size();i++){
				// A prop is collected only when its bottom edge exactly equals the player's foot
				// line and its horizontal center lies strictly inside the player's frame width.
				// Both tests use exact float comparison.
				if(weizhiY+height==gameView.list_props.get(i).weizhiy+gameView.list_props.get(i).height){
					if(gameView.list_props.get(i).weizhix+gameView.list_props.get(i).width/2>weizhiX&&gameView.list_props.get(i).weizhix+gameView.list_props.get(i).width/2<weizhiX+width){
						if(gameView.list_props.get(i).isCollision){
							toColliedProps(gameView.list_props.get(i).type);
							gameView.list_props.get(i).toBeCollied();
							//宝石
							if(gameView.list_props.get(i).type==50){
								gameView.UI.map.deleteBaoshi(gameView.list_props.get(i).id);
							}
						}
					}
				}
			}
			// Hurt numbers, attack effects and item effects each advance one step. The dead ones
			// are dropped through the scratch lists.
			for(int i=0;i<list_hurtNumber.size();i++){
				list_hurtNumber.get(i).logic();
				if(!list_hurtNumber.get(i).islive){
					dete_list_hurtNumber.add(list_hurtNumber.get(i));
				}
			}
			list_hurtNumber.removeAll(dete_list_hurtNumber);
			dete_list_hurtNumber.clear();
			for(int i=0;i<list_attackEffect.size();i++){
				list_attackEffect.get(i).logic();
				if(!list_attackEffect.get(i).islive){
					dete_list_attackEffect.add(list_attackEffect.get(i));
				}
			}
			list_attackEffect.removeAll(dete_list_attackEffect);
			dete_list_attackEffect.clear();
			for(int i=0;i<list_daojuEffect.size();i++){
				list_daojuEffect.get(i).logic();
				if(!list_daojuEffect.get(i).islive){
					dete_list_daojuEffect.add(list_daojuEffect.get(i));
				}
			}
			list_daojuEffect.removeAll(dete_list_daojuEffect);
			dete_list_daojuEffect.clear();
			
			// Drops the new-skill prompt once it reports itself dead; shengJi can create a new one
			// later.
			if(xinJiNeng!=null){
				xinJiNeng.logic();
				if(!xinJiNeng.islive){
					xinJiNeng=null;
				}
			}
		}
		//行为
	public void toMoveLeft(){
		// Movement requests are ignored while dying or hurt, so a hit's knockback and the death
		// animation cannot be cancelled by input.
		if(playerAction==ACTION_DEATH||playerAction==ACTION_HURT){
				return;
			}
			this.faceTo=FACE_LEFT;
			playerAction = ACTION_MOVE;
		}
	public void toMoveRight(){
			if(playerAction==ACTION_DEATH||playerAction==ACTION_HURT){
				return;
			}
			this.faceTo=FACE_RIGHT;
			playerAction = ACTION_MOVE;
		}
	public void toMoveUp(){
			playerAction = ACTION_CLIMB;
			climbto=CLIMB_UP;
		}
	public void toMoveDown(){
			playerAction = ACTION_CLIMB;
			climbto=CLIMB_DOWN;
		}
	public void toStand(){
			if(playerAction==ACTION_DEATH||playerAction==ACTION_HURT){
				return;
			}
			playerAction = ACTION_STAND;
		}
	public void toDown(){
			playerAction = ACTION_DOWN;
		}
	public void toAttack(){
			playerAction=ACTION_ATTACK;
		}
	public void toDeath(){
			HP=0;
			playerAction=ACTION_DEATH;
		}
	public void toHurt(){
			playerAction = ACTION_HURT;
		}
	public void toDig(){
			playerAction=ACTION_WADI;
		}
	public void toJiNeng1(){
			// Skill 1 needs only enough MP. With MP 8 and a cost of 10, MP stays 8 and the
			// low-mana prompt shows.
			if(MP >= mpXiaoHao_jineng1){
				MP-=mpXiaoHao_jineng1;
				playerAction=ACTION_JINENG1;
			}else{
				tiShiMoLiBuZu();
			}
		}
	public void toJiNeng2(){
			// Skills 2 to 4 also need their unlock flag. A locked skill falls into the same
			// low-mana prompt even when MP is enough.
			if(MP >= mpXiaoHao_jineng2&&isJiNeng2AbleUse){
				MP-=mpXiaoHao_jineng2;
				playerAction=ACTION_JINENG2;
			}else{
				tiShiMoLiBuZu();
			}
		}
	public void toJiNeng3(){
			if(MP >= mpXiaoHao_jineng3&&isJiNeng3AbleUse){
				MP-=mpXiaoHao_jineng3;
				playerAction=ACTION_JINENG3;
			}else{
				tiShiMoLiBuZu();
			}
		}
	public void toJiNeng4(){
			if(MP >= mpXiaoHao_jineng4&&isJiNeng4AbleUse){
				MP-=mpXiaoHao_jineng4;
				playerAction=ACTION_JINENG4;
			}else{
				tiShiMoLiBuZu();
			}
		}
	public void toPutLadder(){
		//---------------------------------------------------
			//脚下已有梯子时不再放置
			for(int i=0;i<gameView.list_obstacle.size();i++){
				if(gameView.list_obstacle.get(i).type==Obstacle.TYPE_TIZI){
					if(weizhiY+height==gameView.list_obstacle.get(i).weizhiy+gameView.list_obstacle.get(i).heigth){
						if(weizhiX+width*offsetPointX>gameView.list_obstacle.get(i).weizhix&&weizhiX+width*offsetPointX<gameView.list_obstacle.get(i).weizhix+gameView.list_obstacle.get(i).width){
							return;
						}
					}
				}
			}
			//--------------------------------------------------------
			if(TiZiCount>0){
				playerAction=ACTION_PUTLATTER;
			}else{
				gameView.mainSurfaceView.mainActivity.buyTiZi();
			}
		}
	public void toGuoGuan(){
			playerAction=ACTION_GUOGUAN;
		}
	/**
	 * direction_back is recorded even when the hit is then ignored.
	 */
	public void toBeAttacked(int atk,int direction){
			//受伤
			direction_back=direction;
			// A hit counts only when invulnerability has fully run out and the player is neither
			// dying nor already hurt.
			if(WuDiTimecurrent==WuDiTimeMax&&playerAction!=ACTION_DEATH&&playerAction!=ACTION_HURT){
				// Damage is atk minus huJia, and only when atk is larger. With atk 5 and huJia 2,
				// HP drops by 3 and a hurt number of 3 appears. With atk 2 and huJia 2, nothing
				// happens.
				if(huJia<atk){
					HP-=atk-huJia;
					list_hurtNumber.add(new PlayerHurtNumber(this,atk-huJia));
					//血量归零判定
					if(HP<=0){
						//发送消息，开始复活
						if(!isSendFuHuoMassage){
							gameView.mainSurfaceView.mainActivity.myHandle.sendEmptyMessage(1);
							isSendFuHuoMassage=true;
						}
					}else{
						this.toHurt();
					}
					
					
				}
			}
		}
	
	/**
	 * Maps prop codes to pickup methods; any code without a case does nothing.
	 */
	public void toColliedProps(int type){
		switch(type){
		case 50:
			getBaoShi();
			break;
		case 51:
			getTiZi();
			break;
		case 52:
			getGlod();
			break;
		case 53:
			getXuePing();
			break;
		case 54:
			getQianDai();
			break;
		case 56:
			getLanPing();
			break;
		}
	}
	public void getJingYan(float value){
		// The float is added to an int field, and compound assignment truncates the result: 3 plus
		// 2.7 stores 5.
		jingyanzhi+=value;
		setPlayerJingYanZhi();
		shengJi();
	}
	public void shengJi(){
		//升级
		if(jingyanzhi>=(this.lv*10)){
			lv++;
			// The new-skill prompt appears only on the exact levels that unlock skills 2, 3 and 4.
			if(lv==this.jiNeng2_lv||lv==this.jiNeng3_lv||lv==this.jiNeng4_lv){
				xinJiNeng = new PlayerTiShiXinJiNeng(this);
			}
			setPlayerLvData();
			jingyanzhi=0;
			setPlayerJingYanZhi();
			playerLv.upDataLv();
			// Runs again after every level-up: the values start again from the new level's own.
			setPlayerAttr();
			//设置升级动画
			list_daojuEffect.add(new PlayerDaoJuEffect(this, PlayerDaoJuEffect.TYPE_UP));
		}
	}
	public void getBaoShi(){
		//宝石个数加一
		
		BaoShiCount++;
		gameView.playSound(GameView.id_sound_getBaoShi);
	}
	/**
	 * Unlike gold and potions, a picked-up ladder is not saved here; it is stored only through
	 * saveDataTizi.
	 */
	public void getTiZi(){
		//梯子个数加一
		
		TiZiCount++;
		}
	public void getGlod(){
		
		//金币加一
		JinBiCount++;
		this.setPlayerGoldData();
		gameView.playSound(GameView.id_sound_getJinBi);
	}
	public void getQianDai(){
		
		//金币加十
		JinBiCount+=10;
		this.setPlayerGoldData();
		gameView.playSound(GameView.id_sound_getJinBi);
	}
	
	public void getXuePing(){
		//红药水个数加一
		hongyaoshuiCount++;
		this.setPlayerHongData();
		gameView.playSound(GameView.id_sound_getYaoShui);
	}
	public void getLanPing(){
		//蓝药水个数加一
		lanyaoshuiCount++;
		this.setPlayerLanData();
		gameView.playSound(GameView.id_sound_getYaoShui);
	}
	public void useXueping(){
		
		if(hongyaoshuiCount>0){
			// Heals 30 percent of HPmax, capped at the max. With HPmax 103 and HP 90, 90+30.9
			// exceeds 103, so HP becomes 103.
			if(HP+HPmax*0.3f<HPmax){
				HP+=HPmax*0.3f;
			}else{
				HP=HPmax;
			}
			hongyaoshuiCount--;
			this.setPlayerHongData();
			gameView.playSound(GameView.id_sound_getYaoShui);
			list_daojuEffect.add(new PlayerDaoJuEffect(this, PlayerDaoJuEffect.TYPE_HP));
		}else{
			// With no potion left, the buy flow opens instead and nothing is used.
			gameView.mainSurfaceView.mainActivity.buyHongYaoShui();
		}
	}
	public void useLanping(){
		
		if(lanyaoshuiCount>0){
			if(MP+MPmax*0.3f<MPmax){
				MP+=MPmax*0.3f;
			}else{
				MP=MPmax;
			}
			lanyaoshuiCount--;
			this.setPlayerLanData();
			gameView.playSound(GameView.id_sound_getYaoShui);
			list_daojuEffect.add(new PlayerDaoJuEffect(this, PlayerDaoJuEffect.TYPE_MP));
		}else{
			gameView.mainSurfaceView.mainActivity.buyLanYaoShui();
		}
	}
	
	/**
	 * The countdown runs only while HP is below max and keeps its value otherwise. Starting from
	 * 100, the first point arrives on the 101st call; after that, one point arrives every 100
	 * calls, because the reset to 100 is followed by the decrement.
	 */
	public void restoreHp(){
		if(this.HP<HPmax){
			if(this.restoryHpFrequency<=0){
				this.HP+=restroyHpValue;
				if(HP>HPmax){
					HP=HPmax;
				}
				restoryHpFrequency=restoryHpFrequencyMax;
			}
			this.restoryHpFrequency--;
		}
	}
	
	public void restoryMp(){
		if(this.MP<MPmax){
			if(this.restoryMpFrequency<=0){
				this.MP+=restroyMpValue;
				if(MP>MPmax){
					MP=MPmax;
				}
				restoryMpFrequency=restoryMpFrequencyMax;
			}
			this.restoryMpFrequency--;
		}
	}
	
	/**
	 * The derived stats are rebuilt from the level, and HP and MP are refilled. Each owned item
	 * then adds its bonus, and an item that raises HPmax also lifts HP to the new max.
	 */
	public void setPlayerAttr(){
		//判断  设置--->等级高就设置（对应技能可用信息）
		if(lv>=jiNeng2_lv){
			this.isJiNeng2AbleUse=true;
		}
		if(lv>=this.jiNeng3_lv){
			this.isJiNeng3AbleUse = true;
		}
		if(lv>=this.jiNeng4_lv){
			this.isJiNeng4AbleUse = true;
		}
		//通用属性添加
		setPlayerLvAttr();
		HP=HPmax;
		MP=MPmax;
		
		//获取装备属性
		if(MainActivity.preferences.getInt("xingyun", 0)==1){
			// Chained assignment: HPmax grows first and HP takes its new value. At lv 1 this gives
			// HPmax 123 and huJia 2.
			HP=HPmax+=20;
			this.huJia+=1;
		}
		if(MainActivity.preferences.getInt("heian", 0)==1){
			HP=HPmax+=50;
			this.huJia+=3;
		}
		if(MainActivity.preferences.getInt("shouhu", 0)==1){
			HP=HPmax+=80;
			this.huJia+=5;
		}
		if(MainActivity.preferences.getInt("moli", 0)==1){
			HP=HPmax+=100;
			this.huJia+=8;
		}
		if(MainActivity.preferences.getInt("shenlong", 0)==1){
			HP=HPmax+=100;
			this.huJia+=8;
			// Compound assignment on an int truncates: a cost of 10 becomes 7.
			this.mpXiaoHao_jineng1*=0.7f;
			this.mpXiaoHao_jineng2*=0.7f;
			this.mpXiaoHao_jineng3*=0.7f;
			this.mpXiaoHao_jineng4*=0.7f;
		}
		if(MainActivity.preferences.getInt("dadi", 0)==1){
			atk_normal+=5;
			atk_zhongji+=5;
		}
		if(MainActivity.preferences.getInt("jingling", 0)==1){
			atk_normal+=10;
			atk_zhongji+=10;
		}
		if(MainActivity.preferences.getInt("zhuoyue", 0)==1){
			atk_normal+=15;
			atk_zhongji+=15;
		}
		if(MainActivity.preferences.getInt("zhanhun", 0)==1){
			atk_normal+=20;
			atk_zhongji+=20;
		}
		if(MainActivity.preferences.getInt("yongzhe", 0)==1){
			atk_normal+=12;
			atk_zhongji+=12;
		}
				
	}
	
	/**
	 * The level's own values from the field defaults, before any item: a level-up or a shop visit
	 * starts again from them, so no bonus counts twice.
	 */
	public void setPlayerLvAttr(){
		// At lv 1 this gives HPmax 103 and MPmax 105.
		HPmax=100+lv*this.lvToAddHp;
		MPmax=100+lv*this.lvToAddMp;
		// The cast truncates. huJia 1 at lv 4 gives (int)1.8 = 1; at lv 5 it gives 2. atk_normal 5
		// at lv 1 gives (int)5.5 = 5.
		huJia=(int)(1+lv*this.lvToAddhujia);
		atk_normal=(int)(5+lv*this.lvToAddgongji01);
		atk_zhongji=(int)(8+lv*this.lvToAddgongji02);
		// Skill costs go back to 10, so an item's 0.7 reduction applies once per rebuild rather
		// than compounding.
		mpXiaoHao_jineng1=mpXiaoHao_jineng2=mpXiaoHao_jineng3=mpXiaoHao_jineng4=10;
	}
	
	//设置player属性数据信息
	public void setPlayerLvData(){
		MainActivity.editor.putInt("playerlv", lv);
		MainActivity.editor.commit();
	}
	public void setPlayerGoldData(){
		MainActivity.editor.putInt("playergold", JinBiCount);
		MainActivity.editor.commit();
	}
	public void setPlayerHongData(){
		MainActivity.editor.putInt("playerhong", hongyaoshuiCount);
		MainActivity.editor.commit();
	}
	public void setPlayerLanData(){
		MainActivity.editor.putInt("playerlan", lanyaoshuiCount);
		MainActivity.editor.commit();
	}
	
	public void setPlayerTiZi(){
		// The saved ladder count is capped at 3, while the count in memory stays as it is.
		int tizi = TiZiCount;
		if(tizi>3){
			tizi=3;
		}
		MainActivity.editor.putInt("playertizi", tizi);
		MainActivity.editor.commit();
	}
	public void setPlayerJingYanZhi(){
		MainActivity.editor.putInt("playerjingyanzhi", jingyanzhi);
		MainActivity.editor.commit();
	}
	//设置攻击和受伤取随机数
	public int setAtk(int base,int fudong){
		// Adds a random amount from 0 up to but excluding fudong, then truncates. With base 5 and
		// fudong 3, the result is 5, 6 or 7.
		return (int) (base+(Math.random()*fudong));
	}
	
	//存档梯子
	public void saveDataTizi(){
		// Ladders are written only when isBuyTizi is set, so pickups alone are not saved.
		if(isBuyTizi){
			setPlayerTiZi();
		}
	}
	/**
	 * Reloads gold, then adds the owned items' bonuses onto the level's own values, as the item
	 * part of setPlayerAttr does. HP stays as it is unless an item is owned.
	 */
	public void afterShopping(){
		// The gold default matches loadPlayerInfo's default.
		JinBiCount = MainActivity.preferences.getInt("playergold", 1000000);
		setPlayerLvAttr();
		if(MainActivity.preferences.getInt("xingyun", 0)==1){
			HP=HPmax+=20;
			this.huJia+=1;
		}
		if(MainActivity.preferences.getInt("heian", 0)==1){
			HP=HPmax+=50;
			this.huJia+=3;
		}
		if(MainActivity.preferences.getInt("shouhu", 0)==1){
			HP=HPmax+=80;
			this.huJia+=5;
		}
		if(MainActivity.preferences.getInt("moli", 0)==1){
			HP=HPmax+=100;
			this.huJia+=8;
		}
		if(MainActivity.preferences.getInt("shenlong", 0)==1){
			HP=HPmax+=100;
			this.huJia+=8;
			this.mpXiaoHao_jineng1*=0.7f;
			this.mpXiaoHao_jineng2*=0.7f;
			this.mpXiaoHao_jineng3*=0.7f;
			this.mpXiaoHao_jineng4*=0.7f;
		}
		if(MainActivity.preferences.getInt("dadi", 0)==1){
			atk_normal+=5;
			atk_zhongji+=5;
		}
		if(MainActivity.preferences.getInt("jingling", 0)==1){
			atk_normal+=10;
			atk_zhongji+=10;
		}
		if(MainActivity.preferences.getInt("zhuoyue", 0)==1){
			atk_normal+=15;
			atk_zhongji+=15;
		}
		if(MainActivity.preferences.getInt("zhanhun", 0)==1){
			atk_normal+=20;
			atk_zhongji+=20;
		}
		if(MainActivity.preferences.getInt("yongzhe", 0)==1){
			atk_normal+=12;
			atk_zhongji+=12;
		}
	}
	/**
	 * Creates the low-mana prompt only when none is showing, so repeated failed casts do not stack
	 * prompts.
	 */
	public void tiShiMoLiBuZu(){
		if(gameView.molibuzu==null){
			gameView.molibuzu=new GameViewMoLiBuZu(gameView);
		}
	}
	
}
