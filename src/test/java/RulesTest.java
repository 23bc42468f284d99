/*
 * Tests the board rules and the computer's choice of move directly, on a CheckerBoard sized like
 * the 240x320 canvas, with no emulator. clear empties all 81 squares so each test places exactly
 * the pegs it needs. decide returns a Path, a chain of squares linked by next, which assertPath
 * walks.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The rules that the playing jobs rest on, on a board of the 240x320 canvas. */
public class RulesTest
{
	private final CheckerBoard board = new CheckerBoard( null, 240, 320 );

	private void clear()
	{
		for( int i = 0; i < 9; i++ )
		{
			for( int j = 0; j < 9; j++ )
			{
				board.remove( i, j );
			}
		}
	}

	@Test
	public void aJumpGoesOverExactlyOnePegAtTheMidpointOfAClearLine()
	{
		clear();
		board.addChess( CheckerBoard.WHITE, 0, 0 );
		board.addChess( CheckerBoard.BLACK, 0, 3 );
		// (0,0) to (0,6) is an even distance with the peg at the midpoint (0,3), and the other
		// squares between are empty.
		assertTrue( "long jump over a clear line", board.isValid( 0, 0, 0, 6 ) );
		assertFalse( "odd distance", board.isValid( 0, 0, 0, 3 ) );
		// For a target of (0,4), the midpoint is (0,2), which is empty.
		assertFalse( "no peg at the midpoint", board.isValid( 0, 0, 0, 4 ) );
		assertFalse( "off a straight line", board.isValid( 0, 0, 2, 4 ) );
		board.addChess( CheckerBoard.WHITE, 0, 6 );
		assertFalse( "taken target", board.isValid( 0, 0, 0, 6 ) );
		board.remove( 0, 6 );
		board.addChess( CheckerBoard.WHITE, 0, 5 );
		assertFalse( "blocked line", board.isValid( 0, 0, 0, 6 ) );
	}

	@Test
	public void aTapFindsTheSquareUnderItAndNoneOutsideTheDiamond()
	{
		for( int j = 0; j < 9; j++ )
		{
			for( int k = 0; k < 9; k++ )
			{
				// Every square centre that PlayTest taps must map back to that square. Points
				// outside the diamond, such as the Restart box at (60,300), give {9,9}.
				assertArrayEquals( new int[] { j, k }, board.findCoor( PlayTest.x( j, k ), PlayTest.y( j, k ) ) );
			}
		}
		assertArrayEquals( new int[] { 9, 9 }, board.findCoor( 60, 300 ) );
		assertArrayEquals( new int[] { 9, 9 }, board.findCoor( 200, 20 ) );
	}

	@Test
	public void theComputerPlaysTheChainThatEndsFurthestForward()
	{
		clear();
		int[][] black = { { 6, 6 }, { 0, 0 }, { 0, 1 }, { 1, 0 }, { 0, 2 }, { 1, 1 }, { 2, 0 }, { 0, 3 }, { 1, 2 }, { 2, 1 } };
		for( int[] p : black ) board.addChess( CheckerBoard.BLACK, p[0], p[1] );
		int[][] white = { { 5, 6 }, { 3, 6 }, { 1, 6 }, { 6, 4 } };
		for( int[] p : white ) board.addChess( CheckerBoard.WHITE, p[0], p[1] );
		// (6,6) hops over (5,6), (3,6) and (1,6) to end at (0,6). The peg at (6,4) allows only a
		// single jump, to (6,2), which the chain beats.
		assertPath( new int[][] { { 6, 6 }, { 4, 6 }, { 2, 6 }, { 0, 6 } }, new ComPlayer( null, 2, board ).decide() );
	}

	@Test
	public void withNoJumpThatGainsTheComputerStepsItsFrontPeg()
	{
		clear();
		int[][] black = { { 4, 4 }, { 0, 0 }, { 0, 1 }, { 1, 0 }, { 0, 2 }, { 1, 1 }, { 2, 0 }, { 0, 3 }, { 1, 2 }, { 2, 1 } };
		for( int[] p : black ) board.addChess( CheckerBoard.BLACK, p[0], p[1] );
		// With no white pegs to jump over, the only move expected is the single step from (4,4) to
		// (3,4).
		assertPath( new int[][] { { 4, 4 }, { 3, 4 } }, new ComPlayer( null, 2, board ).decide() );
	}

	private static void assertPath( int[][] expected, Path path )
	{
		for( int[] square : expected )
		{
			// The path must hold exactly the expected squares in order: a short path fails on the
			// null check, and a long one fails on the final assertNull.
			assertNotNull( path );
			assertArrayEquals( square, path.getCoor() );
			path = path.next;
		}
		assertNull( path );
	}
}
