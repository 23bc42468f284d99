/**
 * Tracks one side's pegs, identified by ID, and the move the user is building. original is the
 * cell where the moving peg started, and playerpath, headed by an empty node, lists the cells it
 * has reached, so getPrev returns its current cell. resume clears both between moves. findAllPos
 * copies the cells holding ID into position in row order.
 */
class  Player
{
	int  ID;
	int[] original;
	Path playerpath;
	int[][] position;
	CheckerBoard board;
	
	private final Checkers game;
	
	public Player(Checkers checkers, int id,CheckerBoard b_in)
	{
		game = checkers;
		ID = id;
		position = new int[10][2];
		board=b_in;	
		resume();
	}
	
	public void setOriginal(int x,int y)
	{
		original[0] = x;
		original[1] = y;
	}	
	
	public int getID()
	{
		return ID;
	}
	
	public int[] getOriginal()
	{
		return original; 
	}
	
	public void addMove(int x,int y)
	{
		playerpath.append(new Path(game,x,y));
	}
	
	public int[] getPrev()
	{	
		if(playerpath.isEmpty()==true) 	return original;
		return playerpath.last().getCoor();	
	}
	
	public void resume()
	{
		playerpath=new Path(game);
		original = new int[2];
	}
	
	protected void findAllPos()
	{
		int count=0;
		for(int i=0;i<CheckerBoard.BOARD_WIDTH;i++)
		{
			for(int j=0;j<CheckerBoard.BOARD_WIDTH;j++)
			{
				// Expects exactly ten cells to hold ID: an eleventh overflows position, and with
				// fewer the remaining rows keep values from an earlier call.
				if((board.getChess(i,j))==ID)
				{
					position[count][0]=i;
					position[count][1]=j;	
					count++;
				}
			}
		}
	}

	/**
	 * A win means holding the 10 squares of the opposite triangle. Their coordinates sum to 140
	 * for WHITE and 20 for BLACK, the extreme totals.
	 */
	public boolean isWin()
	{
		int total=0;
		findAllPos();
		
		for(int i=0;i<10;i++)
		{
			total+=position[i][0];
			total+=position[i][1];
		}
		if(ID==CheckerBoard.WHITE)
		{
			if(total>=140) return true;
			else return false;
		}
		else if(ID==CheckerBoard.BLACK)
		{
			if(total<=20) return true;  
			else return false;
		}
		return false;

			
	}

		
}
