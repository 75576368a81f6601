/*
 * Ladder-climbing state in the player's state machine, with all state kept in the shared Player
 * fields. The constructor swaps in the climbing frames and re-anchors the player so the feet stay
 * put. On each tick, toNextState() animates while climbing, then either moves the player or
 * scrolls the map through screenMoveY. It returns a standing state when isFinished() finds no
 * ladder one step ahead, a falling state when a move input lets go, and otherwise itself.
 */
package sr.saveprincess.player;

import sr.jxxb.MainActivity;
import sr.saveprincess.element_gameView.Obstacle;

//攀爬
public class PlayerStateClimb  extends PlayerState
{
	public PlayerStateClimb(Player player)
	{
		super(player);
		this.player.bmpzu_current = this.player.bmpzu_patizi;

		this.player.bmpIndex = 0;
		
		this.player.offsetPointX = 0.5f;
		this.player.offsetPointY = 1;
		this.player.frameCount = this.player.frameCount_climb;
		// The old height and width are still in place here, which keeps the foot line and shifts x
		// to centre the new frame at 17/39 of the old width. Both lines must run before width and
		// height are overwritten below.
		this.player.weizhiY = this.player.weizhiY+this.player.height - this.player.bmpzu_current.getHeight();
		this.player.weizhiX = this.player.weizhiX+this.player.width*17/39 - this.player.bmpzu_current.getWidth()/this.player.frameCount/2;
		
		this.player.width = this.player.bmpzu_current.getWidth()/this.player.frameCount;
		this.player.height = this.player.bmpzu_current.getHeight();
	}
	
	public PlayerState toNextState()
	{
		//步进图片下标
		if(this.player.bmpIndex >= this.player.frameCount - 1)
		{
			// The animation wraps to frame 0 whenever it reaches the last frame, but it only
			// advances while ACTION_CLIMB is held, so an idle climber keeps its pose.
			this.player.bmpIndex = 0;
		}
		else if(player.playerAction == Player.ACTION_CLIMB)
		{
			this.player.bmpIndex++;
		}
		if(this.player.playerAction == Player.ACTION_CLIMB)
		{
			// CLIMB_UP climbs up (y decreases), CLIMB_DOWN climbs down.
			switch(this.player.climbto)
			{
			case Player.CLIMB_UP:
				boolean isCollision = false;
				// Climbing up stops when a non-ladder obstacle contains the point at the player's
				// horizontal centre, two thirds down.
				for(int i=0;i<this.player.gameView.list_obstacle.size();i++)
				{
					if(this.player.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI)
					{
						if(this.player.weizhiX+ this.player.width/2 > this.player.gameView.list_obstacle.get(i).weizhix && this.player.weizhiX+ this.player.width/2 < this.player.gameView.list_obstacle.get(i).weizhix+ this.player.gameView.list_obstacle.get(i).width 
								&& this.player.weizhiY+this.player.height*2/3  > this.player.gameView.list_obstacle.get(i).weizhiy && this.player.weizhiY+this.player.height*2/3 < this.player.gameView.list_obstacle.get(i).weizhiy+ this.player.gameView.list_obstacle.get(i).heigth)
						{
							isCollision = true;
							break;
						}
					}
				}
				// When blocked, nothing moves and the state stays climbing.
				if(!isCollision)
				{
					// The player itself moves up while below the screen's centre line, or once the
					// map's top is already showing (locator.weizhiY >= 0). Otherwise the map
					// scrolls and the player stays centred. In this branch, the end check comes
					// before the step; in the scroll branch, it comes after.
					if(this.player.weizhiY > MainActivity.screenH/2 - this.player.height/2 || this.player.gameView.locator.weizhiY >=0)
					{
						if(this.isFinished())
						{
							return new PlayerStateStand(player);
						}
						this.player.weizhiY -= this.player.downSpeed;
					}
					else
					{
						this.player.gameView.screenMoveY(this.player.climbto, this.player.downSpeed);
						if(this.isFinished())
						{
							return new PlayerStateStand(player);
						}
					}
				}
				break;
			case Player.CLIMB_DOWN:
				// This is the mirror rule for going down. The player moves if the step keeps it
				// above the centre line, or if the map's bottom edge would already be on screen
				// after the step. Otherwise the map scrolls.
				if(this.player.weizhiY + this.player.downSpeed < MainActivity.screenH/2 - this.player.height/2 || this.player.gameView.locator.weizhiY+this.player.gameView.mapH-this.player.downSpeed <= MainActivity.screenH)
				{
					if(this.isFinished())
					{
						return new PlayerStateStand(player);
					}
					this.player.weizhiY+= this.player.downSpeed;
				}
				else
				{
					this.player.gameView.screenMoveY(this.player.climbto, this.player.downSpeed);
					if(this.isFinished())
					{
						return new PlayerStateStand(player);
					}
				}
				break;
			}
		}
		
		//输入判断
		switch(this.player.playerAction)
		{
		// ACTION_MOVE lets go of the ladder. This is refused if an on-screen solid obstacle
		// overlapping the player lies on the side being faced.
		case Player.ACTION_MOVE:
			boolean isableDown = true;
			for(int i=0;i<this.player.gameView.list_obstacle.size();i++)
			{
				if(this.player.gameView.list_obstacle.get(i).isInScreen() && this.player.gameView.list_obstacle.get(i).type != Obstacle.TYPE_TIZI && this.player.weizhiX+this.player.width >= this.player.gameView.list_obstacle.get(i).weizhix  && this.player.weizhiX <= this.player.gameView.list_obstacle.get(i).weizhix+this.player.gameView.list_obstacle.get(i).width && this.player.weizhiY+this.player.height >= this.player.gameView.list_obstacle.get(i).weizhiy && this.player.weizhiY+this.player.height/2 <= this.player.gameView.list_obstacle.get(i).weizhiy+this.player.gameView.list_obstacle.get(i).heigth)
				{
					switch(this.player.faceTo)
					{
					case Player.FACE_LEFT:
						if(this.player.gameView.list_obstacle.get(i).weizhix < this.player.weizhiX)
						{
							isableDown = false;
						}
						break;
					case Player.FACE_RIGHT:
						if(this.player.gameView.list_obstacle.get(i).weizhix > this.player.weizhiX)
						{
							isableDown = false;
						}
						break;
					}
					if(!isableDown)
					{
						break;
					}
				}
			}
			if(isableDown)
			{
				switch(this.player.faceTo)
				{
				case Player.FACE_LEFT:
					// Steps off the ladder by half the width plus one pixel in the facing
					// direction. For a width of 40, that is 21 px.
					this.player.weizhiX -= this.player.width/2+1;
					break;
				case Player.FACE_RIGHT:
					this.player.weizhiX += this.player.width/2+1;
					break;
				}
				return new PlayerStateDown(player);
			}
			break;
		}
		
		return this;
	}
	
	//是否到了人物攀爬完毕
	public boolean isFinished()
	{
		// Probes one downSpeed step in the climbing direction. Climbing continues (false) only
		// when a colliding ladder spans the probed foot line and the player's centre x. Anything
		// else returns true, and the caller switches to standing.
		float weizhiY;
		if(this.player.climbto == Player.CLIMB_DOWN)
		{
			weizhiY = this.player.weizhiY+this.player.downSpeed;
		}
		else
		{
			weizhiY = this.player.weizhiY-this.player.downSpeed;
		}
		boolean isdown = true;
		//检测脚下是否还有梯子，有则继续攀爬
		for(int i=0;i<this.player.gameView.list_obstacle.size();i++)
		{
			if(this.player.gameView.list_obstacle.get(i).type == Obstacle.TYPE_TIZI && weizhiY+this.player.height >= this.player.gameView.list_obstacle.get(i).weizhiy && weizhiY+this.player.height <= this.player.gameView.list_obstacle.get(i).weizhiy + this.player.gameView.list_obstacle.get(i).heigth)
			{
				if(this.player.weizhiX+ this.player.width/2 > this.player.gameView.list_obstacle.get(i).weizhix && this.player.weizhiX+ this.player.width/2 < this.player.gameView.list_obstacle.get(i).weizhix+ this.player.gameView.list_obstacle.get(i).width)
				{
					if(this.player.gameView.list_obstacle.get(i).isCollsion)
					{
						isdown = false;
						break;
					}
				}
			}
		}
		return isdown;
	}
}
