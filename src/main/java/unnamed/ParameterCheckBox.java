/*
 * Check box labelled with a LogFieldValue's value that keeps that object for getParameter; a null
 * parameter fails in the constructor.
 */
package unnamed;

import javax.swing.JCheckBox;

public final class ParameterCheckBox extends JCheckBox
{
    private final LogFieldValue parameter;
    
    public ParameterCheckBox(LogFieldValue parameter)
    {
        super(parameter.getValue());
        this.parameter = parameter;
    }
    /**
     * @return the parameter
     */
    public final LogFieldValue getParameter()
    {
        return parameter;
    }
}
