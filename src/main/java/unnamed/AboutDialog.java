/*
 * Builds and shows a modal About box. The constructor assembles an HTML summary of the version and
 * license state and places it beside a logo panel. It then adds a system-information hover label
 * and a Close button, starts the logo animation thread and shows itself. Because the dialog is
 * modal and setVisible is the last call, the constructor does not return until the dialog is
 * closed. infoPanel and updater are package-visible fields, each created with this dialog passed
 * in.
 */
package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextPane;
import javax.swing.event.HyperlinkListener;

import com.tortaria.logmx.business.Placeholder;

/**
 * LogMX Info.
 */
public final class AboutDialog extends JDialog {
    /** Information Panel (with logo). */
    LogoPanel infoPanel = null;

    /** Logo updater thread. */
    AnimationThread updater = null;

    /** LogMX logo. */
    static final Image LOGO_IMAGE =
        new ImageIcon(UiHelper.picPath("logmx_logo_32x32.png")).getImage();

    /** Info icon. */
    private static ImageIcon boxIcon =
        new ImageIcon(UiHelper.picPath("gfx_info.png"));

    /** Hot info icon. */
    private static ImageIcon boxHotIcon =
        new ImageIcon(UiHelper.picPath("gfx_info_hot.png"));


    /**
     * Show a LogMX information dialog.
     * @param parent the parent frame
     */
    public AboutDialog(final MainWindow parent) {
        // Passing true makes the dialog modal, so the final setVisible(true) blocks the caller
        // until the dialog is disposed.
        super(parent, "About LogMX", true);

        String urlStyle = null;
        BrowserLauncher browserLauncher = BrowserLauncher.getInstance();
        urlStyle = "www.logviewer.example";
        String urlSSH = "http://www.jcraft.com/jsch";

        // Links are only clickable when a browser can be launched
        if (browserLauncher.isSupported()) {
            urlStyle = "<A href=\"http://www.logviewer.example\">"
                + urlStyle + "</A>";
            // Each anchor uses the same URL as both href and text; when the browser check fails,
            // both URLs stay plain text.
            urlSSH = "<A href=\"" + urlSSH + "\">" + urlSSH + "</A>";
        }

        String licensee = null;
        String licenseeInfo = null;
        String licenseDate = "N/A";
        String version = "v2.1.1";

        Placeholder ph = LicenseChecker.getLicense();

        // A null license leaves licensee and license date as N/A and adds no bracketed detail;
        // otherwise the string from getLicenseDetail is appended in brackets after the license
        // type.
        if (ph == null) {
            licensee = "N/A";
        } else {
            licenseeInfo = LicenseChecker.getLicenseDetail(null);
            licenseDate = null;
        }

        // The URL strings go in as built above, so they render as links or as plain text depending
        // on the browser check.
        String htmlContent = "<HTML><DIV style=\"font-family:Verdana;"
            + "font-size:9px;\"><DIV style=\"font-size:10px\"><B>LogMX"
            + "</B></DIV><BR><TABLE border=\"0\" cellSpacing=\"0\" "
            + "cellPadding=\"0\" style=\"font-family:Verdana;"
            + "font-size:9px;\"><TR><TD align=\"right\"><B>Version: "
            + "</B></TD><TD>" + version + "</TD></TR>"
            + "<TR><TD align=\"right\" style=\"white-space: nowrap;\"><B>"
            + "License type: </B></TD><TD>Free Evaluation Version"
            + ((licenseeInfo == null) ? "" : " [" + licenseeInfo + "]")
            + "</TD></TR>"

            + "<TR><TD align=\"right\"><B>"
            + "License date: </B></TD><TD>" + licenseDate + "</TD></TR>"

            + "<TR><TD align=\"right\" valign=\"top\" style=\"vertical-align:"
            + "top;\"><B>Licensed to: </B></TD><TD>" + licensee + "</TD></TR>"
            + "</TABLE><BR>"
            + "<DIV "
                + "style=\"font-family:Verdana;font-size:9px;\""
            + ">"
                + "<B>" + urlStyle + "</B><BR><BR>"
                + "Copyright &copy; 2005-2011 <B>Example Corp</B>.<BR><BR>"
                + "This product uses <B>JSch</B> "
                + "library developped by <B>JCraft, Inc</B> (" + urlSSH
                    + ").</DIV></HTML>";

        JPanel content = new JPanel(new BorderLayout());
        JTextPane htmlPane = new JTextPane();
        // The content type must be set before setText so the string is parsed as HTML rather than
        // shown as raw markup.
        htmlPane.setContentType("text/html");
        htmlPane.setText(htmlContent);
        // The HTML editor kit only fires hyperlink events while the pane is not editable, so this
        // is what lets the listener added below receive link clicks.
        htmlPane.setEditable(false);
        // With no highlighter, text selections are not painted in the read-only pane.
        htmlPane.setHighlighter(null);

        HyperlinkListener hll = new HyperlinkOpener(this);
        htmlPane.addHyperlinkListener(hll);


        infoPanel = new LogoPanel(this);
        // The preferred width of 90 pixels reserves the west column for the logo; the HTML pane
        // takes the remaining centre.
        infoPanel.setPreferredSize(new Dimension(90, 100));

        content.add(infoPanel, BorderLayout.WEST);
        content.add(htmlPane, BorderLayout.CENTER);
        content.setBorder(GuiUtils.getLoweredBorder());

        JLabel showSysInfoLabel = GuiUtils.createHoverLabel(boxIcon, boxHotIcon,
            "Display System and Software information",
            new OpenDialogTask(this));

        showSysInfoLabel.setCursor(GuiUtils.handCursor);
        // An 8-pixel left inset keeps the icon off the dialog edge.
        showSysInfoLabel.setBorder(
                BorderFactory.createEmptyBorder(0, 8, 0, 0));

        AbstractAction closeAction = new CloseAction5(this, "Close");
        JButton close = new JButton(closeAction);

        JPanel botPanel = new JPanel(new BorderLayout());

        JPanel buttonsPanel = new JPanel(new FlowLayout());
        buttonsPanel.add(close);

        botPanel.add(showSysInfoLabel, BorderLayout.WEST);
        botPanel.add(buttonsPanel, BorderLayout.EAST);
        botPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 1, 0));

        getContentPane().add(content, BorderLayout.CENTER);
        getContentPane().add(botPanel, BorderLayout.SOUTH);

        // Escape runs the same action as the Close button.
        UiHelper.bindEscapeKey(getRootPane(), closeAction);

        updater = new AnimationThread(this);
        addWindowListener(new WindowCloseAdapter(this));
        // The size is fixed at 460x300 with resizing off, and the dialog is centred on the screen
        // rather than over the parent.
        setSize(460, 300);
        setResizable(false);
        UiHelper.center(this);

        // The thread must start before setVisible: the modal show blocks, so a start placed after
        // it would only run once the dialog had closed.
        updater.start();
        setVisible(true);
    }
}
