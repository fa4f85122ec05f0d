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
		// The picked class fills the parser field, with the locale currently selected.
		panel.setOption( new ClassParserSetting( message, panel.getSelectedLocale() ) );
	}
	
	
	@Override
	final public void clickButton()
	{
		panel.refresh();
	}
}
