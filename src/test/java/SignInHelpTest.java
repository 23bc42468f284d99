/*
 * Checks, through the emulator, the sign-in form that starts the game and the help pages reached
 * from the board. A correct name and password replace the form with MainCanvas. A wrong pair
 * leaves the same form on screen, and Back ends the MIDlet. The help test takes a full-board
 * snapshot and requires that leaving help by Next after the last page, or by Exit, restores the
 * board pixel for pixel.
 */
import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import javax.microedition.lcdui.StringItem;
import org.junit.Test;
import org.microemu.MIDletBridge;

/** Start, sign in and help, as a player reaches them in the emulator. */
public class SignInHelpTest
{
	@Test
	public void startShowsTheSignInFormAndTheRightPairShowsTheBoard() throws Exception
	{
		Checkers game = Emulator.start();
		assertTrue( game.myDisplay.getCurrent() instanceof AuthForm );
		assertEquals( "Authentication", game.myDisplay.getCurrent().getTitle() );
		Emulator.signIn( game, Emulator.NAME, Emulator.PASSWORD );
		assertTrue( game.myDisplay.getCurrent() instanceof MainCanvas );
	}

	@Test
	public void aRefusedOrUnsentSignInKeepsTheFormAndBackQuits() throws Exception
	{
		Checkers game = Emulator.start();
		AuthForm form = (AuthForm)game.myDisplay.getCurrent();
		Emulator.signIn( game, Emulator.NAME, "wrong" );
		// A refused sign-in keeps the very same form instance current. The form on port 661 gets
		// no answer, so sendAuthMsg falls into its catch and returns false.
		assertSame( form, game.myDisplay.getCurrent() );
		assertFalse( "no server on that port", new AuthForm( "Authentication", 661 ).sendAuthMsg() );
		Emulator.display().commandAction( form.Backcom, form );
		Emulator.waitFor( () -> MIDletBridge.getCurrentMIDlet() != game );
	}

	@Test
	public void helpShowsSevenPagesThenTheWholeBoardAgain() throws Exception
	{
		Checkers game = Emulator.start();
		Emulator.signIn( game, Emulator.NAME, Emulator.PASSWORD );
		// The 3.5 s wait lets the three-second credits give way to the board before the snapshot.
		Thread.sleep( 3500 );
		// Restart draws the whole board once: text drawn again over itself is darker at its edges
		Emulator.tap( 30, 300 );
		BufferedImage board = Emulator.screen();
		// (25,20) is the Help box; it shows helpInfo1, which is reused for every page.
		Emulator.tap( 25, 20 );
		helpForm help = game.helpInfo1;
		assertSame( help, game.myDisplay.getCurrent() );
		javax.imageio.ImageIO.write(Emulator.screen(),"png",new java.io.File("/tmp/dbg1.png"));
		String[][] pages = { { Checkers.TITLE_1, Checkers.TEXT_1 }, { Checkers.TITLE_1, Checkers.TEXT_1_2 },
			{ Checkers.TITLE_2, Checkers.TEXT_2_1 }, { Checkers.TITLE_2, Checkers.TEXT_2_2 }, { Checkers.TITLE_2, Checkers.TEXT_2_3 },
			{ Checkers.TITLE_2, Checkers.TEXT_2_4 }, { Checkers.TITLE_3, Checkers.TEXT_3 } };
		for( int i = 0; i < pages.length; i++ )
		{
			// The first page is shown without a command. Each later page takes one Next, and sync
			// lets the title and text change before they are read.
			if( i > 0 ) Emulator.display().commandAction( help.NextCom, help );
			Emulator.sync();
			assertEquals( pages[i][0], help.getTitle() );
			assertEquals( pages[i][1], ((StringItem)help.get( 0 )).getText() );
		}
		// Next on the seventh page leaves help and returns to the board.
		Emulator.display().commandAction( help.NextCom, help );
		Emulator.sync();
		assertTrue( game.myDisplay.getCurrent() instanceof MainCanvas );
		assertScreen( board );

		Emulator.tap( 25, 20 );
		Emulator.display().commandAction( help.NextCom, help );
		// Exit after two pages also returns to the board, so this check does not depend on
		// reaching the end of help.
		Emulator.display().commandAction( help.NextCom, help );
		Emulator.display().commandAction( help.ExitCom, help );
		Emulator.sync();
		assertTrue( game.myDisplay.getCurrent() instanceof MainCanvas );
		assertScreen( board );
	}

	private static void assertScreen( BufferedImage expected ) throws Exception
	{
		BufferedImage now = Emulator.screen();
		for( int x = 0; x < expected.getWidth(); x++ )
		{
			for( int y = 0; y < expected.getHeight(); y++ )
			{
				// The assert message names the first pixel that differs from the snapshot.
				assertEquals( "pixel " + x + "," + y, expected.getRGB( x, y ), now.getRGB( x, y ) );
			}
		}
	}
}
