package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
//  Listener for "remove user" button
//

final class RemoveUsersListener implements ActionListener
{
    private NetworkPanel owner;

    RemoveUsersListener(NetworkPanel owner)
    {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e)
    {
        //  Ask if user really wants to delete selected user(s)

        int res = Dialogs.askYesNoCancel(
            "Do you really want to remove selected user(s) ?",owner.parent);

        //  0 is the "yes" answer
        if (res==0)
        {
            //  Remove one element per index, renumber after each removed one

            int[] indices = owner.userList.getSelectedIndices();

            for (int i=0; i<indices.length; i++)
                owner.userModel.removeElementAt(indices[i]-i);

            if (!owner.userModel.isEmpty())
            {
                //  Select first element

                owner.userList.setSelectedIndex(0);
            }
        }
    }
}
