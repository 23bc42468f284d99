import java.awt.image.BufferedImage;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import javax.microedition.lcdui.TextField;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs the MIDlet as the emulator starts it, with no window, beside the sign-in stand-in, and
 * hands taps and keys to it through the emulator's own event queue.
 */
class Emulator
{
	static final String NAME = "alice", PASSWORD = "secret";
	private static Process authServer;

	static Checkers start() throws Exception
	{
		if( authServer == null )
		{
			String java = System.getProperty( "java.home" ) + "/bin/java";
			authServer = new ProcessBuilder( java, "stubs/AuthServer.java", NAME, PASSWORD ).inheritIO().start();
			Runtime.getRuntime().addShutdownHook( new Thread( authServer::destroy ) );
			for( int i = 0; ; i++ )
			{
				try( Socket s = new Socket( "127.0.0.1", 660 ) )
				{
					break;
				}
				catch( Exception e )
				{
					if( i == 300 || !authServer.isAlive() ) throw new IllegalStateException( "the sign-in stand-in did not start" );
					Thread.sleep( 100 );
				}
			}
		}
		Headless.main( new String[] { "--device", "device/device.xml", "--appclassloader", "system", "Checkers" } );
		Checkers game = (Checkers)MIDletBridge.getCurrentMIDlet();
		waitFor( () -> game.myDisplay.getCurrent() != null );
		return game;
	}

	static void signIn( Checkers game, String name, String password ) throws Exception
	{
		AuthForm form = (AuthForm)game.myDisplay.getCurrent();
		((TextField)form.get( 0 )).setString( name );
		((TextField)form.get( 1 )).setString( password );
		display().commandAction( form.OKcom, form );
		sync();
	}

	static DisplayAccess display()
	{
		return MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	/**
	 * Waits until every event queued so far has been handled, and the events they queued in turn,
	 * such as the switch that setCurrent queues and the paint that follows it.
	 */
	static void sync() throws Exception
	{
		for( int round = 0; round < 3; round++ )
		{
			CountDownLatch done = new CountDownLatch( 1 );
			display().getDisplay().callSerially( done::countDown );
			if( !done.await( 10, TimeUnit.SECONDS ) ) throw new AssertionError( "the emulator handles no events" );
		}
	}

	static void tap( int x, int y ) throws Exception
	{
		display().pointerPressed( x, y );
		sync();
	}

	/** A copy of the canvas as the player sees it now. */
	static BufferedImage screen() throws Exception
	{
		sync();
		BufferedImage all = (BufferedImage)((J2SEMutableImage)DeviceFactory.getDevice().getDeviceDisplay().getDisplayImage()).getImage();
		BufferedImage canvas = new BufferedImage( 240, 320, BufferedImage.TYPE_INT_RGB );
		canvas.getGraphics().drawImage( all.getSubimage( 0, 22, 240, 320 ), 0, 0, null );
		return canvas;
	}

	static void waitFor( BooleanSupplier c ) throws Exception
	{
		for( int i = 0; !c.getAsBoolean(); i++ )
		{
			if( i == 200 ) throw new AssertionError( "timed out" );
			Thread.sleep( 50 );
		}
	}
}
