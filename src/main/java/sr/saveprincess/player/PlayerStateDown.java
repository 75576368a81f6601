/*
 * Falling state. The constructor swaps in the falling frames while keeping the foot line and
 * horizontal centre. Each toNextState() loops the animation, then either drops the player by
 * gravity or scrolls the map by gravity, using the same centre-line rule as climbing down. It
 * switches to standing once isColliedtoGround() finds a surface.
 */
package sr.saveprincess.player;

import sr.jxxb.MainActivity;
import sr.saveprincess.element_gameView.Obstacle;

//下落
public class PlayerStateDown extends PlayerState
{
	public PlayerStateDown(Player player)
	{
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_down;

		this.player.bmpIndex = 0;

		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1;
		
		this.player.frameCount = this.player.frameCount_down;
		// Uses the previous frame's height and width, so these must run before width and height
		// are reassigned.
		this.player.weizhiY = this.player.weizhiY+this.player.height - this.player.bmpzu_current.getHeight();
		this.player.weizhiX = this.player.weizhiX+this.player.width/2 - this.player.bmpzu_current.getWidth()/this.player.frameCount/2;

		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
	}
	
	public PlayerState toNextState()
	{
		PlayerState nextState = this;
		
		//步进图片下标
		if(this.player.bmpIndex >= this.player.frameCount - 1)
		{
			this.player.bmpIndex = 0;
		}
		else
		{
			this.player.bmpIndex++;
		}

		// The player itself falls while above the screen's centre line, or when the map's bottom
		// would already be on screen. Otherwise the map scrolls down and the player stays in
		// place.
		if(this.player.weizhiY + this.player.gravity < MainActivity.screenH/2 - this.player.height/2 || this.player.gameView.locator.weizhiY + this.player.gameView.mapH - this.player.gravity <= MainActivity.screenH)
		{
			// On landing, the gravity step is replaced by the snap done inside isColliedtoGround.
			if(this.isColliedtoGround())
			{
				nextState = new PlayerStateStand(player);
			}
			else
			{
				this.player.weizhiY+= this.player.gravity;
			}
		}
		else
		{
			// The ground check runs after the scroll.
			this.player.gameView.screenMoveY(Player.CLIMB_DOWN, this.player.gravity);
			if(this.isColliedtoGround())
			{
				nextState = new PlayerStateStand(player);
			}
		}
		return nextState;
	}
	
	//是否碰到地面 到了地面
	public boolean isColliedtoGround()
	{
		boolean isdown = false;
		// Tests one gravity step ahead. Ladders are skipped, so falling passes through
		// them; only on-screen colliding obstacles stop it.
		float position = this.player.weizhiY+this.player.gravity;
		for(int i=0;i<this.player.gameView.list_obstacle.size();i++)
		{
			if(this.player.gameView.list_obstacle.get(i).isInScreen() && this.player.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI && position+this.player.height >= this.player.gameView.list_obstacle.get(i).weizhiy && position+this.player.height <= this.player.gameView.list_obstacle.get(i).weizhiy +this.player.gameView.list_obstacle.get(i).heigth)
			{
				if(this.player.weizhiX+ this.player.width/2 >= this.player.gameView.list_obstacle.get(i).weizhix && this.player.weizhiX+ this.player.width/2 <= this.player.gameView.list_obstacle.get(i).weizhix+ this.player.gameView.list_obstacle.get(i).width)
				{
					if(this.player.gameView.list_obstacle.get(i).isCollsion)
					{
						// As a side effect, the feet are snapped onto the obstacle's top. For a
						// top at 500 and a height of 60, weizhiY becomes 440.
						this.player.weizhiY = this.player.gameView.list_obstacle.get(i).weizhiy - this.player.height;
						isdown = true;
						break;
					}
				}
			}
		}
		return isdown;
	}
}
