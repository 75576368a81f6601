/*
 * A pickup placed by its bottom centre. While uncollected, it falls by downSpeed each tick until
 * its bottom centre is inside a collidable obstacle, then rests on that obstacle's top. Once
 * toBeCollied is called it draws the collect image instead, and after lifeSpan ticks it reports
 * islive false so GameViewLogic removes it.
 */
package sr.saveprincess.element_gameView;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import sr.jxxb.MainActivity;
import sr.saveprincess.view.GameView;

/**
 * 道具：50宝石 51梯子 52金币 53红药水 54钱袋 56蓝药水
 */
public class Props {
	public GameView gameView;

	public Bitmap bmp;
	public int id;//宝石编号，与小地图标记一致
	public int type;
	public float weizhix, weizhiy;
	public float width, height;
	public float downSpeed = 10;

	public boolean isCollision = true;//未被拾取
	public boolean islive = true;
	public int lifeSpan = 5;//拾取后收集效果的时长

	/**
	 * x, y 为道具脚下中点
	 */
	public Props(GameView gameView, float x, float y, int type) {
		this.gameView = gameView;
		this.type = type;
		// Only the six listed types set bmp, which the size below needs, so the type must be one
		// of them.
		switch (type) {
		case 50:bmp = gameView.bmp_daoju_baoshi;		break;
		case 51:bmp = gameView.bmp_daoju_tizi;			break;
		case 52:bmp = gameView.bmp_daoju_jinbi;			break;
		case 53:bmp = gameView.bmp_daoju_xiaoxueping;	break;
		case 54:bmp = gameView.bmp_daoju_qiandai;		break;
		case 56:bmp = gameView.bmp_daoju_lanping;		break;
		}
		width = bmp.getWidth();
		height = bmp.getHeight();
		// For a 20 by 30 prop given 100, 160, the top-left is 90, 130.
		weizhix = x - width / 2;
		weizhiy = y - height;
	}

	public void myDraw(Canvas canvas, Paint paint) {
		// Skipped when the image lies wholly outside the screen.
		if (weizhix + width >= 0 && weizhix <= MainActivity.screenW && weizhiy + height >= 0 && weizhiy <= MainActivity.screenH) {
			if (isCollision) {
				canvas.drawBitmap(bmp, weizhix, weizhiy, paint);
			} else {
				// The collect image is centred on the prop's centre, whatever its size.
				canvas.drawBitmap(gameView.bmp_daoju_shouji, weizhix + width / 2 - gameView.bmp_daoju_shouji.getWidth() / 2,
						weizhiy + height / 2 - gameView.bmp_daoju_shouji.getHeight() / 2, paint);
			}
		}
	}

	public void logic() {
		if (!isCollision) {
			lifeSpan--;
			if (lifeSpan <= 0) {
				islive = false;
			}
			return;
		}
		// 落地：脚下没有可站的障碍物就下落；落到或生在障碍物里，停在其上沿
		for (int i = 0; i < gameView.list_obstacle.size(); i++) {
			Obstacle o = gameView.list_obstacle.get(i);
			// Only the bottom-centre point is tested, so a prop whose centre is over a gap keeps
			// falling. Any depth inside the tile counts: with downSpeed 10 and a tile top at 200,
			// a bottom at 195 moves to 205 and is then snapped back to 200.
			if (o.isCollsion && weizhix + width / 2 >= o.weizhix && weizhix + width / 2 <= o.weizhix + o.width
					&& weizhiy + height >= o.weizhiy && weizhiy + height <= o.weizhiy + o.heigth) {
				weizhiy = o.weizhiy - height;
				return;
			}
		}
		// With no tile under it, the prop keeps falling until its bottom reaches the map's bottom
		// edge.
		if (weizhiy + height < gameView.locator.weizhiY + gameView.mapH) {
			weizhiy += downSpeed;
		}
	}

	//被拾取
	public void toBeCollied() {
		// Only flips the flag; logic then counts lifeSpan down from 5, so the prop is dead on the
		// fifth tick.
		isCollision = false;
	}
}
