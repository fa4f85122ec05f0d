/*
 * Two callbacks, apply and cancel, with no arguments or results.
 */
package unnamed;

interface PanelListener
{
	public void apply();
	public void cancel();
}
