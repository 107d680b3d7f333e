/*
 * Declares the member-injection entry point that receives an EditNicknameActivity instance.
 */
package nickname.di;

import com.valrevo.user.editnickname.EditNicknameActivity;

public interface EditNicknameActivityInjector {
    void injectEditNicknameActivity(EditNicknameActivity activity);
}
