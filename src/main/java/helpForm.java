import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

/**
 * The help screen: one page of text, which setString replaces, with the commands Exit and Next.
 */
class helpForm extends Form
{
	Command ExitCom = new Command( "Exit", Command.EXIT, 1 );
	Command NextCom = new Command( "Next", Command.SCREEN, 1 );
	private StringItem page = new StringItem( null, null );
	
	helpForm( String title, String text )
	{
		super( title );
		page.setText( text );
		append( page );
		addCommand( ExitCom );
		addCommand( NextCom );
	}
	
	public void setString( String text )
	{
		page.setText( text );
	}
}
