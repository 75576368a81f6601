/*
 * Draws the back button from SceneView at a position tied to the screen size and tests taps
 * against its bounds, edges included.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.SceneView;

/**
 * <p>
 * Title:界面按钮类
 * </p>
 * 
 * <p>
 * Description:游戏主菜单界面制作
 * </p>
 * 
 */

public class SceneViewButton 
{
	//游戏菜单界面
	public SceneView sceneView;
	
	//按钮图片
	public Bitmap bmp;
	
	//宽高
	public float width,height;
	
	//按钮的绘制位置
	public float weizhix,weizhiy;
	
	public SceneViewButton(SceneView sceneView)
	{
		this.sceneView = sceneView;
		
		//初始化图片
		bmp = this.sceneView.bmp_back_button;
		
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		//将按钮的绘制位置调整至屏幕右上角
		weizhix = MainActivity.screenW*254.0f/282.0f - width/2;
		weizhiy = MainActivity.screenH*16.0f/169.0f - height/2;
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		canvas.drawBitmap(bmp, weizhix, weizhiy,paint);
	}
	
	//是否被按下
	public boolean isBeTouch(float x,float y)
	{
		// Inclusive bounds, so a tap exactly on the edge counts, unlike the strict test in
		// SceneViewClickPoint.
		if(x>=weizhix && x<=weizhix + width && y>=weizhiy && y<=weizhiy + height )
		{
			return true;
		}
		else
		{
			return false;
		}
	}
}
