/**
 * A singly linked list of board cells used as a move path, where a node at (-1,-1) is an empty
 * head. Appending to an empty head copies the first node's cell and takes over its tail, so the
 * head object stays the one its holder already has.
 */
class  Path
{
	Path next;
	int coor[];
	
	private final Checkers game;
	
	public Path(Checkers checkers)
	{	
		game = checkers;
		coor = new int[2];
		coor[0]=-1;
		coor[1]=-1;
		next=null;
	}
	
	public Path(Checkers checkers, int x, int y)
	{
		game = checkers;
		coor = new int[2];
		coor[0] = x;
		coor[1] = y;
		next = null;
	}
	
	public void setCoor(int x,int y)
	{
		coor[0] = x;
		coor[1] = y;
	}
	
	public Path last()
	{
		if( next == null ) return this;
		return (next.last());
	}
	
	public void append(Path k)
	{
		if(isEmpty()==true)
		{
			this.setCoor(k.coor[0],k.coor[1]);
			next=k.next;
			return;
		}
		if(next==null) next=k;
		else next.append(k);
	}
	public boolean isEmpty()
	{
		if(coor[0]==-1) return true;
		else return false;
	}
	public int[] getCoor()
	{
		return coor;
	}
	public boolean isLast()
	{
		if(next==null) return true;
		else return false;
	}
	
}
