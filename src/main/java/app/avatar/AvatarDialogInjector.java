/*
 * Declares a method that performs member injection on an AvatarDialog.
 */
package app.avatar;

import com.valrevo.user.profile.avatar.AvatarDialog;

public interface AvatarDialogInjector {
    void injectAvatarDialog(AvatarDialog dialog);
}
