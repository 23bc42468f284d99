/*
 * Draws the board and buttons and turns taps into moves, reading and writing the shared fields of
 * the Checkers instance. The first paint shows a splash. Later paints draw the board, fully or
 * only its dirty holes, and the bottom-right buttons that suit game.state. pointerPressed takes
 * the player from START_MOVE to SELECTED, then to CONT_MOVE or ONE_STEP, and Confirm hands over to
 * COM_MOVE. paint plays the computer's move one hop per call, then returns to START_MOVE. Every
 * button rectangle drawn in paint must match a hit box in pointerPressed.
 */
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

class MainCanvas extends Canvas
{
		private final Checkers game;
		
		MainCanvas( Checkers checkers)
		{
			game = checkers;
		}
		public void paint( Graphics g )
		{
			g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));	
		
			
			// The splash shows on the first paint only; drawAck asks for the board three seconds later.
			if( game.ack == true )
			{
				game.ack = false;
				drawAck( g );
				return;
			}
			// A full clear is requested by canvasInit or repaintTheBoard; otherwise only holes
			// marked dirty are redrawn over the previous frame.
			if(game.need_repaint)		{
				g.setColor(0xffffff);       //draw new page
				g.fillRect(0,0,this.getWidth(),this.getHeight());
				g.setColor(0);
				game.checker_board.drawBoard(g,true);
				game.need_repaint=false;
			}
			else game.checker_board.drawBoard(g,false);
			int width=this.getWidth();
			int height=this.getHeight();
			g.drawRect(5,height-27,60,26);
			g.drawString("Restart",7,height-26,Graphics.TOP|Graphics.LEFT);
			g.drawRect(this.getWidth()-45,10,40,26);
			g.drawString("Exit",this.getWidth()-42,12,Graphics.TOP|Graphics.LEFT);
			g.drawRect(5,10,40,26);
			g.drawString("Help",8,12,Graphics.TOP|Graphics.LEFT);
			// The button area is blanked on every paint so that buttons from an earlier state
			// disappear.
			g.setColor(0xffffff);
			g.fillRect(width-70,height-60,70,60);
			g.setColor(0);
			if( game.state ==  Checkers.SELECTED) 
			{
				g.drawRect(width-68,height-56,54,27);
				g.drawString("Cancel",width-66,height-54,Graphics.TOP|Graphics.LEFT);
			}
			if( game.state==Checkers.CONT_MOVE || game.state ==  Checkers.ONE_STEP) 
			{
				g.drawRect(width-68,height-56,54,27);
				g.drawRect(width-68,height-27,62,26);
				g.drawString("Confirm",width-66,height-26,Graphics.TOP|Graphics.LEFT);
				g.drawString("Cancel",width-66,height-54,Graphics.TOP|Graphics.LEFT);	
			}
			else if(game.state==Checkers.COM_MOVE)
			{
				if(game.com_decided==false)	
				{
					// decide runs once per computer turn; later paints reuse compath.
					game.compath=game.com.decide();
					game.com_decided=true;
				}
				if( game.compath.isLast()==false && game.com_decided)	
				{
					// Each paint moves the peg one hop, pauses half a second, and asks for the
					// next paint with repaint, so a jump chain is shown step by step.
					game.checker_board.move(game.compath.getCoor()[0],game.compath.getCoor()[1],game.compath.next.getCoor()[0],game.compath.next.getCoor()[1]);
					try{Thread.sleep(500);}
					catch(Exception e){}
					game.compath=game.compath.next;
					// A win found mid-chain switches to C_WIN, and the next paint shows the result
					// box.
					if(game.com.isWin()) game.state=Checkers.C_WIN;
				}
				else 
				{
					// Once the last node is reached, the player moves next and decide will run
					// again on the following computer turn.
					game.state=Checkers.START_MOVE;
					game.com_decided=false;
				}
				repaint();	
			}
			else if(game.state>=Checkers.P_WIN)
			{
				g.setColor(0xffffff);
				g.fillRect(30,this.getHeight()/2-60,this.getWidth()-60,120);
				g.setColor(0);
				g.drawRect(30,this.getHeight()/2-60,this.getWidth()-60,120);
				if( game.state==Checkers.P_WIN) 
				{
					g.drawString("You Win!",this.getWidth()/2,this.getHeight()/2-40,Graphics.TOP|Graphics.HCENTER);
				}
				else 
				{
					g.drawString("You Lose...",this.getWidth()/2,this.getHeight()/2-40,Graphics.TOP|Graphics.HCENTER);
				}
				// Next and Exit sit at fixed coordinates, and pointerPressed tests the same
				// rectangles.
				g.drawRect(36,130,40,27);
				g.drawRect(156,130,40,27);
				g.drawString("Next",40,132,Graphics.TOP|Graphics.LEFT);
				g.drawString("Exit",160,132,Graphics.TOP|Graphics.LEFT);
			
			}
		}
		public void pointerPressed(int x,int y)
		{
			int width=this.getWidth();
			int height=this.getHeight();
			// coor is {9, 9} for a tap off the board, and each branch below rejects it before
			// using it as an index.
			int coor[]=game.checker_board.findCoor(x,y);
			
			// The Help, Exit and Restart boxes are checked in every state and do not return, so
			// the tap still reaches the state handling below.
			if( x >= 5 && y >= 10 && x <= 45 && y <= 36 )
			{
				game.myDisplay.setCurrent(game.helpInfo1);
				game.helpPage = 1;
				game.helpInfo1.setTitle(Checkers.TITLE_1);
				game.helpInfo1.setString(Checkers.TEXT_1);
			}
			if( x >= this.getWidth()-45 && y >= 10 && x <= this.getWidth()-5 && y <= 36 )
			{
				game.notifyDestroyed();
			}
			
			if( x >= 5 && y >= height-27 && x <= 65 && y <= height-1 ) 
			{
				canvasInit();
				repaint();
			}
		
			if(game.state==Checkers.START_MOVE) 
			{
				// Only a tap on the player's own peg starts a move, and that peg is then stored
				// negated to mark it as moving.
				if( coor[0] > 8 || coor[1] > 8 ) return ;
				if((game.checker_board.getChess(coor[0],coor[1]))!=(game.player.getID()))return;
				game.player.setOriginal(coor[0],coor[1]);
				game.checker_board.setOriginal(game.player.getID(),coor[0],coor[1]);
				game.state=Checkers.SELECTED;	
			}
			else if(game.state==Checkers.SELECTED)
			{
				// Cancel puts the peg back at the cell saved by player.setOriginal.
				if(x>=width-68 && y>=height-56 && y<=height-29)
				{
					game.checker_board.reset(game.player.getID(),game.player.getOriginal()[0],game.player.getOriginal()[1]);  	
					game.player.resume();	
					game.state=Checkers.START_MOVE;
				}
				else
				{
					if( coor[0] > 8 || coor[1] > 8 ) return ;
					int prev[]=game.player.getPrev();
					// A valid jump from the peg's current cell moves it, and CONT_MOVE allows
					// further jumps.
					if(game.checker_board.isValid(prev[0],prev[1],coor[0],coor[1])==true)
					{
						game.player.addMove(coor[0],coor[1]);
						game.checker_board.move(prev[0],prev[1],coor[0],coor[1]);
						game.state=Checkers.CONT_MOVE;	
					}
					else if(game.state!=Checkers.ONE_STEP)
					{
						int clk_x = coor[0]-prev[0];
						int clk_y = coor[1]-prev[1];
						// Otherwise a tap on an empty neighbour is a single step. The difference
						// must lie in -1..1 on both axes with unequal parts, which leaves six
						// neighbours: (1,-1) qualifies but (1,1) does not.
						if(clk_x>=-1 && clk_x<=1 && clk_y>=-1 && clk_y<=1 && clk_x!=clk_y && game.checker_board.getChess(coor[0],coor[1])==CheckerBoard.NOTHING)
						{
						game.player.addMove(coor[0],coor[1]);
						game.checker_board.move(prev[0],prev[1],coor[0],coor[1]);
						game.state=Checkers.ONE_STEP;
						}
					}
				
				}
			}
			else if(game.state==Checkers.CONT_MOVE || game.state==Checkers.ONE_STEP)
			{
				if(x>=width-68 && y>=height-27 && y<=height-1)
				{
					// Confirm makes the negated peg permanent and clears the player's path, then
					// checks for a win before the computer's turn.
					game.checker_board.confirm(game.player.getID());
					game.player.resume();
					if( game.player.isWin()==true) game.state=Checkers.P_WIN;
					else game.state=Checkers.COM_MOVE;
				}
				else if(x>=width-68 && y>=height-56 && y<=height-29)
				{
					game.checker_board.reset(game.player.getID(),game.player.getOriginal()[0],game.player.getOriginal()[1]);  	
					game.player.resume();
					game.state=Checkers.START_MOVE;
				}
				else
				{
					if( coor[0] > 8 || coor[1] > 8 ) return ;
					int prev[]=game.player.getPrev();	
					// After a single step the move is over: only Confirm or Cancel.
					if(game.state!=Checkers.ONE_STEP && game.checker_board.isValid(prev[0],prev[1],coor[0],coor[1])==true)
					{
						game.player.addMove(coor[0],coor[1]);
						game.checker_board.move(prev[0],prev[1],coor[0],coor[1]);
					}
				}
				
			}
			else if(game.state>=Checkers.P_WIN)
			{
				// Next starts a new game; Exit ends the MIDlet.
				if( x >= 36 && y >= 130 && x <= 76 && y <= 157 ) 
				{
					canvasInit();
				}
				else if( x >= 156 && y >= 130 && x <= 196 && y <= 157 ) 
				{
					game.notifyDestroyed();
					game.destroyApp(true);
				}
			}
			repaint();
		}
		/**
		 * The player's and the computer's IDs are their peg values, since board cells are compared
		 * with getID.
		 */
		public void canvasInit()
		{
			// Takes the board geometry from the current canvas size, and the player and computer
			// share this one new board.
			game.checker_board=new CheckerBoard(game,this.getWidth(),this.getHeight());
			game.player= new Player(game,CheckerBoard.WHITE,game.checker_board);
			game.com= new ComPlayer(game,CheckerBoard.BLACK,game.checker_board);
			game.state = Checkers.START_MOVE;
			game.turn = game.player.getID();
			game.com_decided = false;
			// Leaving need_repaint true makes the first board paint clear the whole screen, which
			// also wipes the splash.
			game.need_repaint = true;
		}
		
		public void keyPressed(int key)
		{
			if( key == -14 )
				game.notifyDestroyed();
		}
		
		public void drawAck( Graphics g )
		{
			// the sign-in form is still on the screen
			g.setColor(0xffffff);
			g.fillRect(0,0,this.getWidth(),this.getHeight());
			g.setColor(0);
			g.drawString( "Developed By",this.getWidth()/2,50,Graphics.TOP|Graphics.HCENTER );
			g.drawString( "Pegsoft.example",this.getWidth()/2,75,Graphics.TOP|Graphics.HCENTER );
			g.drawString( "CHECKERS-2", this.getWidth()/2,115,Graphics.TOP|Graphics.HCENTER );
			g.drawString( "Version 1.0",this.getWidth()/2,150,Graphics.TOP|Graphics.HCENTER );
			g.drawString( "Copyright 2001 Pegsoft.example",this.getWidth()/2,175,Graphics.TOP|Graphics.HCENTER );
		
			game.ack = false;
			// The wait runs beside paint, which has to return before the credits are seen.
			new Thread()
			{
				public void run()
				{
					try{Thread.sleep(3000);}
					catch(Exception e){}
					repaint();
				}
			}.start();
		}
}
