package com.tortaria.logmx.business;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.FilterPath;

import com.tortaria.logmx.ConfigUtils;

/**
 * Alert rule: conditions to match and actions to perform.
 */
public final class AlertRule
{
    /** Whether alert triggers on any entry. */
    public boolean anyEntry = false;
    /** Alert conditions. */
    public FilterPath conditions = new FilterPath(new ArrayList<>());
    /**
     * Enabled state; it is not part of toString().
     */
    public boolean enabled = false;
    /** Alert name. */
    public String name = "";
    /** Bit set of actions to perform (1=sound, 2=focus, 4=program, 8=mail). */
    public byte actions = 0;
    public StringTriple programSettings = new StringTriple();
    public MailConfig mailSettings = new MailConfig();

    /**
     * With anyEntry set, the conditions are not described.
     */
    public final String describeCondition()
    {
        return this.anyEntry ? "On any entry" : this.conditions.getKey();
    }
    /**
     * Lists the set action bits joined with '+'. For actions 5 the result is "sound+program".
     */
    public final String describeActions()
    {
        if (this.actions == 0)
        {
            return "(no action)";
        }
        String res = "";
        if (this.hasAction((byte) 1))
        {
            res += "sound+";
        }
        if (this.hasAction((byte) 2))
        {
            res += "focus+";
        }
        if (this.hasAction((byte) 4))
        {
            res += "program+";
        }
        if (this.hasAction((byte) 8))
        {
            res += "mail+";
        }
        // Drops the trailing '+' left by the last listed action.
        res = res.substring(0, res.length() - 1);
        return res;
    }
    /**
     * True when any bit of the given mask is also set in actions.
     */
    public final boolean hasAction(byte alertStatus)
    {
        return (this.actions & alertStatus) != 0;
    }
    /**
     * Returns a joined string representation of current Alert.
     *
     * @return String representation of current Alert.
     */
    @Override
	public final String toString()
    {
    	// The order of these twelve elements is the layout of the joined string; changing it
    	// changes every written alert.
    	final String[] elements = {
            this.name, this.anyEntry + "", this.conditions.toString(), this.actions + "",
            this.programSettings.first, this.programSettings.second, this.programSettings.third,
            this.mailSettings.to, this.mailSettings.cc, this.mailSettings.bcc, this.mailSettings.subject,
            this.mailSettings.body};
    	return ConfigUtils.joinList(Arrays.asList(elements));
    }

}
