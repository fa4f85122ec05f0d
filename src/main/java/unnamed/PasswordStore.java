package unnamed;

import com.tortaria.logmx.AppConfig;

//
//  Handles loading and saving user passwords, login information, encryption
//

public final class PasswordStore
{
    //
    //  Save an encrypted password unless a matching entry already exists
    //

    public static void save(
        String user, String path, String host, String password)
    {
        if (find(user,path,host)!=null)
            return;

        String encrypted = null;

        try
        {
            encrypted = TripleDesCipher.encrypt(password);
        }
        catch (Exception ex)
        {
            Dialogs.showError(
                "Error while encrypting password: "+ex+
                    "\n\nThis password will NOT be saved since it is in clear-text",
                MainWindow.getInstance());
            return;
        }

        ServerAddress account =
            new ServerAddress(user,path,host,encrypted);

        AppConfig.userAccounts.add(account);
    }


    //
    //  Return a decrypted password, or null if none is stored or the
    //  decryption failed
    //

    private static String decrypt(String user, String path, String host)
    {
        ServerAddress account = find(user,path,host);

        if (account==null)
            return null;

        String clearText = null;

        try
        {
            clearText = TripleDesCipher.decrypt(account.getPath());
        }
        catch (Exception ex)
        {
            Dialogs.showError("Error while decrypting password: "+ex,MainWindow.getInstance());
        }

        return clearText;
    }


    //
    //  Load a password, open dialog and ask user if none is found
    //

    public static Credentials load(String user, String path, String host)
    {
        String password = decrypt(user,path,host);

        if (password==null)
        {
            //  No stored password; let user provide it.

            PasswordDialog dialog = new PasswordDialog(user,path,host);

            password = dialog.askPassword();

            return new Credentials(
                user,path,host,
                password,dialog.isRemembered());
        }

        //  Stored password found; return it.

        return new Credentials(user,path,host,password,false);
    }


    //
    //  Find a ServerAddress instance with given data, or null if not found
    //

    private static ServerAddress find(String user, String path, String host)
    {
        //  Search stored accounts for a matching entry.

        for (ServerAddress account : AppConfig.userAccounts)
        {
            if (TextUtils.equalsIgnoreCase(user,account.getUser()) &&
                TextUtils.equalsIgnoreCase(path,account.getHost()) &&
                TextUtils.equalsIgnoreCase(host,account.getProtocol()))
            {
                return account;
            }
        }

        return null;
    }
}
