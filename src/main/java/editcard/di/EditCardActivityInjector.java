/*
 * Declares the member-injection entry point that receives an EditCardActivity instance.
 */
package editcard.di;

import com.valrevo.state.editcard.EditCardActivity;

public interface EditCardActivityInjector {
    void injectEditCardActivity(EditCardActivity activity);
}
