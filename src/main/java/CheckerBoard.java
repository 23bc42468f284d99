/*
 * Keeps a 9 by 9 grid of peg values for two sides, with a dirty flag per cell so that drawBoard
 * redraws only the holes that changed. Cell (0,0) is drawn at the bottom corner of a diamond and
 * (8,8) at the top, and findCoor maps a tap back to a cell using the same diamond. isValid judges
 * jumps and moveOne judges single steps. A peg being moved is stored negated: setOriginal negates
 * it and move carries it along. confirm then makes it positive again, or reset removes it and
 * restores the starting cell.
 */
import javax.microedition.lcdui.Graphics;

class  CheckerBoard
{
	int board[][];
	boolean need_repaint[][];
	
	int x_pixel,y_pixel;
	int x_pix_init, y_pix_init;
	int vertex_x[];
	int vertex_y[];
	
	/**
	 * A negative value marks the peg in the middle of a tentative move, and it stays negated until
	 * confirm or reset.
	 */
	static final int WHITE=1,BLACK=2,WHITE_ORI=-1,BLACK_ORI=-2,NOTHING=0,BOARD_WIDTH=9,BOARD_SIZE=81;
	
	private final Checkers game;
	
	public CheckerBoard(Checkers checkers, int width , int height )
	{
	game = checkers;
	int i = 0 ;
	int j = 0 ;
	board = new int[BOARD_WIDTH][BOARD_WIDTH];
	need_repaint = new boolean[BOARD_WIDTH][BOARD_WIDTH];
	for( i=0;i<BOARD_WIDTH;i++)
	{
		for( j=0;j<BOARD_WIDTH;j++)
		{	
			board[i][j] = NOTHING;
			need_repaint[i][j] = true;
		}
	}
	// Puts WHITE on the ten cells with i+j <= 3 (4+3+2+1) and BLACK on the mirrored ten cells with
	// i+j >= 13.
	for(i=0;i<=3;i++)
	{
		for(j=0;j<=3-i;j++)
		{
			board[i][j] = WHITE;
			board[8-i][8-j] = BLACK;
		}
	}
	
	vertex_x = new int[4];
	vertex_y = new int[4];
	
	vertex_x[0] = width/2;
	vertex_x[1] = width-30;
	vertex_x[2] = width/2;
	vertex_x[3] = 30;
	
	vertex_y[0] = 0;
	vertex_y[1] = height/2;
	vertex_y[2] = height;
	vertex_y[3] = height/2;
	
	// Per-hole step in pixels; for a 240 by 320 canvas, x_pixel is 240/17-4 = 10 and y_pixel is
	// 320/17-1 = 17, and hole (0,0) starts at (114, 298).
	x_pixel = (width/17) - 4;
	y_pixel = (height/17) - 1;
	
	x_pix_init = width/2-6;
	y_pix_init = height-22;	
	}
	
	public void repaintTheBoard()
	{
		int i=0 ,j=0 ;
		// Setting game.need_repaint makes the next paint clear the whole screen, so no stale
		// drawing is left between the holes.
		game.need_repaint = true;
		for( i=0;i<BOARD_WIDTH;i++)
		{
			for( j=0;j<BOARD_WIDTH;j++)
			{
				need_repaint[i][j] = true;
			}
	}
	}
	
	public void drawBoard(Graphics g , boolean whole_paint)
	{
		int j = 0 ;
		int k = 0 ;
		int x_pos = x_pix_init;
		int y_pos = y_pix_init;
	
		int initial_x = x_pix_init;
		int initial_y = y_pix_init;
		
		for( j=0; j<=3; j++)
		{
			g.drawLine(vertex_x[j%4],vertex_y[j%4],vertex_x[(j+1)%4],vertex_y[(j+1)%4]);
		}
		// Each k step moves one pitch up and right, and each new row j starts one pitch up and
		// left of the previous row's start. With the 240 by 320 numbers, cell (0,1) lands at (124,
		// 281) and cell (1,0) at (104, 281).
		for( j=0;j<BOARD_WIDTH;j++)
		{
			for( k=0;k<BOARD_WIDTH;k++)
			{
				if(need_repaint[j][k]==true)
				{
				if( board[j][k] == WHITE)
				{
					g.setColor(0xB0B0B0);
					g.fillArc(x_pos,y_pos,15,15,0,360);	
					g.setColor(0);
				}
				else if(board[j][k] == BLACK)
				{
					g.fillArc(x_pos,y_pos,15,15,0,360);
				}
				else if( board[j][k] == WHITE_ORI)
				{
					g.setColor(0x404040);
					g.fillArc(x_pos,y_pos,15,15,0,360);	
					g.setColor(0);
				}
				else  
				{
					// on a partial repaint the old peg has to be cleared first
					if(whole_paint==false)
					{
						g.setColor(0xFFFFFF);
						g.fillArc(x_pos,y_pos,15,15,0,360);
						g.setColor(0);
					}   
					g.drawArc(x_pos,y_pos,14,14,0,360);	
				}
				need_repaint[j][k] = false;
				}
				y_pos -= y_pixel;
				x_pos += x_pixel;
			}
			y_pos=initial_y - y_pixel;
			x_pos=initial_x - x_pixel;	
			initial_x -= x_pixel;
			initial_y -= y_pixel;
		}
			
	}
	public int[] findCoor(int pix_x,int pix_y)
	{
	int coor[] = new int[2];
	coor[0] = BOARD_WIDTH;
	coor[1] = BOARD_WIDTH;	
	// Each term is a 2D cross product that tells which side of one diamond edge the tap is on. If
	// any of the four signs fails, the tap is off the board and the {9, 9} result is returned,
	// which callers reject by testing for values above 8.
	if(((vertex_x[0]-vertex_x[3])*(pix_y-vertex_y[3])-(pix_x-vertex_x[3])*(vertex_y[0]-vertex_y[3]))>=0&&((vertex_x[1]-vertex_x[2])*(pix_y-vertex_y[2])-(pix_x-vertex_x[2])*(vertex_y[1]-vertex_y[2]))<=0&&((vertex_x[0]-vertex_x[1])*(pix_y-vertex_y[1])-(pix_x-vertex_x[1])*(vertex_y[0]-vertex_y[1]))<=0&&((vertex_x[3]-vertex_x[2])*(pix_y-vertex_y[2])-(pix_x-vertex_x[2])*(vertex_y[3]-vertex_y[2]))>=0)
	{
		int i=0;
		// Tests the tap against copies of the bottom-left edge shifted i pitches up and right; the
		// first line that passes gives coor[1] = i-1, and the loop below does the same with the
		// bottom-right edge to get coor[0]. A tap beyond every line is clamped to 8.
		for(i=1;i<=BOARD_WIDTH;i++)
		{
			
			if( ((vertex_x[3]+(i*x_pixel+3)-(vertex_x[2]+(i*x_pixel+3))) * (pix_y - (vertex_y[2]-(i*y_pixel+3))) - (pix_x-(vertex_x[2]+(i*x_pixel+3))) * ((vertex_y[3]-(i*y_pixel+3))-(vertex_y[2]-(i*y_pixel+3)))) <= 0 )
			{
				
				coor[1] = i-1;
				break;
			}
		}
		if( coor[1] == BOARD_WIDTH ) coor[1] = 8;
		for(i=1;i<=BOARD_WIDTH;i++)
		{
			if( ((vertex_x[1]-i*x_pixel-(vertex_x[2]-i*x_pixel)) * (pix_y - (vertex_y[2]-i*y_pixel)) - (pix_x - (vertex_x[2]-i*x_pixel)) * (vertex_y[1]-i*y_pixel-(vertex_y[2]-i*y_pixel))) >= 0 ) 
			{
				coor[0] = i-1;
				break;
			}	
		}
		if( coor[0] == BOARD_WIDTH ) coor[0] = 8;
	
		return coor;
	}
	else return coor;
	}
	
	public boolean isValid( int p_x,int p_y, int q_x, int q_y)
	{
		int i,j;
		int chess_count=0,grid_count=0,x_direct=0,y_direct=0,pass_mid=0;
		i = q_x - p_x;
		j = q_y - p_y;
		if(i>0) x_direct = 1;
		else if(i<0) x_direct = -1;
		if(j>0) y_direct = 1;
		else if(j<0) y_direct = -1;
		
		if(i==0&&j==0) return false;
		if(i%2!=0||j%2!=0) return false;   //check if it is valid go
		
		
			if(board[q_x][q_y]!=NOTHING) return false;  //check if destination block is empty
			
			// Walks the cells strictly between start and end. If the displacement is neither along
			// one axis nor on a diagonal, one coordinate moves past its target, and the bounds
			// check then returns false.
			for(i=p_x+x_direct,j=p_y+y_direct;(j!=q_y)||(i!=q_x);i+=x_direct,j+=y_direct)
			{	
				if(i<0||j<0||i>=BOARD_WIDTH||j>=BOARD_WIDTH) return false;
				if(board[i][j]!=NOTHING) chess_count++;      //count number of chess between starting and ending block
				
				if( i==(p_x+q_x)/2 && j==(p_y+q_y)/2 && board[i][j]!=NOTHING) pass_mid=1;  //middle value of start and end block is a chess 				
			}
		
			// For example, a jump from (0,0) to (0,4) passes only if (0,2) is occupied and (0,1)
			// and (0,3) are empty, so the peg jumped over sits exactly halfway.
			if(pass_mid!=0 && chess_count==1) return true;
			else return false;
			
	}
	
	public void move(int o_x,int o_y, int d_x,int d_y)
	{
		board[d_x][d_y] = board[o_x][o_y];
		board[o_x][o_y] = NOTHING;
		need_repaint[o_x][o_y] = true;
		need_repaint[d_x][d_y] = true;
	}
	
	public void confirm(int target)
	{
		int i ,j;
		for( i=0;i<BOARD_WIDTH;i++)
		{
			for( j=0;j<BOARD_WIDTH;j++)
			{
				if(board[i][j] == -target)
				{
					board[i][j] *= -1;
					need_repaint[i][j] = true;
				}
			}
		}
	}
	
	public void setOriginal(int target,int x,int y)
	{
		board[x][y] = -target;
		need_repaint[x][y] = true;
	}
	
	public void reset(int target,int x,int y)
	{
		int i ,j ;
		for( i=0;i<BOARD_WIDTH;i++)
		{
			for( j=0;j<BOARD_WIDTH;j++)
			{
				// Cancels a tentative move: the negated peg is removed wherever move left it, and
				// a normal peg is put back at (x, y).
				if(board[i][j] == -target)
				{
					board[i][j] = NOTHING;
					need_repaint[i][j] = true;
				}
			}
		}
		board[x][y] = target;
		need_repaint[x][y] = true;
	}
	
	public int getChess(int x,int y)
	{
		return board[x][y];
	}
	public boolean moveOne(int p_x,int p_y,int direct_x,int direct_y,int ID)
	{
		if(p_x+direct_x>=BOARD_WIDTH || p_y+direct_y>=BOARD_WIDTH || p_x+direct_x<0 || p_y+direct_y<0) return false; //if direction route out of range
		else
		{
			if(direct_x + direct_y == 1) return false; //a step along +x or +y is not allowed
			
			if((board[p_x+direct_x][p_y+direct_y])==NOTHING)return true; //destination is empty then it is true
			else return false;
		}
		
	}
	public void remove(int p_x,int p_y)
	{
		// remove and addChess change a cell without marking it dirty; the computer's search uses
		// them to lift a peg and put it back.
		board[p_x][p_y] = NOTHING;
	}
	public void addChess(int ID, int p_x,int p_y)
	{
		board[p_x][p_y] = ID;
	}	
		
}
