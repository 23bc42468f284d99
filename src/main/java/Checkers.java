/*
 * Runs the game as a MIDlet. It shows a sign-in form first, switches to the canvas once
 * aform.sendAuthMsg returns true, and pages through help text on a form. It also holds the state
 * that the other classes share through their game reference: the board, both players, the turn
 * state, the computer's pending path, and the repaint and splash flags. The canvas reads and
 * changes these fields directly.
 */
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class Checkers extends MIDlet implements CommandListener {
	
	private MainCanvas myCanvas = new MainCanvas(this);
	private AuthForm aform = new AuthForm( "Authentication",660);
	helpForm helpInfo1;
	Display myDisplay;
	
	CheckerBoard checker_board;
	Player player;
	ComPlayer com;
	
	/**
	 * state holds one of the constants below; helpPage holds a code for the help page on screen,
	 * stepping through 1, 12, 21 to 24, then 3.
	 */
	int state,turn,helpPage;
	Path compath;
	
	/**
	 * com_decided is true once compath holds the computer's move for the current turn.
	 * need_repaint asks the next paint for a full clear, and ack stays true until the first paint
	 * has shown the splash.
	 */
	boolean com_decided;
	boolean need_repaint;
	boolean ack;
	
	/**
	 * P_WIN and C_WIN are the two largest values, so the canvas tests state >= P_WIN to detect a
	 * finished game.
	 */
	static final int START_MOVE=0,SELECTED=1,CONT_MOVE=2,COM_MOVE=3,ONE_STEP=4,P_WIN=5,C_WIN=6;
	
	static final String TITLE_1 = "Checkers";
	static final String TITLE_2 = "Rule of Movement";
	static final String TITLE_3 = "Win or Lose";
	
	static final String TEXT_1 = "Chinese Checkers is a two player game. Each player has 10 pegs placed at a corner of the board.";
	static final String TEXT_1_2 = "The object of the game is to move all your pegs to the corner across from you. The first player to accomplish this wins.";
	static final String TEXT_2_1 = "Regardless of the number of players, the game ends when a player has successfully moved all of his or her pegs to the designated corner of the board.";
	static final String TEXT_2_2 = "In order to execute a valid jump, your path must clear of all other pegs except for the one you are jumping over, and the distance is dependent on how many holes are between the two pegs.";
	static final String TEXT_2_3 = "For example, there are two holes between your peg and the 'helper' peg, your destination would be the third hole from the 'helper' peg. Any other pegs obstructing this path will make the jump invalid.";
	static final String TEXT_2_4 = "You may make as many jumps as you want using the same peg if the play permits; your peg may temporary enter another player's corner but may not stay there.";
	static final String TEXT_3 = "Regardless of the number of players, the game ends when a player has successfully moved all of his or her pegs to the designated corner of the board.";
	
	public Checkers()
	{
		aform.setCommandListener( this );
		myDisplay = Display.getDisplay( this );
		
		helpInfo1 = new helpForm(TITLE_1,TEXT_1);
		helpInfo1.setCommandListener( this );
		
		ack = true;
		helpPage = 1;
		
		// Builds the first board and both players before the canvas is ever shown.
		myCanvas.canvasInit();
	}
	public void startApp()throws MIDletStateChangeException 
	{
		myDisplay.setCurrent( aform );
		
	}
	public void pauseApp()
	{	
	}
	public void destroyApp( boolean unconditional ){	
	}
	
	public void commandAction( Command c, 
							Displayable d )
		{
		if( c == aform.OKcom )
		{
			if( aform.sendAuthMsg() )
			myDisplay.setCurrent( myCanvas );
		}
		else if ( c == 	aform.Backcom )
		{
			notifyDestroyed();
		}
		else if ( c ==	helpInfo1.ExitCom )
		{
			helpPage = 1;
			// The help form covered the canvas, so the screen is cleared and every cell is marked
			// dirty before the board is shown again.
			checker_board.repaintTheBoard();
			myDisplay.setCurrent(myCanvas);
		}
		else if ( c ==	helpInfo1.NextCom )
		{
			// Each Next tap shows the page after the one that helpPage names; from page 3 it wraps
			// back to 1 and returns to the board.
			if(helpPage == 1){
				helpInfo1.setString(TEXT_1_2);
				helpPage=12;
			}
			else if(helpPage == 12){
				helpInfo1.setTitle(TITLE_2);
				helpInfo1.setString(TEXT_2_1);
				helpPage=21;
			}
			else if(helpPage == 21){
				helpInfo1.setString(TEXT_2_2);
				helpPage=22;
			}
			else if(helpPage == 22){
				helpInfo1.setString(TEXT_2_3);
				helpPage=23;
			}
			else if(helpPage == 23){
				helpInfo1.setString(TEXT_2_4);
				helpPage=24;
			}
			else if(helpPage == 24){
				helpInfo1.setTitle(TITLE_3);
				helpInfo1.setString(TEXT_3);
				helpPage=3;
			}
			else if(helpPage == 3){
				helpPage=1;
				checker_board.repaintTheBoard();
				myDisplay.setCurrent(myCanvas);
			}
			
		}
	}
}
