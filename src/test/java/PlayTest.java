/*
 * Drives the game in the emulator the way a player would and checks game.state, the pegs that at()
 * reads and pixels of the captured screen. Each test first signs in, which starts the emulator and
 * posts the known name and password. Board squares become taps through x and y. arrange writes
 * pegs straight into checker_board to set up end positions quickly. Every tap goes through
 * Emulator.tap, which waits for the event queue to drain, so asserts that follow a tap see its
 * result.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** The playing jobs, with taps at the drawn positions of the 240x320 canvas. */
public class PlayTest
{
	/** The centre of square (j,k) on the 240x320 canvas. */
	static int x( int j, int k )
	{
		// Square (j,k) sits on a diamond: raising k moves right and raising j moves left, 10
		// pixels per unit. For example, x(0,3) = 121 + 30 = 151, and x(8,8) = 121.
		return 121 + ( k - j ) * 10;
	}

	static int y( int j, int k )
	{
		// Each unit of j+k moves 17 pixels up from the bottom row, so y(0,0) = 305, y(0,3) = 305 -
		// 51 = 254 and y(8,8) = 305 - 272 = 33.
		return 305 - ( j + k ) * 17;
	}

	private Checkers game;

	private void signIn() throws Exception
	{
		game = Emulator.start();
		Emulator.signIn( game, Emulator.NAME, Emulator.PASSWORD );
	}

	private void tap( int j, int k ) throws Exception
	{
		Emulator.tap( x( j, k ), y( j, k ) );
	}

	private int at( int j, int k )
	{
		return game.checker_board.getChess( j, k );
	}

	/** Leaves only the given pegs on the board. */
	private void arrange( int[][] white, int[][] black )
	{
		for( int i = 0; i < 9; i++ )
		{
			for( int j = 0; j < 9; j++ )
			{
				// All 81 squares are emptied first so that only the listed pegs remain; the
				// repaint then draws the new position.
				game.checker_board.remove( i, j );
			}
		}
		for( int[] p : white ) game.checker_board.addChess( CheckerBoard.WHITE, p[0], p[1] );
		for( int[] p : black ) game.checker_board.addChess( CheckerBoard.BLACK, p[0], p[1] );
		game.checker_board.repaintTheBoard();
	}

	private static boolean dark( BufferedImage screen, int x, int y )
	{
		// Only the blue byte is tested, so a grey such as 0x404040 counts as dark (0x40 < 0x80)
		// and white does not.
		return ( screen.getRGB( x, y ) & 0xff ) < 0x80;
	}

	private void assertEnded() throws Exception
	{
		// The game has ended once the emulator no longer reports it as the current MIDlet.
		Emulator.waitFor( () -> MIDletBridge.getCurrentMIDlet() != game );
	}

	@Test
	public void theCreditsShowForThreeSecondsThenTheBoard() throws Exception
	{
		signIn();
		BufferedImage credits = Emulator.screen();
		// Pixel (5,20) is dark only once the board and its Help box are drawn. The scan along row
		// 120 looks for any dark text pixel.
		assertFalse( "no Help box yet", dark( credits, 5, 20 ) );
		boolean text = false;
		for( int x = 40; x < 200; x++ ) text |= dark( credits, x, 120 );
		assertTrue( "CHECKERS-2", text );
		// The credits are still up after 2 s and gone after 3.5 s, which brackets the three
		// seconds from both sides.
		Thread.sleep( 2000 );
		assertFalse( dark( Emulator.screen(), 5, 20 ) );
		Thread.sleep( 1500 );
		assertTrue( "the board", dark( Emulator.screen(), 5, 20 ) );
	}

	@Test
	public void onlyYourOwnPegCanBePicked() throws Exception
	{
		signIn();
		// (4,4) is empty and (8,8) holds a computer peg, so neither tap should leave START_MOVE.
		tap( 4, 4 );
		tap( 8, 8 );
		assertEquals( Checkers.START_MOVE, game.state );
		tap( 0, 3 );
		assertEquals( Checkers.SELECTED, game.state );
		// A picked peg reads WHITE_ORI rather than WHITE and is drawn 0x404040 at its centre.
		assertEquals( CheckerBoard.WHITE_ORI, at( 0, 3 ) );
		BufferedImage screen = Emulator.screen();
		assertEquals( 0x404040, screen.getRGB( x( 0, 3 ), y( 0, 3 ) ) & 0xffffff );
		assertTrue( "Cancel", dark( screen, 172, 280 ) );
	}

	@Test
	public void aPegStepsToAnEmptyNeighbourOnly() throws Exception
	{
		signIn();
		tap( 0, 3 );
		// From (0,3), (1,4) differs by one in both coordinates, so it is not taken as a step.
		tap( 1, 4 );
		assertEquals( "(1,1) away is no neighbour", Checkers.SELECTED, game.state );
		tap( 0, 4 );
		assertEquals( Checkers.ONE_STEP, game.state );
		assertEquals( CheckerBoard.NOTHING, at( 0, 3 ) );
		assertEquals( CheckerBoard.WHITE_ORI, at( 0, 4 ) );
		game.checker_board.addChess( CheckerBoard.BLACK, 1, 4 );
		// With a black peg at (1,4), (0,4) to (2,4) would be a jump, but a move that began with a
		// step must stay put.
		tap( 2, 4 );
		assertEquals( "no jump after a step", CheckerBoard.WHITE_ORI, at( 0, 4 ) );
	}

	@Test
	public void aPegJumpsOverOnePegAndHopsOn() throws Exception
	{
		signIn();
		// The black peg at (1,4) makes the second hop possible: first (0,2) over (0,3) to (0,4),
		// then over (1,4) to (2,4).
		game.checker_board.addChess( CheckerBoard.BLACK, 1, 4 );
		tap( 0, 2 );
		tap( 0, 4 );
		assertEquals( Checkers.CONT_MOVE, game.state );
		tap( 2, 4 );
		assertEquals( CheckerBoard.NOTHING, at( 0, 2 ) );
		assertEquals( CheckerBoard.NOTHING, at( 0, 4 ) );
		assertEquals( CheckerBoard.WHITE_ORI, at( 2, 4 ) );
	}

	@Test
	public void cancelPutsThePegBackAcrossTheWholeBox() throws Exception
	{
		signIn();
		tap( 0, 3 );
		// The two taps at 56 and 29 pixels above the bottom edge both land in the Cancel box,
		// which checks its full height. Cancel turns WHITE_ORI back to WHITE at the start square.
		Emulator.tap( 175, 320 - 56 );
		assertEquals( Checkers.START_MOVE, game.state );
		assertEquals( CheckerBoard.WHITE, at( 0, 3 ) );
		tap( 0, 2 );
		tap( 0, 4 );
		Emulator.tap( 175, 320 - 29 );
		assertEquals( Checkers.START_MOVE, game.state );
		assertEquals( CheckerBoard.WHITE, at( 0, 2 ) );
		assertEquals( CheckerBoard.NOTHING, at( 0, 4 ) );
	}

	@Test
	public void confirmKeepsTheMoveAndTheComputerAnswers() throws Exception
	{
		signIn();
		tap( 0, 2 );
		tap( 0, 4 );
		// The tap at (200,305) confirms the move, which fixes the peg as WHITE and hands the turn
		// to the computer.
		Emulator.tap( 200, 305 );
		assertEquals( CheckerBoard.WHITE, at( 0, 4 ) );
		Emulator.waitFor( () -> game.state == Checkers.START_MOVE );
		int moved = 0;
		// The loop covers the ten squares with i+j ≤ 3 counted back from (8,8), which are the
		// computer's starting pegs. Exactly one of them should be empty after its move.
		for( int i = 0; i <= 3; i++ )
		{
			for( int j = 0; j <= 3 - i; j++ )
			{
				if( at( 8 - i, 8 - j ) != CheckerBoard.BLACK ) moved++;
			}
		}
		assertEquals( "one black peg left its corner", 1, moved );
	}

	@Test
	public void fillingTheFarCornerWinsAndNextStartsANewGame() throws Exception
	{
		signIn();
		// White holds nine of the ten far-corner squares, plus (8,4) instead of (8,5), so the step
		// to (8,5) completes the corner.
		arrange( new int[][] { { 8, 8 }, { 8, 7 }, { 7, 8 }, { 8, 6 }, { 7, 7 }, { 6, 8 }, { 8, 4 }, { 7, 6 }, { 6, 7 }, { 5, 8 } },
			new int[][] { { 0, 0 } } );
		tap( 8, 4 );
		tap( 8, 5 );
		Emulator.tap( 200, 305 );
		assertEquals( Checkers.P_WIN, game.state );
		assertTrue( "the box", dark( Emulator.screen(), 30, 120 ) );
		// (50,140) hits Next in the win box, which resets the pieces to the start, with white back
		// at (0,0).
		Emulator.tap( 50, 140 );
		assertEquals( Checkers.START_MOVE, game.state );
		assertEquals( CheckerBoard.WHITE, at( 0, 0 ) );
		assertEquals( CheckerBoard.NOTHING, at( 8, 4 ) );
	}

	@Test
	public void theComputerFillingYourCornerLosesAndExitEnds() throws Exception
	{
		signIn();
		// Black holds nine of white's home corner squares, plus (0,5); (0,3) is the only gap.
		// After white's move, the computer fills (0,3).
		arrange( new int[][] { { 0, 4 }, { 8, 8 } },
			new int[][] { { 0, 0 }, { 0, 1 }, { 1, 0 }, { 0, 2 }, { 1, 1 }, { 2, 0 }, { 3, 0 }, { 1, 2 }, { 2, 1 }, { 0, 5 } } );
		tap( 8, 8 );
		tap( 8, 7 );
		Emulator.tap( 200, 305 );
		Emulator.waitFor( () -> game.state == Checkers.C_WIN );
		assertEquals( CheckerBoard.BLACK, at( 0, 3 ) );
		assertTrue( "the box", dark( Emulator.screen(), 30, 120 ) );
		// (176,140) is Exit in the loss box.
		Emulator.display().pointerPressed( 176, 140 );
		assertEnded();
	}

	@Test
	public void restartStartsANewGameFromAnywhereInItsBox() throws Exception
	{
		signIn();
		tap( 0, 3 );
		tap( 0, 4 );
		// (60,300) lies in the Restart box outside the diamond. Restarting mid-move puts the peg
		// back at (0,3).
		Emulator.tap( 60, 300 );
		assertEquals( Checkers.START_MOVE, game.state );
		assertEquals( CheckerBoard.WHITE, at( 0, 3 ) );
		assertEquals( CheckerBoard.NOTHING, at( 0, 4 ) );
	}

	@Test
	public void theExitBoxAndTheEndKeyQuit() throws Exception
	{
		signIn();
		Emulator.display().pointerPressed( 215, 20 );
		assertEnded();
		// A second start relaunches the emulator; the sign-in server keeps running from the first
		// start.
		signIn();
		Emulator.display().keyPressed( -14 );
		assertEnded();
	}
}
