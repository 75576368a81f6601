/*
 * Shows an options panel over the main menu. The panel opens like two doors spreading out from the
 * screen's vertical center, lets the player toggle sound effects and music, and opens the about or
 * help views. The constructor takes every bitmap from the owning MainView and lays out positions
 * in an unscaled coordinate space. myDraw scales that space by screen width over 800 around the
 * screen center and clips it to the band between startPositionUp and startPositionDown, which
 * logic widens each frame. onTouchEvent maps a released touch back into the unscaled space before
 * hit testing. The mute flags are static MainActivity fields shared with the rest of the game.
 */
package sr.saveprincess.element_mainView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.MainSurfaceView;
import sr.saveprincess.view.MainView;

/**
 * <p>
 * Title:选项，用于刚进入的时候
 * </p>
 * 
 * <p>
 * Description:游戏主菜单界面制作
 * </p>
 */

public class MainViewXuanXiang  
{

	//定义主菜单的界面
    MainView mainView;
	
	//定义myDraw方法所用的剪切区域上下边界，即上下两扇门的位置         
	public float startPositionUp;
	/**
	 * Both edges start at the screen center, so the clip band has zero height and nothing shows
	 * until logic has run at least once.
	 */
	public float startPositionDown;
	
	//定义两扇门的移动速度   
	public float speed = 30.0F;
	
	//放大比例
	public float scale;
	
	//定义图片宽高
	//背景
	public Bitmap bmp_background;
	public float width_background;
	public float height_background;
	
	//本图的绘制位置
	public float weizhix_background;
	public float weizhiy_background;
	
	//关于/帮助按钮
	public Bitmap bmp_button_guanyu,bmp_button_bangzhu;
	/**
	 * The about and help buttons share one bitmap, so a single width and height serve both for
	 * layout and hit testing.
	 */
	public float width_button_chang,height_button_chang;
	
	//音效/音乐 按钮
	public Bitmap bmp_button_yinxiao,bmp_button_yinyue;
	public float width_button_yuan,height_button_yuan;
	
	//按钮上的文字
	public Bitmap bmp_wenzi_bangzhu,bmp_wenzi_guanyu; 
	public float width_wenzi,height_wenzi;

	//音量
	public Bitmap bmp_yinxiao_false,bmp_yinxiao_true,bmp_yinyue_false,bmp_yinyue_true,bmp_yinxiao,bmp_yinyue;
	public float width_yinyue,height_yinyue;
	
	//游戏选项
	public Bitmap bmp_wenzi_youxixuanxiang;
	public float width_youxixuanxiang,height_youxixuanxiang;
	public float weizhix_youxixuanxiang,weizhiy_youxixuanxiang;
	
	//定义其他按钮的绘制位置
	public float weizhix_guanyu,weizhiy_guanyu,weizhix_bangzhu,weizhiy_bangzhu;
	public float weizhix_yinxiao,weizhiy_yinxiao,weizhix_yinyue,weizhiy_yinyue;
	
	public MainViewXuanXiang(MainView mainView)
	{
		this.mainView = mainView;
		
		
		//背景
		bmp_background = this.mainView.bmp_xuanxiang_background;
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();
		
		//按钮
		bmp_button_bangzhu = bmp_button_guanyu = this.mainView.bmp_xuanxiang_button_chang;
		// bmp_button_bangzhu and bmp_button_guanyu are the same object here, so measuring either
		// gives the same size.
		width_button_chang = bmp_button_bangzhu.getWidth();
		height_button_chang = bmp_button_bangzhu.getHeight();
		
		bmp_button_yinxiao = bmp_button_yinyue = this.mainView.bmp_xuanxiang_button_yuan;
		width_button_yuan = bmp_button_yinxiao.getWidth();
		height_button_yuan = bmp_button_yinxiao.getHeight();
		
		//按钮上的文字
		bmp_wenzi_bangzhu = this.mainView.bmp_xuanxiang_wenzi_bangzhu;
		bmp_wenzi_guanyu = this.mainView.bmp_xuanxiang_wenzi_guanyu;
		width_wenzi = bmp_wenzi_bangzhu.getWidth();
		height_wenzi = bmp_wenzi_bangzhu.getHeight();
		
		//音量
		bmp_yinxiao_false = this.mainView.bmp_xuanxiang_yinxiao_false;
		bmp_yinxiao_true = this.mainView.bmp_xuanxiang_yinxiao_true;
		bmp_yinyue_false = this.mainView.bmp_xuanxiang_yinyue_false;
		bmp_yinyue_true = this.mainView.bmp_xuanxiang_yinyue_true;
		// The starting icons follow the current static mute flags, so reopening the panel shows
		// the setting chosen earlier.
		if(MainActivity.isMuteYinXiao)
		{//静音
			bmp_yinxiao = bmp_yinxiao_false;
		}
		else
		{
			bmp_yinxiao = bmp_yinxiao_true;
		}
		if(MainActivity.isMuteYinYue)
		{//静音
			bmp_yinyue = bmp_yinyue_false;
		}
		else
		{
			bmp_yinyue = bmp_yinyue_true;
		}
		
		width_yinyue = bmp_yinxiao_false.getWidth();
		height_yinyue = bmp_yinyue_false.getHeight();
		
		//游戏选项
		bmp_wenzi_youxixuanxiang = this.mainView.bmp_xuanxiang_youxixuanxiang;
		width_youxixuanxiang = bmp_wenzi_youxixuanxiang.getWidth();
		height_youxixuanxiang = bmp_wenzi_youxixuanxiang.getHeight();
		
		//设定绘制位置
		//背景的绘制位置
		weizhix_background = MainActivity.screenW/2.0F - width_background/2.0F;
		weizhiy_background = MainActivity.screenH/2.0F - height_background/2.0F;
		
		//按钮
		weizhix_bangzhu = weizhix_guanyu = MainActivity.screenW/2.0F - width_button_chang/2.0F;		
		// Both values are top edges measured down the background: with a top of 40 and a height of
		// 400, about sits at 290 and help sits at 390.
		weizhiy_guanyu = weizhiy_background + height_background * 5.0F/8.0F;
		weizhiy_bangzhu = weizhiy_background + height_background * 7.0F/8.0F;
		
		// The two round buttons share a row a quarter of the way down and are centered on the
		// quarter and three-quarter points of the background width.
		weizhiy_yinxiao = weizhiy_yinyue = weizhiy_background + height_background/4.0F;
		weizhix_yinxiao = weizhix_background + width_background/4.0F - width_button_yuan/2.0F;
		weizhix_yinyue = weizhix_background + width_background * 3.0F/4.0F - width_button_yuan/2.0F;
		
		//游戏选项的绘制位置
		weizhix_youxixuanxiang = weizhix_background + width_background/2.0F - width_youxixuanxiang/2.0F;
		// The title's top sits half its own height below the background's top edge.
		weizhiy_youxixuanxiang = weizhiy_background + height_youxixuanxiang/2.0F;
		
		
		//用于myDraw剪切区域的起始位置
		startPositionUp = MainActivity.screenH/2.0F;
		startPositionDown = MainActivity.screenH/2.0F;	
		
		//根据屏幕的变化换算背景图与屏幕的比例
		scale = MainActivity.screenW/800.0F; 
	}
	
	//绘图方法
	public void myDraw(Canvas canvas,Paint paint)
	{
		// save and restore keep this scale and clip from affecting whatever is drawn on the canvas
		// afterwards.
		canvas.save();
		
		//缩放
		canvas.scale(scale, scale, MainActivity.screenW/2.0F,MainActivity.screenH/2.0F);
		
		//剪切矩形
		canvas.clipRect(weizhix_background,startPositionUp,weizhix_background+width_background,startPositionDown);	        
	    
		//绘制背景
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background,paint);
		canvas.drawBitmap(bmp_wenzi_youxixuanxiang, weizhix_youxixuanxiang, weizhiy_youxixuanxiang,paint);
		
		//绘制按钮
		canvas.drawBitmap(bmp_button_bangzhu, weizhix_bangzhu, weizhiy_bangzhu,paint);
		canvas.drawBitmap(bmp_button_guanyu, weizhix_guanyu, weizhiy_guanyu,paint);
		
		// The round button frames are drawn first, then the volume icons at the same origins, so
		// the icons appear on top.
		canvas.drawBitmap(bmp_button_yinxiao, weizhix_yinxiao, weizhiy_yinxiao,paint);
		canvas.drawBitmap(bmp_button_yinyue, weizhix_yinyue, weizhiy_yinyue,paint);
		
		//绘制音量
		canvas.drawBitmap(bmp_yinxiao, weizhix_yinxiao, weizhiy_yinxiao,paint);
		canvas.drawBitmap(bmp_yinyue, weizhix_yinyue, weizhiy_yinyue,paint);
		
		//绘制按钮上的文字
		canvas.drawBitmap(bmp_wenzi_bangzhu, weizhix_bangzhu, weizhiy_bangzhu,paint);
		// Button labels are drawn at the button origins after the buttons, so the text overlays
		// them.
		canvas.drawBitmap(bmp_wenzi_guanyu, weizhix_guanyu, weizhiy_guanyu,paint);
		
		//恢复
	    canvas.restore();
	}
	
	//逻辑方法
	public void logic()
	{
		//当未全部显示时
		if(startPositionUp>weizhiy_background)
		{//将门向上下分离
			
			// The edge can overshoot: with a top of 40, a start of 240 and a speed of 30, it goes
			// 210 … 60, 30, and the next call clamps it back to 40.
			startPositionUp-=speed;
		}	
		else
		{//完全显示
			
			startPositionUp=weizhiy_background;
		}
		
		// The lower door mirrors the upper one and stops at the background's bottom edge.
		if(startPositionDown<weizhiy_background+height_background)
		{//将门向上下分离
			
			startPositionDown+=speed;
		}	
		else
		{//完全显示
			
			startPositionDown=weizhiy_background+height_background;
		}	
	}
	
	//触屏事件
	public void onTouchEvent(MotionEvent event)
	{
		//触点位置
		float x = event.getX();
		float y = event.getY();
		
		//背景缩放后相对于屏幕的位置
		float weizhi_scalex;
		float weizhi_scaley;
		
		//触点距背景绘制顶点的距离
		float juli_x;
		float juli_y;
		
		//触点相对背景自身的位置
		float guanyux;
		float guanyuy;
		
		// Scaling pivots on the screen center, so the scaled background's on-screen corner is the
		// center minus half its scaled size: with a 1600 width, a scale of 2 and a 600-wide
		// background, this is 200.
		weizhi_scalex = MainActivity.screenW/2.0F - width_background * scale/2.0F;
		weizhi_scaley = MainActivity.screenH/2.0F - height_background * scale/2.0F;
		
		juli_x = x - weizhi_scalex;
		juli_y = y - weizhi_scaley;
		
		// Dividing by scale turns the on-screen offset back into unscaled units. Continuing the
		// example, a touch at x 500 gives an offset of 300, which becomes 150, and with an
		// unscaled origin of 500 the result is 650.
		guanyux = weizhix_background + juli_x/scale;
		guanyuy = weizhiy_background + juli_y/scale;
		
		//获取事件的动作比如是 按下、抬起 还是移动
		switch(event.getAction())
		{
			// Only a release is handled; presses and moves are ignored. Hit tests use strict
			// bounds, so touches exactly on an edge miss. A release that hits no button, even one
			// inside the panel, sends MainView back to its normal state.
			case MotionEvent.ACTION_UP:
				
				//跳转音效/音乐
				if(guanyux>weizhix_yinxiao && guanyux<weizhix_yinxiao + width_button_yuan && 
						guanyuy>weizhiy_yinxiao && guanyuy<weizhiy_yinxiao + height_button_yuan)
				{
					// The round buttons are checked before the long ones, so if areas overlap the
					// sound toggles win.
					gotoYinXiao();
					
					mainView.playTouchSound();
				}
				else if(guanyux>weizhix_yinyue && guanyux<weizhix_yinyue + width_button_yuan && 
						guanyuy>weizhiy_yinyue && guanyuy<weizhiy_yinyue + height_button_yuan)
				{
					gotoYinYue();
					
					mainView.playTouchSound();
				}
				//跳转关于/帮助窗口
				else if(guanyux>weizhix_guanyu && guanyux<weizhix_guanyu + width_button_chang && 
						guanyuy>weizhiy_guanyu && guanyuy<weizhiy_guanyu + height_button_chang)
				{
					gotoAboutView(); 
				
					mainView.playTouchSound();
				}
				else if(guanyux>weizhix_bangzhu && guanyux<weizhix_bangzhu + width_button_chang && 
						guanyuy>weizhiy_bangzhu && guanyuy<weizhiy_bangzhu + height_button_chang)
				{
					gotoHelpView(); 
				
					mainView.playTouchSound();
				}
				//在窗口外
				else
				{
					//返回原来的状态
					mainView.gotoNormalState();
				}
				
				break;
		}
	}
	//跳转音效
	public void gotoYinXiao()
	{
		// Only flips the shared flag and swaps the icon; unlike gotoYinYue, it makes no playback
		// call.
		MainActivity.isMuteYinXiao = !MainActivity.isMuteYinXiao;
		if(MainActivity.isMuteYinXiao)
		{//静音
			bmp_yinxiao = bmp_yinxiao_false;
		}
		else
		{
			bmp_yinxiao = bmp_yinxiao_true;
		}
	}
	
	//跳转音乐
	public void gotoYinYue()
	{
		// Besides the flag and icon, music playback is started or paused through MainView to match
		// the new state.
		MainActivity.isMuteYinYue = !MainActivity.isMuteYinYue;
		if(!MainActivity.isMuteYinYue)
		{//开启音乐
			mainView.startSound();
			bmp_yinyue = bmp_yinyue_true;
		}
		else
		{//静音
			mainView.pauseSound();
			bmp_yinyue = bmp_yinyue_false;
		}
	}
	
	//跳转关于
	public void gotoAboutView()
    {
		//将游戏状态改为关于
		mainView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_ABOUT);
    }
	//跳转帮助
	public void gotoHelpView()
    {
		//将游戏状态改为帮助
		mainView.mainSurfaceView.gotoNextView(MainSurfaceView.VIEW_HELP);
    }
}
