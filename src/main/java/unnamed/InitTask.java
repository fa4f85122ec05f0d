package unnamed;

/**
 * Runs ProgramAlertEditor.access$000 and then access$100, in that order, on the given editor.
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
		ProgramAlertEditor.access$000(alert);
		ProgramAlertEditor.access$100(alert);	
	}
}
