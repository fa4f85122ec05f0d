package unnamed;

import com.tortaria.logmx.AppConfig;
import com.tortaria.logmx.business.LogURL;
import com.tortaria.logmx.business.LogURLParameter;
import com.tortaria.logmx.business.LogURLParameterType;
import com.tortaria.logmx.mgr.LogUrlTemplate;
import com.tortaria.logmx.mgr.ManagerEntry;
import com.tortaria.logmx.mgr.managers.SFTPFileManager;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;
import javax.swing.text.Document;

//
//  Panel with URL parameter names and fields to edit them
//

public final class UrlParamsPanel extends ManagerConfigView implements SftpPathListener
{
    private LinkedHashMap<String,JComponent> paramComponents = null;


    //
    //  URL whose parameters are edited
    //

    private LogURL url = null;


    //
    //  Owner dialog, used as parent for messages and the browse panel
    //

    JDialog owner = null;


    //
    //  Indicate whether current manager is an SFTP manager, and whether
    //  the browse panel is shown
    //

    boolean sftp = false;
    boolean connected = false;


    //
    //  Current SFTP connection
    //

    SftpConnection connection = null;


    //
    //  "Browse" button and its container
    //

    JButton browseButton = null;
    JPanel cardPanel = null;
    CardLayout cardLayout = null;


    //
    //  Constructor
    //

    public UrlParamsPanel(FlagListener parent, ManagerEntry entry, JDialog dialog)
    {
        super(parent);
        this.owner = dialog;


        //
        //  Fill an array with components related to each parameter
        //

        this.url = (LogURL)entry.getManager().getTemplateLogURL().clone();
        this.sftp = entry.getManagerClass()==SFTPFileManager.class;

        DocumentChangeListener docListener = new DocumentChangeListener(this);

        //  Resulting array has three columns: name, value, description
        JComponent[][] components;
        int componentCount = this.url.getSize();

        GridBagConstraints gbc = new GridBagConstraints();
        GridBagLayout origLayout = new GridBagLayout();
        this.setLayout(new BorderLayout(0,8));
        JPanel componentPanel = new JPanel(origLayout);
        this.setBorder(new EmptyBorder(6,6,6,6));
        this.add(componentPanel,BorderLayout.NORTH);


        //
        //  Create "browse" button for SFTP connections
        //

        if (this.sftp)
        {
            this.browseButton = new JButton("Browse...");
            this.browseButton.setEnabled(false);
            this.browseButton.addActionListener(new OwnerActionListener(this));

            //  The button sits in a card panel so that it can be replaced
            //  by the browse panel later.
            this.cardLayout = new CardLayout();
            this.cardPanel = new JPanel(this.cardLayout);

            JPanel btnPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
            btnPanel.add(this.browseButton);
            this.cardPanel.add(btnPanel,"btn");
            this.add(this.cardPanel,BorderLayout.CENTER);
        }


        //
        //  Continue UI creation
        //

        components = new JComponent[componentCount][3];
        this.paramComponents = new LinkedHashMap<String,JComponent>(componentCount);

        Object defaultValue = null;

        int compRow = 0;
        for (LogURLParameter param : this.url.getParameters())
        {
            //  Determine default value

            defaultValue = param.getDefaultValue();


            //
            //  Determine what component to add for this parameter; use
            //  a checkbox for a boolean, or a password field if the value
            //  should be protected.
            //

            LogURLParameterType type = param.getType();

            //  Name of parameter
            components[compRow][0] = new JLabel(param.getName()+": ",SwingUtilities.RIGHT);

            //  Case 1: boolean parameter
            if (type==LogURLParameterType.BOOLEAN)
            {
                components[compRow][1] = new JCheckBox();
                components[compRow][2] = new JLabel();

                if (defaultValue!=null && defaultValue instanceof Boolean)
                    ((JCheckBox)components[compRow][1]).setSelected((Boolean)defaultValue);
            }

            //  Case 2: string parameter
            else
            {
                JTextField field;

                //  Case 2A: password fields

                if (type==LogURLParameterType.PASSWORD)
                    field = new JPasswordField();

                //  Case 2B: integer or string field

                else
                {
                    if (type==LogURLParameterType.INTEGER)
                    {
                        field = new NumberField(0,5,true,true,param.isOptional(),false,false,null);

                        if (param.getDefaultValue()!=null)
                            ((NumberField)field).setDefaultValue((Integer)param.getDefaultValue());
                    }

                    else
                    {
                        field = new JTextField();
                    }
                }

                components[compRow][1] = field;

                if (defaultValue!=null)
                    field.setText(defaultValue.toString());

                field.getDocument().addDocumentListener(docListener);


                //  Describe type, optionality and default value

                String optionalText = param.isOptional() ? ", optional" : "";
                String details = optionalText+(defaultValue!=null ? ", default: "+defaultValue : "");
                components[compRow][2] = new JLabel("  ("+type+details+")");
            }

            this.paramComponents.put(param.getName(),components[compRow][1]);
            compRow++;
        }

        gbc.insets = new Insets(2,2,2,2);
        gbc.fill = GridBagConstraints.BOTH;
        gbc.anchor = GridBagConstraints.NORTH;
        UiHelper.gridLayout(componentPanel, components, 1, gbc);


        //
        //  Use last values if they match the template
        //

        String lastUrl = (String)AppConfig.lastManagersURL.get(entry.getManagerClass().getName());

        if (lastUrl!=null)
        {
            boolean match =
                LogUrlTemplate.matchUrl(this.url,entry.getManager().getURLPattern(),lastUrl);

            if (match)
                this.fillFields();
        }

        this.validateFields();
    }


    //
    //  Update LogURL parameters according to the value of components
    //

    @Override
    public final LogURL[] getLogURLs()
    {
        Iterator iter;
        iter = this.paramComponents.entrySet().iterator();

        LogURL[] urls;
        LogURLParameter param;
        List<String> fileNames = new ArrayList<String>(2);
        String fileParam = null;

        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry)iter.next();
            param = this.url.getParameter((String)entry.getKey());

            //  Value of parameter must be updated based on type of associated component

            JComponent comp = (JComponent)entry.getValue();

            if (param.getType()==LogURLParameterType.BOOLEAN)
                param.setValue(((JCheckBox)comp).isSelected());
            else
            if (param.getType()==LogURLParameterType.INTEGER)
                param.setValue(((NumberField)comp).getValue());
            else
            if (param.getType()==LogURLParameterType.FILEPATH)
            {
                String value = ((JTextField)comp).getText();
                List<String> fileNames2 = QuotedListUtil.parseQuotedList(value);
                fileNames.addAll(fileNames2);

                param.setValue(value);
                fileParam = param.getName();
            }
            else
                param.setValue(((JTextField)comp).getText());
        }

        if (fileNames.isEmpty())
        {
            urls = new LogURL[]{this.url};
        }
        else
        {
            urls = new LogURL[fileNames.size()];

            for (int i=0; i<fileNames.size(); i++)
            {
                urls[i] = (LogURL)this.url.clone();
                LogURLParameter parameter = urls[i].getParameter(fileParam);
                parameter.setValue(fileNames.get(i));
            }
        }

        return urls;
    }


    //
    //  Receive a LogURL and fill concerned fields
    //

    @Override
    public final void setLogURL(LogURL url)
    {
        //  Set current LogURL and display its parameters

        this.url = url;
        this.fillFields();
    }


    //
    //  Display parameter values in components
    //

    private void fillFields()
    {
        Iterator iter = this.paramComponents.entrySet().iterator();
        LogURLParameter param;

        while (iter.hasNext())
        {
            Map.Entry entry = (Map.Entry)iter.next();
            param = this.url.getParameter((String)entry.getKey());

            //  Component must be updated based on type of associated parameter

            JComponent comp = (JComponent)entry.getValue();

            if (param.getValue()!=null)
            {
                if (param.getType()==LogURLParameterType.BOOLEAN)
                    ((JCheckBox)comp).setSelected((Boolean)param.getValue());
                else
                    ((JTextField)comp).setText(param.getValue().toString());
            }
        }
    }


    //
    //  Update "file" field when user browses SFTP server
    //

    public final void setRemotePath(String fullPath, boolean connected)
    {
        JTextField[] fields = this.sftpFields();
        fields[3].setText(fullPath);

        if (connected)
            this.setFinished(true);
    }


    @Override
    public final boolean isSpecialView()
    {
        return false;
    }


    //
    //  Login, host, port and file fields used with SFTP connections
    //

    final JTextField[] sftpFields()
    {
        return new JTextField[]{

            (JTextField)this.paramComponents.get("Login"),
            (JTextField)this.paramComponents.get("Host"),
            (JTextField)this.paramComponents.get("Port"),
            (JTextField)this.paramComponents.get("File")};
    }


    //
    //  Report whether all required fields are filled
    //

    @Override
    final void validateFields()
    {
        Iterator iter = this.paramComponents.entrySet().iterator();
        LogURLParameter param;

        while (iter.hasNext())
        {
            //  Parameters missing from the current URL are skipped

            Map.Entry entry = (Map.Entry)iter.next();
            param = this.url.getParameter((String)entry.getKey());

            JComponent comp = (JComponent)entry.getValue();

            if (param!=null && param.getType()==LogURLParameterType.BOOLEAN)
                continue;

            if (param!=null && !param.isOptional() && "".equals(((JTextField)comp).getText()))
            {
                this.setValid(false);
                return;
            }
        }

        this.setValid(true);
    }


    //
    //  On changes to login, host or port: close the browse panel and
    //  enable "Browse" only when those three fields are filled
    //




    static void updateBrowseButton(UrlParamsPanel panel, Document document)
    {
        if (panel.sftp)
        {
            JTextField[] fields = panel.sftpFields();
            JTextField loginField = fields[0];
            JTextField hostField = fields[1];
            JTextField portField = fields[2];
            JTextField fileField = fields[3];

            if (loginField==null || hostField==null || portField==null || fileField==null)
                return;

            if (document!=fileField.getDocument())
            {
                if (panel.connected)
                {
                    panel.connected = false;
                    panel.cardLayout.show(panel.cardPanel,"btn");
                    panel.connection.disconnect();
                }

                panel.browseButton.setEnabled(
                    loginField.getText().trim().length()!=0 &&
                    hostField.getText().trim().length()!=0 &&
                    portField.getText().trim().length()!=0);
            }
        }
    }


    //
    //  Connect to the SFTP server and show the browse panel, starting in
    //  the folder of the current file path
    //

    static void browse(UrlParamsPanel panel)
    {
        JTextField[] fields = panel.sftpFields();
        String login = fields[0].getText();
        String host = fields[1].getText();
        int port = Integer.parseInt(fields[2].getText(),10);

        panel.connection = new SftpConnection(login,host,port);

        try
        {
            panel.connection.connect();

            String path = fields[3].getText();
            int separatorIndex = path.lastIndexOf('/');

            if (separatorIndex<0)
                separatorIndex = path.lastIndexOf('\\');

            String folder;

            if (separatorIndex>0)
                folder = path.substring(0,separatorIndex);
            else
                folder = null;

            SftpBrowserPanel browsePanel =
                new SftpBrowserPanel(panel.connection.getChannel(),panel,panel.owner,folder);
            panel.cardPanel.add(browsePanel,"browse_panel");
            panel.cardLayout.show(panel.cardPanel,"browse_panel");
            panel.connected = true;

            SwingUtilities.invokeLater(new ShowBrowsePanelTask(panel,browsePanel));
        }
        catch (Exception ex)
        {
            Dialogs.showError(
                "Error while connecting to SFTP server:\n\n"+TextUtils.describeError(ex),
                panel.owner);
        }
    }
}
