/*
 * Draws a full-screen backdrop with a map on top and plays the map as a frame sequence once. The
 * constructor takes the bitmaps from SceneView and computes two scales. The background uses the
 * larger screen-to-image ratio, so it covers the whole screen and may crop. The map uses the
 * smaller ratio, so it fits entirely on screen. Each logic call advances one map frame; after the
 * last frame, isFinish is set and the final frame stays visible.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.SceneView;

/**
 * <p>
 * Title:菜单背景类
 * </p>
 * 
 * <p>
 * Description:游戏主菜单界面制作
 * </p>
 * 
 */

public class SceneViewBackground 
{
	//游戏菜单界面
	SceneView sceneView;
	
	//菜单背景图片
	public Bitmap[] bmpzu_map;
	public Bitmap bmp_background,bmp_map;
	
	public int bmpIndex;
	
	//两图片宽高
	public float width_background,height_background,width_map,height_map;
	
	//两图片的绘制位置
	public float weizhix_background,weizhiy_background,weizhix_map,weizhiy_map;
	
	//两图片的缩放比例
	public float scale_background,scale_map;
	
	public SceneViewBackground(SceneView sceneView)
	{
		this.sceneView = sceneView;
		//初始化图片
		bmp_background = this.sceneView.bmp_background;	
		bmpzu_map = this.sceneView.bmp_map;		
		// Needs a non-empty frame array; the size of frame 0 is used to place and scale every
		// frame.
		bmp_map = bmpzu_map[0];
		bmpIndex = 0;
		
		width_background = bmp_background.getWidth();
		height_background = bmp_background.getHeight();			
		
		width_map = bmp_map.getWidth();
		height_map = bmp_map.getHeight();
		
		//算出两图片的放大比例
		float scalex_background = MainActivity.screenW/width_background;
		float scaley_background = MainActivity.screenH/height_background;
		// Example: on an 800x480 screen, a 400x300 background gives ratios of 2 and 1.6, and 2 is
		// kept so no edge is left uncovered.
		if(scalex_background>scaley_background)
		{
			scale_background = scalex_background;
		}
		else
		{
			scale_background = scaley_background;
		}
		
		float scalex_map = MainActivity.screenW/width_map;
		float scaley_map = MainActivity.screenH/height_map;
		// Example: a 400x400 map on an 800x480 screen gives 2 and 1.2, and 1.2 is kept so the
		// whole map fits.
		if(scalex_map>scaley_map)
		{
			scale_map = scaley_map;
		}
		else
		{
			scale_map = scalex_map;
		}
		
		//将背景图的绘制位置调整至屏幕中间
		weizhix_background = MainActivity.screenW/2.0F - width_background/2.0F;
		weizhiy_background = MainActivity.screenH/2.0F - height_background/2.0F;
		
		//将地图的绘制位置调整至屏幕中间
		weizhix_map = MainActivity.screenW/2.0F - width_map/2.0F;
		weizhiy_map = MainActivity.screenH/2.0F - height_map/2.0F;
	}
	public void myDraw(Canvas canvas,Paint paint)
	{
		//绘制背景图
		canvas.save();
		
		//缩放倍率
		canvas.scale(scale_background, scale_background,MainActivity.screenW/2.0F,MainActivity.screenH/2.0F);      
		
		// The background is restored before the map is scaled, so the two scales do not compound.
		canvas.drawBitmap(bmp_background, weizhix_background, weizhiy_background,paint);
		
		canvas.restore();
	    
		//绘制地图图
		canvas.save();
		
		//缩放倍率
		canvas.scale(scale_map, scale_map,MainActivity.screenW/2.0F,MainActivity.screenH/2.0F);      
		
		canvas.drawBitmap(bmp_map, weizhix_map, weizhiy_map,paint);
		
		canvas.restore();
	}
	public boolean isFinish = false;
	/**
	 * With 3 frames, calls 1 to 3 show frames 0, 1 and 2, and call 4 pins the index at 2 and sets
	 * isFinish. Later calls alternate between these branches but keep showing frame 2.
	 */
	public void logic()
	{
		//播放动画
		if(bmpIndex>=bmpzu_map.length)
		{
			bmpIndex = bmpzu_map.length-1;
			
			isFinish = true;
		}
		else
		{
			bmp_map = bmpzu_map[bmpIndex];
			bmpIndex++;
		}
	}
}
