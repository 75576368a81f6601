/*
 * Map tile that the game view places and tests against. The type picks a bitmap from the game
 * view, and that bitmap's size becomes the tile size. A state object drives the tile's behaviour
 * and is replaced on each logic() call by whatever toNextState() returns. Only TYPE_10 tiles are
 * marked destroyable: the dig button looks for exactly those under the player, and toBeAttack()
 * switches collision off only for them. Positions come either as pixels or as grid indexes
 * multiplied by the tile size.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 游戏里面障碍物
 */
public class Obstacle {
	//障碍物类别
	public final static int TYPE_01 = 1;//不能消除
	public final static int TYPE_02 = 2;//不能消除
	public final static int TYPE_03 = 3;//不能消除
	public final static int TYPE_04 = 4;//不能消除
	public final static int TYPE_05 = 5;//不能消除
	public final static int TYPE_06 = 6;//不能消除
	public final static int TYPE_07 = 7;//不能消除
	public final static int TYPE_08 = 8;//不能消除
	public final static int TYPE_09 = 9;//不能消除
	public final static int TYPE_10 = 10;//可以消除
	public final static int TYPE_TIZI = 15;//瓷砖
	public final static int TYPE_rongyan = 16;//岩浆

	public Bitmap bmp;
	public Bitmap[] bmp_rongyan;
	public int bmpRongyanIndex = 0;
	public Bitmap[] bmpzu_destroy;
	public int bmpIndex = 0;

	public boolean islive = true;//是否还存在，消除
	public boolean isCollsion = true;//是否有碰撞
	public boolean isableDestroy = false;//是否可以被消除的
	public float weizhix,weizhiy;
	public float width,heigth;
	
	public GameView gameView;//引用

	public ObstacleState state;//障碍物状态
	
	public int type = 0;//类别
	public int HP;//血量
	
	public Obstacle( GameView gameView , float weizhix , float weizhiy , int type ){
		this.gameView = gameView;
		this.type = type;

		init();
		
		this.weizhix = weizhix;
		this.weizhiy = weizhiy;
		
	}
	
	public Obstacle( GameView gameView , int xId , int yId , int type ){
		this.gameView = gameView;
		this.type = type;

		// Must run before the next lines, which multiply the grid indexes by the width and heigth
		// that init() reads from the bitmap; e.g. xId 3 with a 40-pixel tile gives x 120.
		init();

		this.weizhix = xId * width;
		this.weizhiy = yId * heigth;
	}
	
	
	public void init(){
		//类别图片
		switch ( type ) {
			case TYPE_01:bmp = gameView.bmp_obstacle_01;		break;
			case TYPE_02:bmp = gameView.bmp_obstacle_02;		break;
			case TYPE_03:bmp = gameView.bmp_obstacle_03;		break;
			case TYPE_04:bmp = gameView.bmp_obstacle_04;		break;
			case TYPE_05:bmp = gameView.bmp_obstacle_05;		break;
			case TYPE_06:bmp = gameView.bmp_obstacle_06;		break;
			case TYPE_07:bmp = gameView.bmp_obstacle_07;		break;
			case TYPE_08:bmp = gameView.bmp_obstacle_08;		break;
			case TYPE_09:bmp = gameView.bmp_obstacle_09;		break;
			case TYPE_10:bmp = gameView.bmp_obstacle_10; isableDestroy = true;		break;


			case TYPE_TIZI:
                //此类陷阱默认为瓷砖
                bmp = gameView.bmp_obstacle_tizi; break;

			case TYPE_rongyan:
                //此类陷阱熔岩
                bmp_rongyan = gameView.bmp_obstacle_rongyan;
                // Lava keeps its whole frame array and starts on frame 0, matching bmpRongyanIndex
                // 0.
                bmp = bmp_rongyan[0];
                break;
		// type must be one of the constants above; otherwise bmp stays null when its width is read
		// below.
		default:
			break;
		}
		//消除图片集
		bmpzu_destroy = gameView.bmp_obstacle_destroy;
		//宽高
		width = bmp.getWidth();
		heigth = bmp.getHeight();
		//创建初始状态
		state = new ObstacleStateNormal(this);
	}
	
	
	public void myDraw( Canvas canvas, Paint paint ){
		if( isInScreen() ){
			canvas.drawBitmap(bmp, weizhix, weizhiy,  paint);
		}
	}
	
	public void logic(){
		//状态机
		state = state.toNextState();
	}
	
	//被攻击了
	public void toBeAttack(){
		
		// Attacks do nothing to non-destroyable tiles; destroyable ones stop colliding, while
		// islive stays true here.
		if( isableDestroy ){
			isCollsion = false;
		}
	}
	
	//是否在屏幕内
	public boolean isInScreen(){
		// Overlap test with inclusive edges, so a tile that is only partly on screen is still
		// drawn.
		if( weizhix + width >= 0 && weizhix <= MainActivity.screenW && weizhiy + heigth  >= 0 && weizhiy <= MainActivity.screenH ){
			return true;
		}
		return false;
	}
	
}
