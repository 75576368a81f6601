/*
 * Builds one enemy from its type constant, which picks sprite strips, anchor offsets and combat
 * stats, then places it from a point or a tile cell. Each game tick calls logic, which asks the
 * current EnemyState for its successor, refills the attack cooldown and ages floating damage
 * numbers. myDraw crops the current frame out of a horizontal sprite strip, mirrors it when facing
 * right and can tint elites. Damage arrives through toBeAttacked, which moves the enemy to a hurt
 * or death state. On defeat the game can call dropRes for loot and addRefreshTimer to schedule a
 * respawn.
 */
package sr.saveprincess.enemy;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

import sr.jxxb.MainActivity;
import sr.saveprincess.content.GameValue;
import sr.saveprincess.element_gameView.GameViewRefreshTimer;
import sr.saveprincess.element_gameView.GameViewUIMapBaoshi;
import sr.saveprincess.element_gameView.Props;
import sr.saveprincess.view.GameView;

public class Enemy
{

	public GameView gameView;

	public int type = 0;
	/**
	 * Set only in init, for non-boss enemies past checkpoint 3, on a 10% roll; it doubles HP and
	 * atk and turns on the hue tint in myDraw.
	 */
	public boolean isJingYing = false;
	public boolean isBoss = false;
	/**
	 * stateIndex takes these values; toHurtState, toDeathState and toBeAttacked read it to ignore
	 * hits while hurt or dead.
	 */
	public static final int STATE_STAND = 0;
	public static final int STATE_MOVE = 1;
	public static final int STATE_ATTACK = 2;
	public static final int STATE_HURT = 3;
	public static final int STATE_DEATH = 4;
	public static final int STATE_JINENG = 5;
	public static final int AttackType_normal = 0;
	public static final int AttackType_zhongji = 1;

	public static final int FACE_LEFT = 0;
	public static final int FACE_RIGHT = 1;
	public float moveSpeed = 0;
	/**
	 * attackRate climbs by one per logic tick until it reaches attackRateMax; init starts it full,
	 * so the first attack is not delayed.
	 */
	public int attackRate = 0, attackRateMax = 0;
	/**
	 * distance_gongji is half an attack frame's width and distance_jineng is 0.7 of a skill
	 * frame's width (bosses only). distance_AttackBack is 0.3 of the frame width, set only for
	 * non-bosses past checkpoint 3, and otherwise stays 0.
	 */
	public float distance_gongji = 0, distance_jineng = 0, distance_AttackBack = 0;//攻击距离2
	/**
	 * Copied from the direction argument of the last accepted hit in toBeAttacked.
	 */
	public int direction_AttackBack = 0;
	public int HP = 0, HPmax = 0;//当前生命1，生命上限2
	public int atk = 0;
	public int collsionAtk = 0;
	public boolean islive = true;
	public boolean isCollision = true;
	public float jingyan = 0;//经验
	public boolean isableMove = true;
	public boolean isableAtk = true;
	/**
	 * Top-left corner of one frame's box; both constructors derive it from a bottom-centre or tile
	 * position.
	 */
	public float weizhix = 0, weizhiy = 0;//绝对位置
	public float width = 0, height = 0;//宽高
	public float startPointX = 0, startPointY = 0;//动画刷新点
	public int frameCount;
	/**
	 * Left edge of the whole sprite strip, placed so that frame bmpIndex lines up with weizhix.
	 */
	public float weizhix_draw;
	public float weizhiy_draw;
	/**
	 * offsetPointX is the mirror axis as a fraction of width when facing right, and with
	 * offsetPointY it is the anchor projected onto the UI map in dropRes.
	 */
	public float offsetPointX = 0.5f, offsetPointY = 1f;//相对于weizhix的偏移点
	public EnemyHp xueTiao;
	/**
	 * bmpIndex picks the frame within the current strip; each frame is width pixels wide.
	 */
	public int bmpIndex = 0, bmpHitEffectIndex = 0;
	public boolean isPlayHitEffect = false;
	/**
	 * Numeric mirror of the current state; toMoveState, toStandState, toAttackState and
	 * toJiNengState change only this, not the state object.
	 */
	public int stateIndex = STATE_STAND;
	public int faceTo;//朝向
	public int AttackType = AttackType_normal;//0为普通攻击，1为重击
	public boolean isJiNeng2 = false;//下次技能用第二组图
	public int frameCount_stand = 0;
	public int frameCount_move = 0;
	public int frameCount_attack = 0;
	public int frameCount_hurt = 0;
	public int frameCount_death = 0;
	public int frameCount_jineng1 = 0;
	public int frameCount_jineng2 = 0;
	/**
	 * Per-animation anchor points as fractions of the frame size, filled by setOffset in init.
	 */
	public float offsetX_stand, offsetY_stand;
	public float offsetX_move, offsetY_move;
	public float offsetX_gongji, offsetY_gongji;
	public float offsetX_hurt, offsetY_hurt;
	public float offsetX_death, offsetY_death;
	public float offsetX_jineng, offsetY_jineng;
	/**
	 * Type ids 20 to 35; the BOSS entries get isBoss, a skill strip and bigger loot, and
	 * TYPE_05_BOSS alone gets a second skill strip.
	 */
	public static final int TYPE_01_BOSS = 20;
	public static final int TYPE_01_a = 21;
	public static final int TYPE_01_b = 22;
	public static final int TYPE_01_c = 23;
	public static final int TYPE_02_BOSS = 24;
	public static final int TYPE_02_a = 25;
	public static final int TYPE_02_b = 26;
	public static final int TYPE_02_c = 27;
	public static final int TYPE_03_BOSS = 28;
	public static final int TYPE_03_a = 29;
	public static final int TYPE_03_b = 30;
	public static final int TYPE_04_BOSS = 31;
	public static final int TYPE_04_a = 32;
	public static final int TYPE_04_b = 33;
	public static final int TYPE_05_BOSS = 34;
	public static final int TYPE_05_a = 35;

	/**
	 * Finished damage numbers are gathered in dete_list_hurtNumber during the loop and removed
	 * afterwards, so indexes stay valid while iterating.
	 */
	public List<EnemyHurtNumber> list_hurtNumber = new ArrayList<EnemyHurtNumber>();
	public List<EnemyHurtNumber> dete_list_hurtNumber = new ArrayList<EnemyHurtNumber>();

	/**
	 * Replaced every tick by the value returned from toNextState, and directly by toHurtState and
	 * toDeathState.
	 */
	public EnemyState state;

	/**
	 * Treats (x, y) as the bottom-centre point. init must run before the position lines because
	 * width and height are 0 until it measures the stand strip. Example: x = 300 with width 100
	 * gives weizhix 250.
	 */
	public Enemy(GameView gameView, float x, float y, int type)
	{
		this.gameView = gameView;
		this.type = type;
		init();
		state = new EnemyStateStand(this);
		weizhix = x - width / 2;
		weizhiy = y - height;
		// Built last, after position and stats are known.
		xueTiao = new EnemyHp(this);
	}

	/**
	 * Treats (x, y) as tile column and row. The left edge is aligned with the tile and the bottom
	 * with the tile's bottom edge. Example: TitleH 40, y = 3, height 60 gives weizhiy = 120 + 40 -
	 * 60 = 100.
	 */
	public Enemy(GameView gameView, int x, int y, int type)
	{
		this.gameView = gameView;
		this.type = type;
		init();
		state = new EnemyStateStand(this);
		weizhix = gameView.TitleW * x;
		weizhiy = gameView.TitleH * y + gameView.TitleH - height;
		xueTiao = new EnemyHp(this);
	}

	/**
	 * myDraw draws this strip, but init never assigns it.
	 */
	public Bitmap bmpCurrent;
	public Bitmap bmpzu_stand, bmpzu_move, bmpzu_Attack, bmpzu_hurt, bmpzu_death, bmpzu_jineng1, bmpzu_jineng2;
	public Bitmap[] bmpzu_hit_effect;

	public Bitmap bmpHitEffectCurrent;

	/**
	 * type must be one of the TYPE_ constants; any other value leaves bmpzu_stand null, and
	 * measuring width after the switch then throws.
	 */
	public void init()
	{

		switch (type)
		{
			case TYPE_01_BOSS:
				bmpzu_Attack = gameView.bmp_enemy_boss_attack;
				bmpzu_death = gameView.bmp_enemy_boss_death;
				bmpzu_hurt = gameView.bmp_enemy_boss_hurt;
				bmpzu_move = gameView.bmp_enemy_boss_move;
				bmpzu_stand = gameView.bmp_enemy_boss_stand;
				bmpzu_jineng1 = gameView.bmp_enemy_boss_jineng1;
				// Only boss cases set a skill strip, and the distance_jineng line below needs it
				// and a non-zero frameCount_jineng1.
				isBoss = true;
				moveSpeed = GameValue.enemy20MoveSpeed;
				atk = 10;
				attackRateMax = 30;//攻速
				attackRate = attackRateMax;
				HPmax = 1600;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 20;//碰撞攻击力
				jingyan = 50;//经验
				frameCount_stand = 2;
				frameCount_move = 4;
				frameCount_attack = 8;
				frameCount_hurt = 2;
				frameCount_death = 5;
				frameCount_jineng1 = 9;
				frameCount_jineng2 = 0;

				setOffset(0.5f, 120 / 130f, 0.5f, 120 / 130f, 0.5f, 120 / 130f, 0.5f, 120 / 130f, 0.5f, 120 / 130f, 100 / 124f, 120 / 130f);

				break;
			case TYPE_01_a:
				bmpzu_Attack = gameView.bmp_enemy_a_attack;
				bmpzu_death = gameView.bmp_enemy_a_death;
				bmpzu_hurt = gameView.bmp_enemy_a_hurt;
				bmpzu_move = gameView.bmp_enemy_a_move;
				bmpzu_stand = gameView.bmp_enemy_a_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 100 / 124f, 1);
				// This type never attacks (atk 0, isableAtk false) and hurts only by collision.
				isableAtk = false;
				moveSpeed = GameValue.enemy21MoveSpeed;
				atk = 0;
				attackRateMax = 0;//攻速
				attackRate = attackRateMax;
				HPmax = 80;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 5;//碰撞攻击力
				jingyan = 1;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 2;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_01_b:
				bmpzu_Attack = gameView.bmp_enemy_b_attack;
				bmpzu_death = gameView.bmp_enemy_b_death;
				bmpzu_hurt = gameView.bmp_enemy_b_hurt;
				bmpzu_move = gameView.bmp_enemy_b_move;
				bmpzu_stand = gameView.bmp_enemy_b_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.7380952f, 1, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				// This type cannot move and fights from where it stands.
				isableMove = false;
				moveSpeed = GameValue.enemy22MoveSpeed;
				atk = 5;
				attackRateMax = 50;//攻速
				attackRate = attackRateMax;
				HPmax = 90;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 5;//碰撞攻击力
				jingyan = 2;//经验
				frameCount_stand = 2;
				frameCount_move = 2;
				frameCount_attack = 6;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_01_c:
				bmpzu_Attack = gameView.bmp_enemy_c_attack;
				bmpzu_death = gameView.bmp_enemy_c_death;
				bmpzu_hurt = gameView.bmp_enemy_c_hurt;
				bmpzu_move = gameView.bmp_enemy_c_move;
				bmpzu_stand = gameView.bmp_enemy_c_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 99 / 180f, 1f, 100 / 124f, 1f);
				moveSpeed = GameValue.enemy23MoveSpeed;
				atk = 8;
				attackRateMax = 60;//攻速
				attackRate = attackRateMax;
				HPmax = 140;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 8;//碰撞攻击力
				jingyan = 3;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 5;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_02_BOSS:
				bmpzu_Attack = gameView.bmp_enemy_boss_attack;
				bmpzu_death = gameView.bmp_enemy_boss_death;
				bmpzu_hurt = gameView.bmp_enemy_boss_hurt;
				bmpzu_move = gameView.bmp_enemy_boss_move;
				bmpzu_stand = gameView.bmp_enemy_boss_stand;
				bmpzu_jineng1 = gameView.bmp_enemy_boss_jineng1;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5857143f, 1f);
				isBoss = true;
				moveSpeed = GameValue.enemy24MoveSpeed;
				atk = 15;
				attackRateMax = 30;//攻速
				attackRate = attackRateMax;
				HPmax = 2400;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 25;//碰撞攻击力
				jingyan = 100;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 6;
				frameCount_hurt = 2;
				frameCount_death = 5;
				frameCount_jineng1 = 8;
				frameCount_jineng2 = 0;
				break;
			case TYPE_02_a:
				bmpzu_Attack = gameView.bmp_enemy_a_attack;
				bmpzu_death = gameView.bmp_enemy_a_death;
				bmpzu_hurt = gameView.bmp_enemy_a_hurt;
				bmpzu_move = gameView.bmp_enemy_a_move;
				bmpzu_stand = gameView.bmp_enemy_a_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 140 / 185f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy25MoveSpeed;
				atk = 13;
				attackRateMax = 35;//攻速
				attackRate = attackRateMax;
				HPmax = 200;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 10;//碰撞攻击力
				jingyan = 5;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 6;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_02_b:
				bmpzu_Attack = gameView.bmp_enemy_b_attack;
				bmpzu_death = gameView.bmp_enemy_b_death;
				bmpzu_hurt = gameView.bmp_enemy_b_hurt;
				bmpzu_move = gameView.bmp_enemy_b_move;
				bmpzu_stand = gameView.bmp_enemy_b_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 100 / 135f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy26MoveSpeed;
				atk = 10;
				attackRateMax = 40;//攻速
				attackRate = attackRateMax;
				HPmax = 160;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 10;//碰撞攻击力
				jingyan = 3;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 5;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_02_c:
				bmpzu_Attack = gameView.bmp_enemy_c_attack;
				bmpzu_death = gameView.bmp_enemy_c_death;
				bmpzu_hurt = gameView.bmp_enemy_c_hurt;
				bmpzu_move = gameView.bmp_enemy_c_move;
				bmpzu_stand = gameView.bmp_enemy_c_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.6451613f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy27MoveSpeed;
				atk = 12;
				attackRateMax = 35;//攻速
				attackRate = attackRateMax;
				HPmax = 240;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 10;//碰撞攻击力
				jingyan = 4;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 4;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_03_BOSS:
				bmpzu_Attack = gameView.bmp_enemy_boss_attack;
				bmpzu_death = gameView.bmp_enemy_boss_death;
				bmpzu_hurt = gameView.bmp_enemy_boss_hurt;
				bmpzu_move = gameView.bmp_enemy_boss_move;
				bmpzu_stand = gameView.bmp_enemy_boss_stand;
				bmpzu_jineng1 = gameView.bmp_enemy_boss_jineng1;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.75f, 1f);
				isBoss = true;
				moveSpeed = GameValue.enemy28MoveSpeed;
				atk = 20;
				attackRateMax = 25;//攻速
				attackRate = attackRateMax;
				HPmax = 3600;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 25;//碰撞攻击力
				jingyan = 200;//经验
				frameCount_stand = 2;
				frameCount_move = 2;
				frameCount_attack = 6;
				frameCount_hurt = 2;
				frameCount_death = 5;
				frameCount_jineng1 = 5;
				frameCount_jineng2 = 0;
				break;
			case TYPE_03_a:
				bmpzu_Attack = gameView.bmp_enemy_a_attack;
				bmpzu_death = gameView.bmp_enemy_a_death;
				bmpzu_hurt = gameView.bmp_enemy_a_hurt;
				bmpzu_move = gameView.bmp_enemy_a_move;
				bmpzu_stand = gameView.bmp_enemy_a_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 150 / 200f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy29MoveSpeed;
				atk = 18;
				attackRateMax = 35;//攻速
				attackRate = attackRateMax;
				HPmax = 300;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 12;//碰撞攻击力
				jingyan = 7;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 5;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_03_b:
				bmpzu_Attack = gameView.bmp_enemy_b_attack;
				bmpzu_death = gameView.bmp_enemy_b_death;
				bmpzu_hurt = gameView.bmp_enemy_b_hurt;
				bmpzu_move = gameView.bmp_enemy_b_move;
				bmpzu_stand = gameView.bmp_enemy_b_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 69 / 86f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy30MoveSpeed;
				atk = 20;
				attackRateMax = 60;//攻速
				attackRate = attackRateMax;
				HPmax = 360;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 12;//碰撞攻击力
				jingyan = 8;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 7;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_04_BOSS:
				bmpzu_Attack = gameView.bmp_enemy_boss_attack;
				bmpzu_death = gameView.bmp_enemy_boss_death;
				bmpzu_hurt = gameView.bmp_enemy_boss_hurt;
				bmpzu_move = gameView.bmp_enemy_boss_move;
				bmpzu_stand = gameView.bmp_enemy_boss_stand;
				bmpzu_jineng1 = gameView.bmp_enemy_boss_jineng1;
				setOffset(0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f, 123 / 186f, 1f);
				isBoss = true;
				moveSpeed = GameValue.enemy31MoveSpeed;
				atk = 25;
				attackRateMax = 35;//攻速
				attackRate = attackRateMax;
				HPmax = 4600;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 25;//碰撞攻击力
				jingyan = 300;//经验
				frameCount_stand = 2;
				frameCount_move = 5;
				frameCount_attack = 6;
				frameCount_hurt = 2;
				frameCount_death = 6;
				frameCount_jineng1 = 8;
				frameCount_jineng2 = 0;
				break;
			case TYPE_04_a:
				bmpzu_Attack = gameView.bmp_enemy_a_attack;
				bmpzu_death = gameView.bmp_enemy_a_death;
				bmpzu_hurt = gameView.bmp_enemy_a_hurt;
				bmpzu_move = gameView.bmp_enemy_a_move;
				bmpzu_stand = gameView.bmp_enemy_a_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 126 / 177f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy32MoveSpeed;
				atk = 15;
				attackRateMax = 35;//攻速
				attackRate = attackRateMax;
				HPmax = 240;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 15;//碰撞攻击力
				jingyan = 9;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 5;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_04_b:
				bmpzu_Attack = gameView.bmp_enemy_b_attack;
				bmpzu_death = gameView.bmp_enemy_b_death;
				bmpzu_hurt = gameView.bmp_enemy_b_hurt;
				bmpzu_move = gameView.bmp_enemy_b_move;
				bmpzu_stand = gameView.bmp_enemy_b_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 70 / 100f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy33MoveSpeed;
				atk = 20;
				attackRateMax = 30;//攻速
				attackRate = attackRateMax;
				HPmax = 500;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 15;//碰撞攻击力
				jingyan = 10;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 4;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
			case TYPE_05_BOSS:
				bmpzu_Attack = gameView.bmp_enemy_boss_attack;
				bmpzu_death = gameView.bmp_enemy_boss_death;
				bmpzu_hurt = gameView.bmp_enemy_boss_hurt;
				bmpzu_move = gameView.bmp_enemy_boss_move;
				bmpzu_stand = gameView.bmp_enemy_boss_stand;
				bmpzu_jineng1 = gameView.bmp_enemy_boss_jineng1;
				bmpzu_jineng2 = gameView.bmp_enemy_boss_jineng2;

				setOffset(
						76 / 116f, 0.942029f,
						80 / 116f, 0.9565217f,
						0.70270264f, 0.9411765f,
						76 / 116f, 0.942029f,
						0.53030306f, 0.91764706f,
						0.735849f, 0.9647059f
				);
				isBoss = true;
				moveSpeed = GameValue.enemy34MoveSpeed;
				atk = 30;
				attackRateMax = 30;//攻速
				attackRate = attackRateMax;
				HPmax = 6000;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 30;//碰撞攻击力
				jingyan = 400;//经验
				frameCount_stand = 2;
				frameCount_move = 7;
				frameCount_attack = 5;
				frameCount_hurt = 2;
				frameCount_death = 5;
				frameCount_jineng1 = 5;
				frameCount_jineng2 = 5;
				break;
			case TYPE_05_a:
				bmpzu_Attack = gameView.bmp_enemy_a_attack;
				bmpzu_death = gameView.bmp_enemy_a_death;
				bmpzu_hurt = gameView.bmp_enemy_a_hurt;
				bmpzu_move = gameView.bmp_enemy_a_move;
				bmpzu_stand = gameView.bmp_enemy_a_stand;
				setOffset(0.5f, 1f, 0.5f, 1f, 115 / 155f, 1f, 0.5f, 1f, 0.5f, 1f, 0.5f, 1f);
				moveSpeed = GameValue.enemy35MoveSpeed;
				atk = 30;
				attackRateMax = 20;//攻速
				attackRate = attackRateMax;
				HPmax = 500;//生命上限
				HP = HPmax;//当前生命
				collsionAtk = 10;//碰撞攻击力
				jingyan = 20;//经验
				frameCount_stand = 2;
				frameCount_move = 6;
				frameCount_attack = 6;
				frameCount_hurt = 1;
				frameCount_death = 1;
				frameCount_jineng1 = 0;
				frameCount_jineng2 = 0;
				break;
		}

		// Integer division of the strip width by its frame count. Example: a 201 px strip with 2
		// frames gives width 100.
		width = bmpzu_stand.getWidth() / frameCount_stand;
		height = bmpzu_stand.getHeight();
		bmpzu_hit_effect = gameView.bmp_enemy_hit_effect;

		bmpHitEffectCurrent = bmpzu_hit_effect[0];

		// The elite roll happens once here, so an enemy keeps its elite status for life. Example:
		// HP 140 becomes HPmax = HP = 280.
		if (!isBoss && MainActivity.current_chickPoint > 3)
		{
			if (Math.random() < 0.1)
			{
				isJingYing = true;
				HPmax = HP = HP * 2;
				atk = atk * 2;
			}
			distance_AttackBack = width * 0.3f;
		}
		// Integer frame width halved. Example: a 600 px attack strip with 6 frames gives 100, then
		// 50.
		distance_gongji = (bmpzu_Attack.getWidth() / frameCount_attack * 0.5f);
		if (isBoss)
		{
			distance_jineng = (bmpzu_jineng1.getWidth() / frameCount_jineng1 * 0.7f);
		}

		// Starting facing is a coin flip.
		if (Math.random() > 0.5)
			faceTo = FACE_LEFT;
		else faceTo = FACE_RIGHT;
	}

	/**
	 * The pairs come in the order stand, move, attack, hurt, death, skill; each is an X then a Y
	 * fraction.
	 */
	private void setOffset(float centerOffsetX_stand, float centerOffsetY_stand,
						   float centerOffsetX_move, float centerOffsetY_move,
						   float centerOffsetX_gongji, float centerOffsetY_gongji,
						   float centerOffsetX_hurt, float centerOffsetY_hurt,
						   float centerOffsetX_death, float centerOffsetY_death,
						   float centerOffsetX_jineng, float centerOffsetY_jineng)
	{
		offsetX_stand = centerOffsetX_stand;
		offsetY_stand = centerOffsetY_stand;
		offsetX_move = centerOffsetX_move;
		offsetY_move = centerOffsetY_move;
		offsetX_gongji = centerOffsetX_gongji;
		offsetY_gongji = centerOffsetY_gongji;
		offsetX_hurt = centerOffsetX_hurt;
		offsetY_hurt = centerOffsetY_hurt;
		offsetX_death = centerOffsetX_death;
		offsetY_death = centerOffsetY_death;
		offsetX_jineng = centerOffsetX_jineng;
		offsetY_jineng = centerOffsetY_jineng;
	}

	/**
	 * Does nothing when the box is off screen. The paint's colour filter is saved and put back, so
	 * tinting never leaks into later draws that share the paint.
	 */
	public void myDraw(Canvas canvas, Paint paint)
	{
		if (isInScreen())
		{
			ColorFilter cf = paint.getColorFilter();
			if (isJingYing)
			{
				// Rebuilding the matrix here discards whatever the lose-screen matrix added on the
				// previous frame, so it is concatenated at most once.
				setJingYingColor();
				if (gameView.gameState == GameView.STATE_LOSE && gameView.gameLose != null)
				{
					cm_jingying.postConcat(gameView.gameLose.colorMatrix);
				}
				paint.setColorFilter(new ColorMatrixColorFilter(cm_jingying));
			}

			// Example: weizhix 500, width 100, bmpIndex 3 puts the strip at 200, so frame 3 covers
			// 500 to 600 and the clip shows only it.
			weizhix_draw = weizhix - bmpIndex * width;
			weizhiy_draw = weizhiy;
			canvas.save();
			if (faceTo == FACE_RIGHT)
			{
				// The clip is set before the scale, in screen space. It is shifted by
				// width*(2*offsetPointX-1) because mirroring about weizhix + width*offsetPointX
				// moves the frame there. Example: offsetPointX 0.75 and width 100 shift both the
				// clip and the mirrored frame by 50.
				canvas.clipRect(weizhix + width * (offsetPointX * 2 - 1), weizhiy, weizhix + width + width * (offsetPointX * 2 - 1), weizhiy + height);
				canvas.scale(-1, 1, weizhix + width * offsetPointX, weizhiy + height / 2);
			}
			else
			{
				canvas.clipRect(weizhix, weizhiy, weizhix + width, weizhiy + height);
			}
			canvas.drawBitmap(bmpCurrent, weizhix_draw, weizhiy_draw, paint);
			canvas.restore();
			paint.setColorFilter(cf);
			// Drawn after restore and after the filter is put back, so the hit effect is never
			// mirrored or tinted; it is centred on the frame box.
			if (isPlayHitEffect)
				canvas.drawBitmap(bmpHitEffectCurrent, weizhix + width / 2 - bmpHitEffectCurrent.getWidth() / 2, weizhiy + height / 2 - bmpHitEffectCurrent.getHeight() / 2, paint);

			xueTiao.myDraw(canvas, paint);

			for (int i = 0; i < list_hurtNumber.size(); i++)
			{
				list_hurtNumber.get(i).myDraw(canvas, paint);
			}

		}
	}

	/**
	 * Order per tick: state transition, cooldown refill, HP bar update, then damage-number ageing
	 * and removal.
	 */
	public void logic()
	{
		state = state.toNextState();
		if (attackRate < attackRateMax)
			attackRate++;
		xueTiao.logic();
		for (int i = 0; i < list_hurtNumber.size(); i++)
		{
			list_hurtNumber.get(i).logic();
			if (!list_hurtNumber.get(i).islive)
			{
				dete_list_hurtNumber.add(list_hurtNumber.get(i));
			}
		}
		list_hurtNumber.removeAll(dete_list_hurtNumber);
		dete_list_hurtNumber.clear();
	}

	public void toMoveState()
	{
		stateIndex = STATE_MOVE;
	}

	public void toStandState()
	{
		stateIndex = STATE_STAND;
	}

	public void toAttackState()
	{
		stateIndex = STATE_ATTACK;
	}

	/**
	 * Ignored while already hurt or dead, so a second hit cannot restart the hurt state.
	 */
	public void toHurtState()
	{
		if (stateIndex != STATE_HURT && stateIndex != STATE_DEATH)
		{
			stateIndex = STATE_HURT;
			state = new EnemyStateHurt(this);
		}
	}

	/**
	 * The guard makes sure experience is granted once, even if death is requested repeatedly.
	 */
	public void toDeathState()
	{
		if (stateIndex != STATE_HURT && stateIndex != STATE_DEATH)
		{
			gameView.player.getJingYan(jingyan);
			stateIndex = STATE_DEATH;
			state = new EnemyStateDeath(this);

		}
	}

	public void toJiNengState()
	{
		stateIndex = STATE_JINENG;
	}

	/**
	 * Hits are ignored while the enemy is hurt or dead, which gives it immunity for the length of
	 * the hurt animation. direction is kept as the knockback direction.
	 */
	public void toBeAttacked(int atk, int direction, int AttackType)
	{
		if (stateIndex != STATE_HURT && stateIndex != STATE_DEATH)
		{
			this.AttackType = AttackType;
			direction_AttackBack = direction;
			// The number shows the full atk even when it exceeds the remaining HP.
			list_hurtNumber.add(new EnemyHurtNumber(this, atk));
			// HP is clamped at 0. Example: HP 30 hit for 50 becomes 0 and goes to the death
			// branch.
			if (HP - atk <= 0)
			{
				HP = 0;
			}
			else
			{
				HP -= atk;
			}

			if (HP <= 0)
			{
				toDeathState();
			}
			else
			{
				toHurtState();
			}
		}
	}

	/**
	 * Box overlap test against the screen rectangle from 0 to screenW and screenH; touching an
	 * edge counts as on screen.
	 */
	public boolean isInScreen()
	{
		return weizhix + width >= 0 && weizhix <= MainActivity.screenW && weizhiy + height >= 0 && weizhiy <= MainActivity.screenH;
	}

	/**
	 * Loot appears at the bottom-centre of the frame. Each boss drops type 54 as many times as its
	 * stage number. Others drop one item: about 50% type 52, 30% type 56 and 20% type 53.
	 */
	public void dropRes()
	{
		float x = weizhix + width / 2;
		float y = weizhiy + height;
		int i;
		int randomResType;
		int max_res;
		switch (type)
		{
			case TYPE_01_BOSS:
				max_res = 1;
				randomResType = 54;
				break;
			case TYPE_02_BOSS:
				max_res = 2;
				randomResType = 54;
				break;
			case TYPE_03_BOSS:
				max_res = 3;
				randomResType = 54;
				break;
			case TYPE_04_BOSS:
				max_res = 4;
				randomResType = 54;
				break;
			case TYPE_05_BOSS:
				max_res = 5;
				randomResType = 54;
				break;
			default:
				max_res = 1;
				double random = Math.random();
				if (random > 0.5)
					randomResType = 52;
				else if (random > 0.2)
					randomResType = 56;
				else
					randomResType = 53;
				break;
		}
		for (i = 0; i < max_res; i++)
		{
			gameView.list_props.add(new Props(gameView, x, y, randomResType));
		}
		if (isBoss)
		{
			// The boss prop and its UI map marker share the id baoshiMax, which is bumped
			// afterwards so the next boss gets a new id.
			Props props = new Props(gameView, x, y, 50);
			props.id = gameView.baoshiMax;
			gameView.list_props.add(props);
			// The anchor's offset from the locator is scaled by UI map size over map pixel size. For
			// example, 1600 px into a 3200 px map on a 200 px UI map lands 100 px from the UI
			// map's origin.
			float weizhix_map = (this.weizhix + width * offsetPointX - gameView.locator.weizhiX) / (gameView.map[0].length * gameView.TitleW) * gameView.UI.map.width + gameView.UI.map.weizhix;
			// Same scaling as x on the vertical axis, then raised by half the UI map's title
			// value.
			float weizhiy_map = (this.weizhiy + height * offsetPointY - gameView.locator.weizhiY) / (gameView.map.length * gameView.TitleH) * gameView.UI.map.height + gameView.UI.map.weizhiy - gameView.UI.map.title / 2f;
			gameView.UI.map.list_baoshi.add(new GameViewUIMapBaoshi(gameView.UI.map, weizhix_map, weizhiy_map, gameView.baoshiMax));
			gameView.baoshiMax++;
		}
	}

	/**
	 * Only non-bosses register a respawn timer at their bottom-centre, tagged with their type.
	 */
	public void addRefreshTimer()
	{

		if (!isBoss)
		{
			startPointX = weizhix + width / 2;
			startPointY = weizhiy + height;
			gameView.list_refreshTimer.add(new GameViewRefreshTimer(gameView, startPointX, startPointY, type));
		}
	}
//精英怪颜色矩阵
	ColorMatrix cm_jingying = new ColorMatrix();
	/**
	 * The hue is rotated by 30 degrees on each colour axis in turn.
	 */
	public void setJingYingColor()
	{
		float hue = 30;
		// setRotate resets the matrix before rotating, which is what lets myDraw rebuild it
		// cleanly each frame.
		cm_jingying.setRotate(0, hue);
		ColorMatrix rotate = new ColorMatrix();
		rotate.setRotate(1, hue);
		cm_jingying.postConcat(rotate);
		rotate.setRotate(2, hue);
		cm_jingying.postConcat(rotate);
	}
}
