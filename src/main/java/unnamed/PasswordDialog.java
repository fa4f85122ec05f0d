/*
 * Modal dialog over the main window asking for a user's password for a share on a server, with a
 * checkbox to remember it. askPassword sets cancelled and shows the dialog. Once the modal
 * setVisible returns, it gives null if cancelled is still set, or else the field's characters as a
 * String. The OK button gets a CancelListener and the Cancel button an OkAction3, each built on
 * this dialog.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

public final class PasswordDialog extends JDialog
{
	private JButton okButton = null;
	private String userName = null;
	/**
	 * Read by askPassword after the modal dialog returns. It is set to true before each showing,
	 * so closing the window counts as a cancel; only OK clears it.
	 */
	boolean cancelled = false;
	private JPasswordField passwordField = new JPasswordField();
	private JCheckBox rememberCheckBox = new JCheckBox( "Remember this password" );
	
	
	public PasswordDialog( String user, String server, String share )
	{
		// The true argument makes the dialog modal, which is what lets askPassword block in
		// setVisible until the dialog is hidden.
		super( MainWindow.getInstance(), "Connection password", true );
		userName = user;
		JPanel phrases = new JPanel( new BorderLayout( 2, 5 ) );		
		phrases.add( new JLabel( "Please enter " + userName + "'s password for [" + share + "] on [" + server + "]:" ), BorderLayout.CENTER );
		phrases.add( passwordField, BorderLayout.SOUTH );
		JPanel pnl = new JPanel( new BorderLayout( 15, 2 ) );
		pnl.setBorder( BorderFactory.createEmptyBorder( 10, 10, 10, 10 ) );
		pnl.add( phrases, BorderLayout.CENTER );
		pnl.add( new JLabel( GuiUtils.questionIcon ),BorderLayout.WEST );
		okButton = new JButton( "OK" );
		okButton.addActionListener( new CancelListener( this ) );
		final AbstractAction cancelAction = new OkAction3( this, "Cancel" );
		JButton cancelButton = new JButton( cancelAction );
		JPanel buttonPanel = new JPanel( new FlowLayout( FlowLayout.CENTER ) );
		buttonPanel.setBorder( BorderFactory.createEmptyBorder( 0, 2, 12, 2 ) );
		buttonPanel.add( okButton );
		buttonPanel.add( cancelButton );
		JPanel borderPanel = new JPanel( new FlowLayout( FlowLayout.LEFT ) );
		borderPanel.setBorder( BorderFactory.createEmptyBorder( 0, 2, 0, 2 ) );
		borderPanel.add( rememberCheckBox );
		getContentPane().add( pnl, BorderLayout.NORTH);
		getContentPane().add( buttonPanel, BorderLayout.CENTER);
		getContentPane().add( borderPanel, BorderLayout.SOUTH);
		okButton.setDefaultCapable( true );
		// As the root pane's default button, OK is pressed by Enter in the dialog.
		getRootPane().setDefaultButton( okButton );
		// Escape runs the very action object the Cancel button uses.
		UiHelper.bindEscapeKey( getRootPane(), cancelAction );
		// pack comes first so centerOver works from the dialog's final size.
		pack();
		UiHelper.centerOver( this, MainWindow.getInstance() );
	}
	

	final public String askPassword()
	{
		cancelled = true;
		setVisible( true );
		if ( cancelled ) return null;
		return new String( passwordField.getPassword() );
	}
	
	/**
	 * Reads the checkbox live; its value reflects the user's choice only after askPassword has
	 * returned.
	 */
	final public boolean isRemembered()
	{
		return rememberCheckBox.isSelected();
	}	
}
