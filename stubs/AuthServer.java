// A stand-in for the game's sign-in server, which can't be had here: it is not the real service.
// It listens on 127.0.0.1 port 660 and answers 200 when the user name and the password posted (two
// UTF strings, as AuthForm.sendAuthMsg writes them) match the pair it was started with, else 403.
// Run it as it is: java stubs/AuthServer.java NAME PASSWORD
import com.sun.net.httpserver.HttpServer;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;

public class AuthServer
{
	public static void main( String[] args ) throws IOException
	{
		HttpServer server = HttpServer.create( new InetSocketAddress( "127.0.0.1", 660 ), 0 );
		server.createContext( "/", exchange ->
		{
			int status = 403;
			try
			{
				DataInputStream in = new DataInputStream( exchange.getRequestBody() );
				if( in.readUTF().equals( args[0] ) && in.readUTF().equals( args[1] ) ) status = 200;
			}
			catch( IOException e )
			{
				// a body that does not hold the two strings is refused
			}
			exchange.sendResponseHeaders( status, -1 );
			exchange.close();
		} );
		server.start();
		System.out.println( "AuthServer: listening on 127.0.0.1:660" );
	}
}
