package unnamed;

import com.tortaria.logmx.business.ParserRule;

/**
 * Edits one level redirection in place, in a {@link ParserDialog}.
 */
final class RedirectDialog {

    private final ParserDialog dialog;

    RedirectDialog(OptionsDialog owner, ParserRule rule) {
        dialog = new ParserDialog(owner, rule, owner.redirectsPanel.levelNames);
    }

    /**
     * Shows the dialog; true if the rule was changed.
     */
    public final boolean show() {
        dialog.setVisible(true);
        return !dialog.cancelled;
    }
}
