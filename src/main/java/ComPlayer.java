/**
 * Chooses the computer's move, scoring each cell by x+y, where lower is better. decide lifts each
 * of ten pegs off the board in turn and builds a jump chain from it with makePath. makePath
 * recurses over six hop directions and gets each hop from makeOneStep. decide keeps the chain with
 * the largest drop in x+y; if no chain lowers it, decide falls back to a single step. The canvas
 * then replays the resulting Path one hop per paint.
 */
class  ComPlayer extends Player
{
	
	private final Checkers game;
	
	public ComPlayer(Checkers checkers, int id,CheckerBoard b_in)
	{
		super(checkers,id,b_in);
		game = checkers;
	}
	
	public Path decide()
	{
		int bestvalue=256,secondvalue=254,mindiff=256,min_xy=256,best_loop=0;
		Path best=null;
		findAllPos();
		for(int k=0;k<10;k++)
		{
			int x=position[k][0],y=position[k][1];
			// The peg is lifted so that the search treats its start cell as empty; addChess puts
			// it back after scoring.
			board.remove(x,y);
		
			// best_loop tracks the first peg with the lowest x+y still outside the home corner
			// (x+y > 3), for use by the fallback step.
			if(x+y<min_xy && x+y>3) 
			{
				best_loop=k;	
				min_xy=x+y;
			}
			Path compath = makePath(x,y,new int[][]{{x,y}},0);
			if(compath.next == null) bestvalue = 256;
			else
			{
				secondvalue = x+y;
				bestvalue = compath.last().getCoor()[0]+compath.last().getCoor()[1];
			}
			// A chain that takes a peg out of its starting corner (x+y above 12) gets 3 off its
			// end total. For a peg at (8,7) ending at (4,5), the score is 9-3-15 = -9; only scores
			// below zero count, and ties go to the later peg.
			if(secondvalue>12 && bestvalue<256) bestvalue-=3;
			
			if(bestvalue-secondvalue<=mindiff && bestvalue - secondvalue < 0) 
			{
				mindiff = bestvalue-secondvalue;
				best = compath;
			}
			board.addChess(super.ID,x,y);
		}
		
		// no jump brings a peg closer: fall back to a single step
		if(mindiff==256) 
		{
			best = new Path(game,position[best_loop][0],position[best_loop][1]);
			// If none of the four steps is open, best holds only the start cell, and the turn ends
			// with no move.
			if(board.moveOne(position[best_loop][0],position[best_loop][1],-1,0,super.ID)==true)  //check if it can be moved left
			{
				best.append(new Path(game,position[best_loop][0]-1,position[best_loop][1]));
			}
			else if(board.moveOne(position[best_loop][0],position[best_loop][1],0,-1,super.ID)==true) //check if it can be moved forward
			{
				best.append(new Path(game,position[best_loop][0],position[best_loop][1]-1));
			}
			else if( board.moveOne(position[best_loop][0],position[best_loop][1],1,-1,super.ID)==true) //check if it can be moved forward-left
			{
				best.append(new Path(game,position[best_loop][0]+1,position[best_loop][1]-1));
			}
			else if( board.moveOne(position[best_loop][0],position[best_loop][1],-1,1,super.ID)==true) //check if it can be moved  right
			{
				best.append(new Path(game,position[best_loop][0]-1,position[best_loop][1]+1));
			} 
		}
		playerpath=best;
		return best;
	}
	public Path makePath(int x,int y,int[][]path,int count)
	{
		int minmax=256,way=0,xy_total=-1,best_way=-1;		
		Path current=new Path(game,x,y);
		Path eachway[]=new Path[6];
		int[][] temp=new int[path.length+1][2];
		boolean repeat=false;
		int k;
		for( k=0;k<path.length;k++)
		{
			temp[k][0]=path[k][0];
			temp[k][1]=path[k][1];
		}
		// Loops over six directions: every (i, j) in -1..1 except (0,0), (1,1) and (-1,-1).
		for(int i=-1;i<=1;i++)
		{
			for(int j=1;j>=-1;j--)
			{
				if(i==j) continue;
				else
				{
					Path st = makeOneStep(x,y,i,j,temp[k-1][0],temp[k-1][1]);
					if(st!=null)
					{
						int xzb=st.getCoor()[0],yzb=st.getCoor()[1];
					
					    // After the first hop, once the chain stands in the home corner (x+y <=
					    // 3), a hop that would leave it ends the chain at the current cell, and
					    // any branch found so far is dropped.
					    if(path[k-1][0]+path[k-1][1]<=3 && xzb+yzb>3 && path.length>1) return current;
					     
						for(k=0;k<path.length;k++)
					    {
						  if( path[k][0]==xzb && path[k][1]==yzb ) repeat=true;
					    }
					    if(repeat==false)
					    {
						 temp[k][0]=st.getCoor()[0];
						 temp[k][1]=st.getCoor()[1];
						
						 eachway[way]=makePath(st.getCoor()[0],st.getCoor()[1],temp,count+1);
					
						 // Keeps the continuation ending at the smallest x+y; the current cell is
						 // not compared, so a found continuation is always appended.
						 if(eachway[way]!=null && (xy_total=eachway[way].last().getCoor()[0]+eachway[way].last().getCoor()[1])<=minmax)
						 {
						   best_way=way;
						   minmax=xy_total;	
						 }
						 
					    }
					}
					repeat=false;
					way++;
				}
				
			}
		}
		// minmax is still 256 only when no continuation was found, since any real end total is at
		// most 16.
		if(minmax>18)
		{	
			return current;
		}
		else
		{
			current.append(eachway[best_way]);
			return current;
		}
	}
		
	public Path makeOneStep( int p_x,int p_y,int direct_x,int direct_y,int reg_x,int reg_y)
	{
		int i_mul=2;
		int j_mul=2;
		int j = j_mul*direct_y+p_y;
		int i = i_mul*direct_x+p_x;
		// Tries landing cells 2, 4, 6 and more holes away in one direction, and returns the first
		// that isValid accepts, or null at the edge.
		while(0<=i && i<CheckerBoard.BOARD_WIDTH && 0<=j && j<CheckerBoard.BOARD_WIDTH)
		{
			if(i!=reg_x || j!=reg_y)
			{
				if(board.isValid(p_x,p_y,i,j)==true)
				{
					return new Path(game,i,j);
				}
				else
				{
					i=i+i_mul*direct_x;
					j=j+j_mul*direct_y;
					continue;
				}
			}
			else
			{
				i=i+i_mul*direct_x;
				j=j+j_mul*direct_y;
			}
		}
		return null;
	}
	
		
}
