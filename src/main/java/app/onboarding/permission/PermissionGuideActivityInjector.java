/*
 * Dagger injection entry point that fills the injected fields of a PermissionGuideActivity.
 */
package app.onboarding.permission;

import com.valrevo.onboarding.permission.PermissionGuideActivity;

/**
 * Description: 权限引导.
 */
public interface PermissionGuideActivityInjector {

    void injectPermissionGuideActivity(PermissionGuideActivity activity);

}
