package unnamed;

/**
 * Runs ProgramAlertEditor.updateOkButton and then fillDirectoryFromProgram, in that order, on the given editor.
 */
final class InitTask implements Runnable
{
	private ProgramAlertEditor alert;
	
	InitTask(ProgramAlertEditor editor)
	{
		this.alert = editor;
	}
	
	@Override
	public final void run()
	{		
		alert.updateOkButton();
		alert.fillDirectoryFromProgram();	
	}
}
