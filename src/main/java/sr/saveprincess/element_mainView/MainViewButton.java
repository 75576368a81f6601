/*
 * One main-menu button whose type (start, options or exit) chooses its caption bitmap, delay value
 * and position. The background size is multiplied by screenW/800 and drawn through a canvas scaled
 * around its top-left corner. Because of this, the drawn button and the hit-test rectangle in
 * isBeTouched() cover the same area. buttonDown() and buttonUp() swap the background between its
 * pressed and normal bitmaps.
 */
package sr.saveprincess.element_mainView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.MainView;

/**
 * view主菜单页面的按钮
 */
public class MainViewButton {
	public Bitmap bmp_back;
	public Bitmap bmp_back_false;//背景
	public Bitmap bmp_back_true;//背景
	public Bitmap bmp_wenzi;//文字
	public float weizhix_background;
	public float weizhiy_background;
	public float width_background;
	public float height_background;
	
	public float width_wenzi;
	public float height_wenzi;
	
	public float startTime;//延迟绘制
	public final static int DelayTime_KaiShi = 5;
	/**
	 * Delays step by 3: start 5, options 8, exit 11.
	 */
	public final static int DelayTime_XuanXiang = DelayTime_KaiShi+3;
	public final static int DelayTime_TuiChu = DelayTime_XuanXiang+3;
	
	//类别
	public final static int KAI_SHI = 0;
	public final static int XUAN_XIANG = 1;
	public final static int TUI_CHU = 2;
	
	//速度
	public float weizhix_start,weizhix_end;//起点，终点
	public final static float speed = 50.0f;
	public float scale = 1.0f;//缩放比例
	public MainView mainView;
	
	public MainViewButton( MainView mainView , int type ){
		this.mainView = mainView;
		bmp_back_false = this.mainView.bmp_button_false;
		bmp_back_true = this.mainView.bmp_button_true;
		bmp_back = bmp_back_false;
		
		width_background = bmp_back.getWidth();
		height_background = bmp_back.getHeight();
		
		//计算比例
		scale = MainActivity.screenW/800.0f;
		width_background *= scale;
		height_background *= scale;
		width_wenzi *= scale;
		height_wenzi *= scale;
		
		switch ( type ) {
		case KAI_SHI:
			bmp_wenzi = this.mainView.bmp_wenzi_kaishi;
			this.startTime = DelayTime_KaiShi;
			
			weizhiy_background = MainActivity.screenH/2.0f;
			// Centred horizontally at mid height; options and exit sit lower at 2/3 height,
			// centred on the 3/4 and 1/4 width lines. With screenW 1200 and a width of 300, start
			// sits at x 450.
			weizhix_background = MainActivity.screenW/2.0f - width_background/2.0f;
			break;
		case XUAN_XIANG:
			bmp_wenzi = this.mainView.bmp_wenzi_xuanxiang;
			this.startTime = DelayTime_XuanXiang;
			
			weizhiy_background = MainActivity.screenH * 2.0f/3.0f;
			weizhix_background = MainActivity.screenW * 3.0f/4.0f - width_background/2.0f;
			break;
		case TUI_CHU:
			bmp_wenzi = this.mainView.bmp_wenzi_tuichu;
			this.startTime = DelayTime_TuiChu;
			
			weizhiy_background = MainActivity.screenH * 2.0f/3.0f;
			weizhix_background = MainActivity.screenW  * 1.0f/4.0f - width_background/2.0f;
			break;
		// type must be KAI_SHI, XUAN_XIANG or TUI_CHU; otherwise bmp_wenzi stays null when its
		// size is read below.
		default:
			break;
		}
		
		//文字
		width_wenzi = bmp_wenzi.getWidth();
		height_wenzi = bmp_wenzi.getHeight();
		
	}
	
	public void myDraw( Canvas canvas, Paint paint ){
		
		//缩放
		canvas.save();
		// Scaling around the top-left corner keeps that corner where it was computed while the
		// bitmaps grow by scale. The caption offset divides width_background by scale to get back
		// the unscaled width, so the caption lands centred.
		canvas.scale(scale, scale, weizhix_background, weizhiy_background);
		
		//背景
		canvas.drawBitmap(bmp_back, weizhix_background,weizhiy_background,  paint);
		
		//文字
		canvas.drawBitmap(bmp_wenzi, weizhix_background + width_background/scale/2 -width_wenzi/2, weizhiy_background + height_background/scale/2 -height_wenzi/2,  paint);
		
		//还原
		canvas.restore();
	}
	
	public void logic(){
	}
	
	//是否选中
	public boolean isBeTouched( float x , float y ){
		if( x > weizhix_background && x < weizhix_background+width_background && y > weizhiy_background && y < weizhiy_background+height_background ){
			return true;
		}
		return false;
	}
	
	//触屏
	public void buttonDown(){
		bmp_back = bmp_back_true;
	}
	//触屏
	public void buttonUp(){
		bmp_back = bmp_back_false;
	}
	
	
	
}
