import java.io.DataOutputStream;
import javax.microedition.io.Connector;
import javax.microedition.io.HttpConnection;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

/**
 * The sign-in form. sendAuthMsg posts the user name and the password, each as a UTF string, to the
 * sign-in server on this machine and is true only when the server answers 200.
 */
class AuthForm extends Form
{
	Command OKcom = new Command( "OK", Command.OK, 1 );
	Command Backcom = new Command( "Back", Command.BACK, 1 );
	private TextField user = new TextField( "User name", "", 32, TextField.ANY );
	private TextField password = new TextField( "Password", "", 32, TextField.PASSWORD );
	private int port;
	
	AuthForm( String title, int port_in )
	{
		super( title );
		port = port_in;
		append( user );
		append( password );
		addCommand( OKcom );
		addCommand( Backcom );
	}
	
	public boolean sendAuthMsg()
	{
		HttpConnection conn = null;
		try
		{
			conn = (HttpConnection)Connector.open( "http://localhost:" + port + "/" );
			conn.setRequestMethod( HttpConnection.POST );
			DataOutputStream out = conn.openDataOutputStream();
			out.writeUTF( user.getString() );
			out.writeUTF( password.getString() );
			out.close();
			return conn.getResponseCode() == HttpConnection.HTTP_OK;
		}
		catch( Exception e )
		{
			// no server, or the connection broke: not signed in
			return false;
		}
		finally
		{
			try{if( conn != null ) conn.close();}
			catch( Exception e ){}
		}
	}
}
