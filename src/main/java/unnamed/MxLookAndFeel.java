/*
 * Metal-based look and feel reached through the lazily created getInstance singleton. install must
 * run before the rest of the setup: it creates the theme, makes it Metal's current theme,
 * registers the class with UIManager as MX and writes icons, borders, a font and colors into
 * UIManager's defaults. initClassDefaults maps thirteen component UI keys to delegate class names,
 * and paintGradient fills regions with a GradientFill.
 */
package unnamed;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.ImageIcon;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

/**
 * Metal-based look and feel named "MX".
 */
public final class MxLookAndFeel extends MetalLookAndFeel
{
	/**
	 * Null until install runs; installDefaults reads its bold font and createDefaultTheme passes
	 * it to setCurrentTheme, so both depend on install having set it.
	 */
	private LogMxMetalTheme theme = null;
	private static MxLookAndFeel instance = null;
	
	/**
	 * Icons load once, when the class initializes, from paths built by UiHelper.lnfPicPath;
	 * installDefaults hands these same objects to UIManager.
	 */
	private static final ImageIcon warningIcon = new ImageIcon( UiHelper.lnfPicPath( "option_pane_warning.png" ) );
	private static final ImageIcon errorIcon = new ImageIcon( UiHelper.lnfPicPath( "option_pane_error.png" ) );
	private static final ImageIcon informationIcon = new ImageIcon( UiHelper.lnfPicPath( "option_pane_information.png" ) );
	private static final ImageIcon questionIcon = new ImageIcon( UiHelper.lnfPicPath( "option_pane_question.png" ) );
	private static final ImageIcon iconifyIcon = new ImageIcon( UiHelper.lnfPicPath( "internal_frame_iconify.gif" ) );
	private static final ImageIcon maximizeIcon = new ImageIcon( UiHelper.lnfPicPath( "internal_frame_maximize.gif" ) );
	private static final ImageIcon minimizeIcon = new ImageIcon( UiHelper.lnfPicPath( "internal_frame_minimize.gif" ) );
	private static final ImageIcon openFolderIcon = new ImageIcon( UiHelper.lnfPicPath( "tree_node_folder_opened.gif" ) );
	private static final ImageIcon closedFolderIcon = new ImageIcon( UiHelper.lnfPicPath( "tree_node_folder_closed.gif" ) );
	
	/**
	 * Colors with alpha 000, the octal literal 0, are fully transparent copies of the opaque
	 * colors beside them; alpha 80 gives about 31% opacity (80/255).
	 */
	public static final Color WHITE = new Color( 255, 255, 255 );
	public static final Color WHITE_TRANSPARENT = new Color( 255, 255, 255, 000 );
	public static final Color BORDER_GRAY = new Color( 209, 209, 209 );
	public static final Color BORDER_GRAY_TRANSPARENT = new Color( 209, 209, 209, 000 );
	public static final Color WHITE_SEMI = new Color( 255, 255, 255, 80 );
	public static final Color GRAY_SEMI = new Color( 128, 128, 128, 80 );
	public static final Color LIGHT_GRAY = new Color( 220, 220, 220 );
	public static final Color LIGHT_GRAY_TRANSPARENT = new Color( 220, 220, 220, 000 );

	
    /**
     * Instantiates a new MX look and feel
     */
    private MxLookAndFeel()
    {
    }

    
    /**
     * Sets the theme, registers the MX look and feel and installs its defaults
     */
    final public void install()
    {
        theme = new LogMxMetalTheme();
    	setCurrentTheme( theme );
        // installLookAndFeel only adds MX to UIManager's list of installed look and feels; it does
        // not switch the running one.
        UIManager.installLookAndFeel( new UIManager.LookAndFeelInfo( "MX", getClass().getName() ) );
    	installDefaults();
    }
    
    
    final public void installDefaults()
    {
    	final UIDefaults defaults = UIManager.getDefaults();
        defaults.put( "OptionPane.warningIcon", warningIcon );
        defaults.put( "OptionPane.errorIcon", errorIcon );
        defaults.put( "OptionPane.informationIcon", informationIcon );
        defaults.put( "OptionPane.questionIcon", questionIcon );
        defaults.put( "InternalFrame.iconifyIcon", iconifyIcon );
        defaults.put( "InternalFrame.maximizeIcon", maximizeIcon );
        defaults.put( "InternalFrame.minimizeIcon", minimizeIcon );
        defaults.put( "Separator.background", LogMxMetalTheme.secondary3Color );
        // Each menu border key gets its own new border object; the three item kinds share the
        // MenuItemBorder class but not an instance.
        defaults.put( "Menu.border", new MarginBorder() );
        defaults.put( "PopupMenu.border", new PopupMenuBorder() );
        defaults.put( "MenuItem.border", new MenuItemBorder() );
        defaults.put( "CheckBoxMenuItem.border", new MenuItemBorder() );
        defaults.put( "RadioButtonMenuItem.border", new MenuItemBorder() );
        // The font comes from the theme instance while the colors come from static LogMxMetalTheme
        // fields, so only this line needs theme set.
        defaults.put( "TitledBorder.font", theme.getBoldFont() );
        defaults.put( "TitledBorder.titleColor", Color.black );
        defaults.put( "Tree.openIcon", openFolderIcon );
        defaults.put( "Tree.closedIcon", closedFolderIcon );
        defaults.put( "Label.foreground", Color.black );
        defaults.put( "ToolTip.background", LogMxMetalTheme.primary2Color );
        defaults.put( "ToolTip.foreground", LogMxMetalTheme.primary1Color );
    }
    
    
    /**
     * The first call constructs the instance without installing anything; install must still be
     * called on it.
     */
    final public static MxLookAndFeel getInstance()
    {
    	if ( instance == null )
    		instance = new MxLookAndFeel();
    	
    	return instance;
    }

	/**
	 * Returns the MX look and feel ID
	 */
	@Override
	final public String getID()
	{
		return "MX";
	}


	/**
	 * Returns the MX look and feel name
	 */
	@Override
	final public String getName()
	{
		return "MX";
	}


	/**
	 * Returns the MX look and feel description
	 */
	@Override
	final public String getDescription()
	{
		return "MX look and feel";
	}


	/**
	 * This is not a native look and feel
	 */
	@Override
	final public boolean isNativeLookAndFeel()
	{
		return false;
	}


	/**
	 * This look and feel is supported under any platform
	 */
	@Override
	final public boolean isSupportedLookAndFeel()
	{
		// Returning true lets UIManager.setLookAndFeel accept this look and feel on any platform
		// instead of throwing UnsupportedLookAndFeelException.
		return true;
	}
	

    /**
     * Installs the MX UI delegates for the listed components
     */
    @Override
    protected final void initClassDefaults( final UIDefaults table )
    {
        // The superclass fills in the Metal mappings first, so only the thirteen keys below are
        // replaced and every other component keeps its Metal delegate.
        super.initClassDefaults( table );
        putUiClass( table, "TreeUI" );
        putUiClass( table, "MenuBarUI" );
        putUiClass( table, "MenuUI" );
        putUiClass( table, "ToolBarUI" );
        putUiClass( table, "InternalFrameUI" );
        putUiClass( table, "TextFieldUI" );
        putUiClass( table, "PasswordFieldUI" );
        putUiClass( table, "TextAreaUI" );
        putUiClass( table, "ButtonUI" );
        putUiClass( table, "ComboBoxUI" );
        putUiClass( table, "ToggleButtonUI" );
        putUiClass( table, "ScrollBarUI" );
        putUiClass( table, "ProgressBarUI" );
    }
    

    /**
     * An exception from put is printed and swallowed, so a failure on one key does not stop the
     * mappings after it.
     */
    private static void putUiClass( UIDefaults table, String uiName )
    {
        // Maps each key to a class named from the key. For example, "TreeUI" becomes
        // "com.tortaria.logmx.gui.lnf.ui.MXTreeUI". Swing loads the class only when a component
        // requests its UI.
        try { table.put( uiName, "com.tortaria.logmx.gui.lnf.ui.MX" + uiName ); }
        catch( final Exception e ) { e.printStackTrace(); }
    }
    

    /**
     * Use the built-in color theme
     */
    @Override
    protected final void createDefaultTheme()
    {
        // Metal calls this when it needs a default theme; passing the field keeps the MX theme in
        // place, which again needs install to have run.
        setCurrentTheme( theme );
    }


    /**
     * Returns the look and feel's theme
     */
    final public LogMxMetalTheme getTheme()
    {
    	return theme;
    }
    
    
    /**
     * Casts to Graphics2D, which Swing normally passes to paint code, so a plain Graphics fails
     * the cast; the GradientFill paint stays set on g after the fill.
     */
    final public static void paintGradient( Graphics g, Color topColor, Color bottomColor, Rectangle region, boolean vertical )
    {
		final Graphics2D g2 = ( Graphics2D ) g;
		g2.setPaint( new GradientFill( topColor, bottomColor, vertical ) );
		g2.fill( region );
    }
}
