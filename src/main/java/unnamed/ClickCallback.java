package unnamed;

final class ClickCallback implements FieldListener
{
	private ParserTestPanel2 panel;

	
	ClickCallback( ParserTestPanel2 panel )
	{
		this.panel = panel;
	}
	
	
	@Override
	final public void addMessage( String message )
	{
		// Each message is parsed with the panel's options as they are at the time of the call.
		panel.parse( new ClassParserSetting( message, panel.getOptions() ) );
	}
	
	
	@Override
	final public void clickButton()
	{
		panel.controlPanel.getParseButton().doClick();
	}
}
