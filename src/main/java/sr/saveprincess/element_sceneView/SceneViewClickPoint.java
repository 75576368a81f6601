/*
 * A clickable marker on the scene map whose type selects its frames. TYPE_NEW repeatedly grows and
 * fades one randomly chosen image, while TYPE_FINISH cycles through its frames. Its position comes
 * from grid coordinates times titleW and titleH, measured from the scaled map's top-left, so
 * sceneView.background must already exist. isTouched also plays the touch sound on a hit, and
 * sceneViewId is the scene the marker leads to.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.SceneView;

/**
 * <p>
 * Title:场景点类
 * </p>
 * 
 * <p>
 * Description:游戏主菜单界面制作
 * </p>
 * 
 */

public class SceneViewClickPoint 
{
	public static final int TYPE_NEW = 0;
	public static final int TYPE_FINISH = 1;
	
	//游戏菜单界面
	public SceneView sceneView;
	
	//场景点图片
	public Bitmap[] bmpzu;
	public Bitmap bmp_current;
	public int bmpIndex = 0;
	
	//用于TYPE_NEW图片动画
	public float scaleMax = 2;//图片放大的最大倍率
	public float scaleCurrent = 1;//图片当前的放大倍率
	public float scaleSpeed = 0.04f;//图片放大的速度
	
	public int alphaMax = 255;//最大透明度
	public int alphaCurrent = 255;
	public int alphaSpeed = 10;
	
	//宽高
	public float width,height;
	
	//场景点的绘制位置
	public float weizhix,weizhiy;
	
	public int type;//场景点的类别，
	public int sceneViewId;//场景点的下一个场景id
	
	public SceneViewClickPoint(SceneView sceneView,float weizhi_x,float weizhi_y,int type,int sceneViewId)
	{
		this.sceneView = sceneView;
		
		this.sceneViewId = sceneViewId;
		
		this.type = type;
		//初始化图片
		switch(this.type)
		{
		// Only TYPE_NEW and TYPE_FINISH assign a frame array.
		case TYPE_NEW:
			bmpzu = this.sceneView.bmp_newPoint;
			break;
		case TYPE_FINISH:
			bmpzu = this.sceneView.bmp_finishPoint;
			break;
		}
		
		//随机选择一个
		bmpIndex = (int) (Math.random() * bmpzu.length);
		bmp_current = bmpzu[bmpIndex];
		
		width = bmp_current.getWidth();
		height = bmp_current.getHeight();
		
		
		// The map's scaled top-left is the screen center minus half the scaled map size; the grid
		// offset is added and half the bitmap subtracted to center the marker on its point.
		weizhix = weizhi_x * this.sceneView.titleW - width/2 + MainActivity.screenW/2.0F - this.sceneView.background.width_map * this.sceneView.background.scale_map/2;
		weizhiy = weizhi_y * this.sceneView.titleH - height/2 + MainActivity.screenH/2.0F - this.sceneView.background.height_map * this.sceneView.background.scale_map/2;
	}
	
	public void myDraw(Canvas canvas,Paint paint)
	{
		// The paint is shared, so alpha is returned to alphaMax after drawing to keep later
		// drawings opaque.
		paint.setAlpha(alphaCurrent);
		canvas.save();
		
		// Scaling around the marker's own center makes the pulse grow in place.
		canvas.scale(scaleCurrent, scaleCurrent,weizhix + width/2,weizhiy + height/2);    
		
		canvas.drawBitmap(bmp_current, weizhix, weizhiy,paint);
		
		canvas.restore();
		
		paint.setAlpha(alphaMax);
	}
	public void logic()
	{
		if(type==TYPE_NEW)
		{
			// Going from 1 to 2 at 0.04 per call takes about 25 calls, while alpha drops 10 per
			// call toward 5, the lowest value the guard allows; then both reset.
			if(scaleCurrent>=scaleMax)
			{
				scaleCurrent = 1;
				alphaCurrent = alphaMax;
			}
			else
			{
				scaleCurrent+=scaleSpeed;
				if(alphaCurrent-alphaSpeed>=0)
				{
					alphaCurrent -= alphaSpeed;
				}
			}
		}
		else
		{
			// The wrap to 0 uses up one call without changing the image, so the last frame holds
			// for an extra tick.
			if(bmpIndex>=bmpzu.length)
			{
				bmpIndex = 0;
			}
			else
			{
				bmp_current = bmpzu[bmpIndex];
				bmpIndex++;
			}
		}
	}
	
	//判断是否点击场景点
	public boolean isTouched(float x,float y)
	{
		boolean isTouched = false;
		
		// Tests the unscaled bounds even while the pulse draws the marker larger.
		if(x>weizhix && x<weizhix + width && y>weizhiy && y<weizhiy + height)
		{//被点击
			
			isTouched = true;
			
			sceneView.playTouchSound();
		}
		else
		{
			isTouched = false;
		}
		return isTouched;
	}
}
