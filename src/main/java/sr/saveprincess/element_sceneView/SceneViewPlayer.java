/*
 * A player marker on the scene map that steps along the points in sceneView.position once
 * startAnimation is called. Each logic call jumps it to the point at the shared
 * sceneView.positionId and advances that index. Past the last point, the index is clamped, the
 * animation ends and sceneView.toNextView is called. isEndAnim then blocks any restart, so the
 * hand-off happens once.
 */
package sr.saveprincess.element_sceneView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.SceneView;

/**
 * <p>
 * Title:精灵类
 * </p>
 * 
 * <p>
 * Description:游戏主菜单界面制作
 * </p>
 * 
 */

public class SceneViewPlayer 
{
	//游戏菜单界面
	public SceneView sceneView;
	
	//人物图片
	public Bitmap bmp;
	
	//宽高
	public float width,height;
	
	//图片的绘制位置
	public float weizhix,weizhiy;
	
	//是否开始移动（用于动画）
	public boolean isStartAnim = false;
	public boolean isEndAnim = false;
	
	public SceneViewPlayer(SceneView sceneView,int x,int y)
	{
		this.sceneView = sceneView;
		
		//初始化图片
		bmp = this.sceneView.bmp_player;		
		
		width = bmp.getWidth();
		height = bmp.getHeight();
		
		// Uses the same grid-to-screen mapping as SceneViewClickPoint, centering the image on the
		// point.
		weizhix = x * this.sceneView.titleW - width/2 + MainActivity.screenW/2.0F - this.sceneView.background.width_map * this.sceneView.background.scale_map/2;
		weizhiy = y * this.sceneView.titleH - height/2 + MainActivity.screenH/2.0F - this.sceneView.background.height_map * this.sceneView.background.scale_map/2;
	}
	public void myDraw(Canvas canvas,Paint paint)
	{
		//绘制人物
		canvas.drawBitmap(bmp, weizhix, weizhiy,paint);
	}
	public void logic()
	{
		if(isStartAnim)
		{
			moveToNext();
		}
	}
	//向下一个点移动
	private void moveToNext()
	{
		// The marker jumps straight to the point with no interpolation, one point per logic call.
		weizhix = sceneView.position[sceneView.positionId][0] * sceneView.titleW - width/2 + MainActivity.screenW/2.0F - sceneView.background.width_map * sceneView.background.scale_map/2;
		weizhiy = sceneView.position[sceneView.positionId][1] * sceneView.titleH - height/2 + MainActivity.screenH/2.0F - sceneView.background.height_map * sceneView.background.scale_map/2;
	
		sceneView.positionId++;
		
		//如果到头了就停止播放动画
		if(sceneView.positionId>=sceneView.position.length)
		{
			sceneView.positionId = sceneView.position.length - 1;
			
			isStartAnim = false;
			isEndAnim = true;
			
			sceneView.toNextView();
		}
	}
	
	//开始播放人物移动的动画
	public void startAnimation()
	{
		// Once the walk has ended, isEndAnim keeps the animation from restarting and calling
		// toNextView again.
		if(!isEndAnim)
		{
			isStartAnim = true;
		}
	}
}
